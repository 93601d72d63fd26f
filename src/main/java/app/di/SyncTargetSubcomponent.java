package app.di;

import app.decoration.TodayFragment;
import t9.AndroidInjector;

/**
 * Despite its name, this injects TodayFragment; the builder adds nothing.
 */
public interface SyncTargetSubcomponent extends AndroidInjector<TodayFragment> {
    abstract class SyncTargetSubcomponentBuilder extends AndroidInjector.Builder<TodayFragment> {
    }
}
