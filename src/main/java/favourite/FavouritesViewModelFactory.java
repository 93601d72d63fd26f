/*
 * Provider that builds a new FavouritesViewModel on every get call, pulling one value from each of
 * three providers for the app data repository, the user quote repository and the preferences
 * store. create is a static equivalent of the constructor.
 */
package favourite;

import app.prefs.PrefsStore;
import javax.inject.Provider;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

public final class FavouritesViewModelFactory implements Provider<FavouritesViewModel> {
    private final Provider<AppDataRepository> appDataProvider;
    private final Provider<UserQuoteRepository> userDataProvider;
    private final Provider<PrefsStore> localPreferenceProvider;

    public FavouritesViewModelFactory(Provider<AppDataRepository> provider, Provider<UserQuoteRepository> provider2, Provider<PrefsStore> provider3) {
        this.appDataProvider = provider;
        this.userDataProvider = provider2;
        this.localPreferenceProvider = provider3;
    }

    public static FavouritesViewModelFactory create(Provider<AppDataRepository> provider, Provider<UserQuoteRepository> provider2, Provider<PrefsStore> provider3) {
        return new FavouritesViewModelFactory(provider, provider2, provider3);
    }

    public static FavouritesViewModel newInstance(Provider<AppDataRepository> appDataProvider, Provider<UserQuoteRepository> userDataProvider, Provider<PrefsStore> localPreferenceProvider) {
        // Providers are resolved at each call rather than at construction, so whether the
        // repositories are shared between view models depends on how those providers are scoped.
        return new FavouritesViewModel(appDataProvider.get(), userDataProvider.get(), localPreferenceProvider.get());
    }

    @Override
    public FavouritesViewModel get() {
        return newInstance(this.appDataProvider, this.userDataProvider, this.localPreferenceProvider);
    }
}
