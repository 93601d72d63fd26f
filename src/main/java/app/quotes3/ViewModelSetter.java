package app.quotes3;

import androidx.lifecycle.i0_2;

public final class ViewModelSetter {
    /**
     * Sets the fragment's field directly, with no null check on factory.
     */
    public static void setFactory(PopularQuotesFragment fragment, i0_2.b_2 factory) {
        fragment.viewModelFactory = factory;
    }
}
