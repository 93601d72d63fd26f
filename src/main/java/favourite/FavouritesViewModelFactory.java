package favourite;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

/**
 * Holds providers rather than instances. Every get builds a new FavouritesViewModel from whatever
 * the providers return at that moment.
 */
public final class FavouritesViewModelFactory implements bb.a_2 {
    private final bb.a_2<AppDataRepository> appDataProvider;
    private final bb.a_2<UserQuoteRepository> userDataProvider;
    private final bb.a_2<PrefsStore> localPreferenceProvider;

    public FavouritesViewModelFactory(bb.a_2<AppDataRepository> provider, bb.a_2<UserQuoteRepository> provider2, bb.a_2<PrefsStore> provider3) {
        this.appDataProvider = provider;
        this.userDataProvider = provider2;
        this.localPreferenceProvider = provider3;
    }

    public static FavouritesViewModelFactory create(bb.a_2<AppDataRepository> provider, bb.a_2<UserQuoteRepository> provider2, bb.a_2<PrefsStore> provider3) {
        return new FavouritesViewModelFactory(provider, provider2, provider3);
    }

    /**
     * The providers are read on each call, not when the factory is constructed.
     */
    public static FavouritesViewModel newInstance(bb.a_2<AppDataRepository> appDataProvider, bb.a_2<UserQuoteRepository> userDataProvider, bb.a_2<PrefsStore> localPreferenceProvider) {
        return new FavouritesViewModel(appDataProvider.get(), userDataProvider.get(), localPreferenceProvider.get());
    }

    @Override
    public FavouritesViewModel get() {
        return newInstance(this.appDataProvider, this.userDataProvider, this.localPreferenceProvider);
    }
}
