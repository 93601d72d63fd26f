/*
 * Assigns injected dependencies into SearchFragment's public fields: the ViewModelProvider.Factory
 * goes into viewModelFactory and the AdManager into adManager, each through its own static method.
 */
package app.author;

import androidx.lifecycle.ViewModelProvider;

import app.referral.AdManager;

public final class FragmentMembersInjector {
    public static void injectViewModelFactory(SearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectContentsUtil(SearchFragment instance, AdManager contentsUtil) {
        instance.adManager = contentsUtil;
    }
}
