package app.ixdetia;

import androidx.lifecycle.i0_2;

import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;

/**
 * Writes the field directly, replacing any factory already set.
 */
public final class ActivityBinder {

    public static void setFactory(
            MyIxdeTiaNewActivity activity, i0_2.b_2 factory) {

        activity.viewModelFactory = factory;
    }
}
