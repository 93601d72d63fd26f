package app.quotes.home;

import androidx.fragment.app.Fragment;

import com.beltenex.quotes.ui.QuotesActivity;

import t9.c_2;

/**
 * Field injector for {@link com.beltenex.quotes.ui.QuotesActivity}.
 */
public final class QuotesActivityFieldSetter {
    public static void setFragmentHost(QuotesActivity obj, c_2<Fragment> f) { obj.dispatchingAndroidInjector = f; }
}
