/*
 * Supplies DailyNotificationManager instances to Dagger by handing off to AnalyticsModule. A call
 * to get() passes the module and all three providers to proxyProvideAnalyticsManager. That method
 * resolves the Context, PrefsStore and AnalyticsLogger providers in that order.
 * provideAnalyticsManager then calls the module and rejects a null result. Nothing is cached here,
 * and the module method builds with new, so each get() returns a fresh manager.
 */
package app.di;

import android.content.Context;

import app.daily.DailyNotificationManager;
import app.prefs.PrefsStore;
import app.quotes2.AnalyticsLogger;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AnalyticsManagerFactory implements Provider<DailyNotificationManager> {
    /**
     * Does the actual construction. It is stored once and reused for every get().
     */
    private final AnalyticsModule module;

    /**
     * Resolved on each get(), not at construction, so the Context is looked up only when a manager
     * is requested.
     */
    private final Provider<Context> contextProvider;

    /**
     * Supplies the PrefsStore handed to the manager. It is resolved after the Context on each
     * get().
     */
    private final Provider<PrefsStore> localPreferenceProvider;

    /**
     * Supplies the AnalyticsLogger. It is resolved last on each get().
     */
    private final Provider<AnalyticsLogger> analyticsServiceProvider;

    public AnalyticsManagerFactory(AnalyticsModule module,
                                   Provider<Context> contextProvider,
                                   Provider<PrefsStore> localPreferenceProvider,
                                   Provider<AnalyticsLogger> analyticsServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.localPreferenceProvider = localPreferenceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public DailyNotificationManager get() {
        return proxyProvideAnalyticsManager(module, contextProvider, localPreferenceProvider, analyticsServiceProvider);
    }

    /**
     * Same as calling the constructor. No provider is touched here, so creating the factory has no
     * side effects on its dependencies.
     */
    public static AnalyticsManagerFactory create(AnalyticsModule module,
                                                 Provider<Context> contextProvider,
                                                 Provider<PrefsStore> localPreferenceProvider,
                                                 Provider<AnalyticsLogger> analyticsServiceProvider) {
        return new AnalyticsManagerFactory(module, contextProvider, localPreferenceProvider, analyticsServiceProvider);
    }

    /**
     * Java evaluates arguments left to right, so Context, PrefsStore and AnalyticsLogger are
     * obtained in that order. If one provider throws, the later ones are never called.
     */
    public static DailyNotificationManager proxyProvideAnalyticsManager(AnalyticsModule instance,
                                                                        Provider<Context> contextProvider,
                                                                        Provider<PrefsStore> localPreferenceProvider,
                                                                        Provider<AnalyticsLogger> analyticsServiceProvider) {
        return provideAnalyticsManager(instance, contextProvider.get(), localPreferenceProvider.get(), analyticsServiceProvider.get());
    }

    public static DailyNotificationManager provideAnalyticsManager(AnalyticsModule instance,
                                                                   Context context,
                                                                   PrefsStore localPreference,
                                                                   AnalyticsLogger analyticsService) {
        // checkNotNull throws NullPointerException with this message if the module ever returns
        // null. With the module shown, that cannot happen because it always returns a new object.
        return Preconditions.checkNotNull(instance.provideAnalyticsManager(context, localPreference, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
