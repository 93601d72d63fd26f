/*
 * Assigns the given ViewModelProvider.Factory to the fragment's public viewModelFactory field,
 * which onActivityCreated needs.
 */
package app.author;

import androidx.lifecycle.ViewModelProvider;

public final class AuthorListFragmentInjector {

    public static void injectViewModelFactory(AuthorListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
