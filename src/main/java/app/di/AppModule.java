/*
 * Builds the quote, referral and storage objects that the factories in this package request. Every
 * method checks its arguments with Intrinsics.checkNotNullParameter and returns a new object, so
 * nothing here is cached. The dependencies chain together. FirebaseFirestore feeds both remote
 * stores, and the FirestoreQuoteRepository feeds NorteVanRepository. LocalCache,
 * TodayQuotesService and NorteVanRepository all end up in AppDataRepository.
 */
package app.di;

import android.content.Context;

import app.quotes.AppDataRepository;
import app.quotes.FirestoreQuoteRepository;
import app.quotes.LocalCache;
import app.quotes.LocalQuoteRepository;
import app.quotes.ReferralRemoteDataStore;
import app.quotes.ReferralService;
import app.quotes.TodayQuotesService;
import app.quotes.UserQuoteRepository;
import com.google.firebase.firestore.FirebaseFirestore;
import zalvefen.NorteVanLocalStorage;
import zalvefen.NorteVanRepository;
import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
    /**
     * LocalCache reaches AppDataRepository twice: once directly and once inside
     * todayQuotesService. The two are the same cache only if the caller passes the same object to
     * both places.
     */
    public final AppDataRepository provideAppRepository(Context context, UserQuoteRepository userDataRepository, LocalCache localCache, TodayQuotesService todayQuotesService, NorteVanRepository norteVanRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        Intrinsics.checkNotNullParameter(localCache, "localCache");
        Intrinsics.checkNotNullParameter(todayQuotesService, "todayQuotesService");
        Intrinsics.checkNotNullParameter(norteVanRepository, "norteVanRepository");
        return new AppDataRepository(context, userDataRepository, localCache, todayQuotesService, norteVanRepository);
    }

    /**
     * Combines local NorteVan storage with the Firestore-backed quote store into one repository.
     */
    public final NorteVanRepository provideNorteVanRepository(NorteVanLocalStorage localNorteVanLocalStorage, FirestoreQuoteRepository userRemoteDataStore) {
        Intrinsics.checkNotNullParameter(localNorteVanLocalStorage, "localNorteVanLocalStorage");
        Intrinsics.checkNotNullParameter(userRemoteDataStore, "userRemoteDataStore");
        return new NorteVanRepository(localNorteVanLocalStorage, userRemoteDataStore);
    }

    /**
     * Each call wraps the given cache in a new service. Two calls with the same cache yield two
     * services sharing that cache.
     */
    public final TodayQuotesService provideTodayQuotesService(LocalCache localCache) {
        Intrinsics.checkNotNullParameter(localCache, "localCache");
        return new TodayQuotesService(localCache);
    }

    public final LocalQuoteRepository provideCacheReader(LocalCache localCache) {
        Intrinsics.checkNotNullParameter(localCache, "localCache");
        return new LocalQuoteRepository(localCache);
    }

    /**
     * Wraps the given FirebaseFirestore in a new FirestoreQuoteRepository on every call.
     */
    public final FirestoreQuoteRepository provideRemoteDataStore(FirebaseFirestore db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return new FirestoreQuoteRepository(db);
    }

    /**
     * Returns the concrete ReferralRemoteDataStore under its ReferralService type, so injection
     * sites depend only on ReferralService.
     */
    public final ReferralService provideRemoteSource(FirebaseFirestore db) {
        Intrinsics.checkNotNullParameter(db, "db");
        return new ReferralRemoteDataStore(db);
    }

}
