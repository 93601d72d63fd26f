package app.browse;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

/**
 * Every get builds a new QuotesViewModel. Each provider is read at that moment, not when the
 * factory is made.
 */
public final class QuotesViewModelFactory implements bb.a_2 {
    private final bb.a_2<AppDataRepository> appDataRepositoryProvider;
    private final bb.a_2<UserQuoteRepository> userDataRepositoryProvider;
    private final bb.a_2<PrefsStore> localPreferenceProvider;

    public QuotesViewModelFactory(bb.a_2<AppDataRepository> appDataRepositoryProvider, bb.a_2<UserQuoteRepository> userDataRepositoryProvider, bb.a_2<PrefsStore> localPreferenceProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.userDataRepositoryProvider = userDataRepositoryProvider;
        this.localPreferenceProvider = localPreferenceProvider;
    }

    @Override
    public QuotesViewModel get() {
        return newQuotesViewModel(this.appDataRepositoryProvider, this.userDataRepositoryProvider, this.localPreferenceProvider);
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static QuotesViewModelFactory create(bb.a_2<AppDataRepository> appDataRepositoryProvider, bb.a_2<UserQuoteRepository> userDataRepositoryProvider, bb.a_2<PrefsStore> localPreferenceProvider) {
        return new QuotesViewModelFactory(appDataRepositoryProvider, userDataRepositoryProvider, localPreferenceProvider);
    }

    /**
     * The argument order must match the QuotesViewModel constructor: app data repository, user
     * quote repository, then preferences.
     */
    public static QuotesViewModel newQuotesViewModel(bb.a_2<AppDataRepository> appDataRepositoryProvider, bb.a_2<UserQuoteRepository> userDataRepositoryProvider, bb.a_2<PrefsStore> localPreferenceProvider) {
        return new QuotesViewModel(appDataRepositoryProvider.get(), userDataRepositoryProvider.get(), localPreferenceProvider.get());
    }
}
