/*
 * Provider that builds a new AuthorsViewModel on every get call, taking a QuoteRemoteSource from
 * the wrapped provider each time. create only wraps a repository provider, and newInstance does
 * the construction.
 */
package app.author;

import app.quotes.QuoteRemoteSource;

public final class AuthorsViewModelProvider implements javax.inject.Provider<AuthorsViewModel> {
    private final javax.inject.Provider<QuoteRemoteSource> appDataRepositoryProvider;

    public AuthorsViewModelProvider(javax.inject.Provider<QuoteRemoteSource> appDataRepositoryProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
    }

    @Override
    public AuthorsViewModel get() {
        return newInstance(this.appDataRepositoryProvider);
    }

    public static AuthorsViewModelProvider create(javax.inject.Provider<QuoteRemoteSource> appDataRepositoryProvider) {
        return new AuthorsViewModelProvider(appDataRepositoryProvider);
    }

    public static AuthorsViewModel newInstance(javax.inject.Provider<QuoteRemoteSource> appDataRepositoryProvider) {
        // The repository is requested only here, so a null from the provider fails the null check
        // in the AuthorsViewModel constructor.
        return new AuthorsViewModel(appDataRepositoryProvider.get());
    }
}
