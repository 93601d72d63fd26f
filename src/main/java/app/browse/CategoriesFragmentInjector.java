/*
 * Writes the view-model factory straight into the fragment's field; this must happen before the
 * fragment's onActivityCreated.
 */
package app.browse;

import androidx.lifecycle.ViewModelProvider;

public final class CategoriesFragmentInjector {
    public static void injectViewModelFactory(CategoriesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
