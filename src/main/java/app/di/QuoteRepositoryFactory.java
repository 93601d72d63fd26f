/*
 * Dagger provider for AppDataRepository, the class with the most dependencies here. Each get()
 * resolves all five providers in one fixed order: Context, UserQuoteRepository, LocalCache,
 * TodayQuotesService, NorteVanRepository. It passes them to AppModule.provideAppRepository and
 * throws if the module returns null. The factory keeps no repository, so each get() builds a new
 * one.
 */
package app.di;

import android.content.Context;

import app.quotes.AppDataRepository;
import app.quotes.LocalCache;
import app.quotes.TodayQuotesService;
import app.quotes.UserQuoteRepository;
import javax.inject.Provider;
import zalvefen.NorteVanRepository;
import dagger.internal.Preconditions;

public final class QuoteRepositoryFactory implements Provider<AppDataRepository> {
    /**
     * The module whose provideAppRepository creates the repository.
     */
    private final AppModule module;

    /**
     * The first provider resolved on each get().
     */
    private final Provider<Context> contextProvider;

    /**
     * Resolved second. Its result becomes the module's userDataRepository argument.
     */
    private final Provider<UserQuoteRepository> userDataProvider;

    /**
     * Resolved third. The same LocalCache provider may also feed the TodayQuotesService provider,
     * so whether both get one cache depends on how that provider is scoped.
     */
    private final Provider<LocalCache> localCacheProvider;

    /**
     * Resolved fourth. Obtaining it may itself resolve a LocalCache again through its own
     * provider.
     */
    private final Provider<TodayQuotesService> todayQuotesProvider;

    /**
     * Resolved last. Its own creation may in turn resolve local storage and the Firestore store.
     */
    private final Provider<NorteVanRepository> norteVanProvider;

    public QuoteRepositoryFactory(AppModule module,
                                  Provider<Context> contextProvider,
                                  Provider<UserQuoteRepository> userDataProvider,
                                  Provider<LocalCache> localCacheProvider,
                                  Provider<TodayQuotesService> todayQuotesProvider,
                                  Provider<NorteVanRepository> norteVanProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userDataProvider = userDataProvider;
        this.localCacheProvider = localCacheProvider;
        this.todayQuotesProvider = todayQuotesProvider;
        this.norteVanProvider = norteVanProvider;
    }

    @Override
    public AppDataRepository get() {
        // Passes providers rather than values, so nothing is created until
        // proxyProvideQuoteRepository calls get() on each one.
        return proxyProvideQuoteRepository(module, contextProvider, userDataProvider, localCacheProvider, todayQuotesProvider, norteVanProvider);
    }

    /**
     * Same as the constructor. None of the five providers is called here.
     */
    public static QuoteRepositoryFactory create(AppModule module,
                                                Provider<Context> contextProvider,
                                                Provider<UserQuoteRepository> userDataProvider,
                                                Provider<LocalCache> localCacheProvider,
                                                Provider<TodayQuotesService> todayQuotesProvider,
                                                Provider<NorteVanRepository> norteVanProvider) {
        return new QuoteRepositoryFactory(module, contextProvider, userDataProvider, localCacheProvider, todayQuotesProvider, norteVanProvider);
    }

    public static AppDataRepository proxyProvideQuoteRepository(AppModule instance,
                                                                Provider<Context> contextProvider,
                                                                Provider<UserQuoteRepository> userDataProvider,
                                                                Provider<LocalCache> localCacheProvider,
                                                                Provider<TodayQuotesService> todayQuotesProvider,
                                                                Provider<NorteVanRepository> norteVanProvider) {
        // Arguments are evaluated left to right. If, for example, the LocalCache provider throws,
        // TodayQuotesService and NorteVanRepository are never requested and no repository is
        // built.
        return provideQuoteRepository(instance, contextProvider.get(), userDataProvider.get(), localCacheProvider.get(), todayQuotesProvider.get(), norteVanProvider.get());
    }

    public static AppDataRepository provideQuoteRepository(AppModule instance, Context context,
                                                           UserQuoteRepository userDataRepository,
                                                           LocalCache localCache,
                                                           TodayQuotesService todayQuotesService,
                                                           NorteVanRepository norteVanRepository) {
        // Throws NullPointerException with this message if provideAppRepository returns null. The
        // module shown always returns a new AppDataRepository.
        return Preconditions.checkNotNull(instance.provideAppRepository(context, userDataRepository, localCache, todayQuotesService, norteVanRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
