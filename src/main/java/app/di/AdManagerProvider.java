/*
 * Dagger-style provider that builds an AdManager on demand from four dependency providers and the
 * module's factory method. get() resolves each dependency again, in the order premium access,
 * country locator, analytics, remote config. It then goes through provideAdManager and
 * proxyProvideAdManager to AppComponentImpl.provideAdManager. Because that method constructs with
 * new, every get() returns a fresh AdManager.
 */
package app.di;

import app.license.PremiumAccessManager;
import app.quotes2.AnalyticsLogger;
import app.referral.AdManager;
import app.referral.CountryLocator;
import app.referral.RemoteConfigFlags;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdManagerProvider implements Provider {
    private final Provider<AnalyticsLogger> analyticsServiceProvider;
    private final Provider<CountryLocator> locationManagerProvider;
    private final AppComponentImpl module;
    private final Provider<PremiumAccessManager> premiumAccessManagerProvider;
    private final Provider<RemoteConfigFlags> remoteConfigServiceProvider;

    public AdManagerProvider(AppComponentImpl appComponentImpl, Provider<PremiumAccessManager> provider, Provider<CountryLocator> provider2, Provider<AnalyticsLogger> provider3, Provider<RemoteConfigFlags> provider4) {
        this.module = appComponentImpl;
        this.premiumAccessManagerProvider = provider;
        this.locationManagerProvider = provider2;
        this.analyticsServiceProvider = provider3;
        this.remoteConfigServiceProvider = provider4;
    }

    public static AdManagerProvider create(AppComponentImpl appComponentImpl, Provider<PremiumAccessManager> provider, Provider<CountryLocator> provider2, Provider<AnalyticsLogger> provider3, Provider<RemoteConfigFlags> provider4) {
        return new AdManagerProvider(appComponentImpl, provider, provider2, provider3, provider4);
    }

    public static AdManager provideAdManager(AppComponentImpl appComponentImpl, Provider<PremiumAccessManager> provider, Provider<CountryLocator> provider2, Provider<AnalyticsLogger> provider3, Provider<RemoteConfigFlags> provider4) {
        // Calls get() on every provider each time, so each provider's own scoping decides whether
        // a dependency is shared or rebuilt.
        return proxyProvideAdManager(appComponentImpl, provider.get(), provider2.get(), provider3.get(), provider4.get());
    }

    public static AdManager proxyProvideAdManager(AppComponentImpl appComponentImpl, PremiumAccessManager premiumAccessManager, CountryLocator countryLocator, AnalyticsLogger analyticsLogger, RemoteConfigFlags remoteConfigFlags) {
        // A null from the module fails here with a NullPointerException carrying this message,
        // instead of surfacing later at the point of use.
        return Preconditions.checkNotNull(appComponentImpl.provideAdManager(premiumAccessManager, countryLocator, analyticsLogger, remoteConfigFlags), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public AdManager get() {
        return provideAdManager(this.module, this.premiumAccessManagerProvider, this.locationManagerProvider, this.analyticsServiceProvider, this.remoteConfigServiceProvider);
    }
}
