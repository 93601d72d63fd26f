/*
 * Injects a ViewModelProvider.Factory by writing it straight into the fragment's viewModelFactory
 * field.
 */
package app.quotes3;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelSetter {
    public static void setFactory(PopularQuotesFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
