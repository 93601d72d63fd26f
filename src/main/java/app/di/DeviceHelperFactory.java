/*
 * Dagger provider for DailyQuoteAlarmScheduler. A call to get() resolves the Context provider and
 * passes the Context to AnalyticsModule.provideDeviceHelper. checkNotNull then rejects a null
 * result. The module constructs with new, so every get() produces a new scheduler.
 */
package app.di;

import android.content.Context;

import app.daily.DailyQuoteAlarmScheduler;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeviceHelperFactory implements Provider<DailyQuoteAlarmScheduler> {
    private final AnalyticsModule module;
    /**
     * The only dependency. It is resolved at each get() rather than stored as a Context.
     */
    private final Provider<Context> contextProvider;

    public DeviceHelperFactory(AnalyticsModule module,
                               Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DailyQuoteAlarmScheduler get() {
        return proxyProvideDeviceHelper(module, contextProvider);
    }

    public static DeviceHelperFactory create(AnalyticsModule module,
                                             Provider<Context> contextProvider) {
        return new DeviceHelperFactory(module, contextProvider);
    }

    /**
     * The Context is obtained only at this point, so creating the factory does not touch it.
     */
    public static DailyQuoteAlarmScheduler proxyProvideDeviceHelper(
            AnalyticsModule instance, Provider<Context> contextProvider) {
        return provideDeviceHelper(instance, contextProvider.get());
    }

    public static DailyQuoteAlarmScheduler provideDeviceHelper(AnalyticsModule instance,
                                                               Context context) {
        // Throws NullPointerException with this message if the module returns null. The module
        // shown always returns a new object.
        return Preconditions.checkNotNull(instance.provideDeviceHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
