package app.author;

import app.quotes.QuoteRemoteSource;

/**
 * Each get() builds a new AuthorsViewModel, reading the repository from its provider at that
 * moment.
 */
public final class AuthorsViewModelProvider implements bb.a_2<AuthorsViewModel> {
    private final bb.a_2<QuoteRemoteSource> appDataRepositoryProvider;

    public AuthorsViewModelProvider(bb.a_2<QuoteRemoteSource> appDataRepositoryProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
    }

    @Override
    public AuthorsViewModel get() {
        return newInstance(this.appDataRepositoryProvider);
    }

    public static AuthorsViewModelProvider create(bb.a_2<QuoteRemoteSource> appDataRepositoryProvider) {
        return new AuthorsViewModelProvider(appDataRepositoryProvider);
    }

    /**
     * The repository is fetched from the provider once per new instance.
     */
    public static AuthorsViewModel newInstance(bb.a_2<QuoteRemoteSource> appDataRepositoryProvider) {
        return new AuthorsViewModel(appDataRepositoryProvider.get());
    }
}
