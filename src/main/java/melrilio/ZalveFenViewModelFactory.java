/*
 * Builds a fresh ZalveFenViewModel on each get by taking an AppDataRepository from the wrapped
 * provider. create and newInstance are static routes to the same construction, so callers can use
 * them without holding a factory.
 */
package melrilio;

import app.quotes.AppDataRepository;

import javax.inject.Provider;

/**
 * Creates ZalveFenViewModel instances from a repository provider.
 */
public final class ZalveFenViewModelFactory implements Provider<ZalveFenViewModel> {
    private final Provider<AppDataRepository> repositoryProvider;

    public ZalveFenViewModelFactory(Provider<AppDataRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ZalveFenViewModel get() {
        return newInstance(this.repositoryProvider);
    }

    public static ZalveFenViewModelFactory create(Provider<AppDataRepository> repositoryProvider) {
        return new ZalveFenViewModelFactory(repositoryProvider);
    }

    public static ZalveFenViewModel newInstance(Provider<AppDataRepository> repositoryProvider) {
        // The repository is fetched only at this moment, so each view model gets whatever instance
        // the provider returns at creation time.
        return new ZalveFenViewModel(repositoryProvider.get());
    }
}
