/*
 * Declares the Dagger Android injector for TodayFragment, with its abstract Builder for Dagger.
 */
package app.di;

import app.decoration.TodayFragment;
import dagger.android.AndroidInjector;

public interface SyncTargetSubcomponent extends AndroidInjector<TodayFragment> {
    abstract class Builder extends AndroidInjector.Builder<TodayFragment> {
    }
}
