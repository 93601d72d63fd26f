/*
 * Injects a ViewModelProvider.Factory by writing it straight into the activity's viewModelFactory
 * field, replacing any earlier value.
 */
package app.ixdetia;

import androidx.lifecycle.ViewModelProvider;

import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;

public final class ActivityBinder {

    public static void setFactory(
            MyIxdeTiaNewActivity activity, ViewModelProvider.Factory factory) {

        activity.viewModelFactory = factory;
    }
}
