/*
 * Supplies RecentQuotesViewModel through the Provider interface, holding three providers and
 * asking each of them again on every get().
 */
package app.recent;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

import javax.inject.Provider;

/**
 * Keeps providers, not values: every get() builds a new RecentQuotesViewModel from fresh values.
 */
public final class RecentQuotesViewModelFactory implements Provider<RecentQuotesViewModel> {
    /**
     * Field names differ from the types they hold: userDataRepository supplies a
     * UserQuoteRepository and localPreference a PrefsStore.
     */
    private final Provider<AppDataRepository> appDataRepository;
    private final Provider<UserQuoteRepository> userDataRepository;
    private final Provider<PrefsStore> localPreference;

    public RecentQuotesViewModelFactory(Provider<AppDataRepository> appDataRepository,
                                        Provider<UserQuoteRepository> userDataRepository,
                                        Provider<PrefsStore> localPreference) {
        this.appDataRepository = appDataRepository;
        this.userDataRepository = userDataRepository;
        this.localPreference = localPreference;
    }

    public static RecentQuotesViewModelFactory create(Provider<AppDataRepository> appDataRepository,
                                                      Provider<UserQuoteRepository> userDataRepository,
                                                      Provider<PrefsStore> localPreference) {
        return new RecentQuotesViewModelFactory(appDataRepository, userDataRepository, localPreference);
    }

    @Override
    public RecentQuotesViewModel get() {
        // The arguments are passed by position, so this order has to match the
        // RecentQuotesViewModel constructor; two calls give two separate view models.
        return new RecentQuotesViewModel(appDataRepository.get(), userDataRepository.get(), localPreference.get());
    }
}
