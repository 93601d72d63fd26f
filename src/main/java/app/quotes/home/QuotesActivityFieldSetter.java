/*
 * Writes the given fragment DispatchingAndroidInjector straight into QuotesActivity's
 * dispatchingAndroidInjector field, with no checks.
 */
package app.quotes.home;

import androidx.fragment.app.Fragment;

import com.beltenex.quotes.ui.QuotesActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Field injector for {@link com.beltenex.quotes.ui.QuotesActivity}.
 */
public final class QuotesActivityFieldSetter {
    public static void setFragmentHost(QuotesActivity obj, DispatchingAndroidInjector<Fragment> f) { obj.dispatchingAndroidInjector = f; }
}
