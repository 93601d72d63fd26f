package app.di;

import app.recent.RecentQuotesFragment;
import dagger.android.AndroidInjector;

/**
 * Injects RecentQuotesFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface RecentQuotesFragmentSubcomponent extends AndroidInjector<RecentQuotesFragment> {
    abstract class Builder extends AndroidInjector.Builder<RecentQuotesFragment> {
    }
}
