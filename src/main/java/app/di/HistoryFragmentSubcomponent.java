package app.di;

import history.HistoryFragment;
import dagger.android.AndroidInjector;

/**
 * Injects HistoryFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
    abstract class Builder extends AndroidInjector.Builder<HistoryFragment> {
    }
}
