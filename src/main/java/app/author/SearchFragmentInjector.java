/*
 * Assigns injected dependencies into AuthorFragment's public fields: the ViewModelProvider.Factory
 * goes into viewModelFactory and the AdManager into adManager, one static method each.
 */
package app.author;

import androidx.lifecycle.ViewModelProvider;

import app.referral.AdManager;

public final class SearchFragmentInjector {

    public static void injectViewModelFactory(AuthorFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectContentsUtil(AuthorFragment instance, AdManager contentsUtil) {
        instance.adManager = contentsUtil;
    }
}
