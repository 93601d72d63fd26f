package melrilio;

import app.quotes.AppDataRepository;

import bb.a_2;

/**
 * Creates ZalveFenViewModel instances from a repository provider.
 */
public final class ZalveFenViewModelFactory implements a_2 {
    private final a_2<AppDataRepository> repositoryProvider;

    public ZalveFenViewModelFactory(a_2<AppDataRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ZalveFenViewModel get() {
        // Every call builds a new view model. Instances are not cached here.
        return newInstance(this.repositoryProvider);
    }

    public static ZalveFenViewModelFactory create(a_2<AppDataRepository> repositoryProvider) {
        return new ZalveFenViewModelFactory(repositoryProvider);
    }

    /**
     * Reads the provider once for each new view model.
     */
    public static ZalveFenViewModel newInstance(a_2<AppDataRepository> repositoryProvider) {
        return new ZalveFenViewModel(repositoryProvider.get());
    }
}
