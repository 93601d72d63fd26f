/*
 * Provider that builds an AnalyticsLogger on demand. get() fetches the Context from its provider
 * and passes it to the module's provideAnalyticsService, which constructs a new logger on each
 * call.
 */
package app.di;

import android.content.Context;
import app.quotes2.AnalyticsLogger;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsServiceProvider implements Provider {
    private final Provider<Context> contextProvider;
    private final AppComponentImpl module;

    public AnalyticsServiceProvider(AppComponentImpl appComponentImpl, Provider<Context> provider) {
        this.module = appComponentImpl;
        this.contextProvider = provider;
    }

    public static AnalyticsServiceProvider create(AppComponentImpl appComponentImpl, Provider<Context> provider) {
        return new AnalyticsServiceProvider(appComponentImpl, provider);
    }

    public static AnalyticsLogger provideAnalyticsService(AppComponentImpl appComponentImpl, Provider<Context> provider) {
        // The context provider is queried again on every call.
        return proxyProvideAnalyticsService(appComponentImpl, provider.get());
    }

    public static AnalyticsLogger proxyProvideAnalyticsService(AppComponentImpl appComponentImpl, Context context) {
        // A null result from the module is rejected with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(appComponentImpl.provideAnalyticsService(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public AnalyticsLogger get() {
        return provideAnalyticsService(this.module, this.contextProvider);
    }
}
