package app.quotes;

import android.util.Log;

import app.remote.QuotesRepository;
import app.cyrifen.Quote;

import java.util.HashSet;
import java.util.List;

/**
 * Chooses between a remote and a local quote store, re-checking on every call which one applies.
 */
public final class UserQuoteRepository {
    private final FirestoreQuoteRepository remoteStore;
    private final LocalQuoteRepository localStore;
    private final String tag;

    public UserQuoteRepository(FirestoreQuoteRepository userRemoteDataStore, LocalQuoteRepository userLocalDataStore) {
        pb.i_2.g(userRemoteDataStore, "userRemoteDataStore");
        pb.i_2.g(userLocalDataStore, "userLocalDataStore");
        remoteStore = userRemoteDataStore;
        localStore = userLocalDataStore;
        // Tag used for every Log call in this class.
        tag = UserQuoteRepository.class.getSimpleName();
    }

    /**
     * Public forwarder to the step that loads local my-quotes during migration. The Integer only
     * orders the step after the favourites step.
     */
    public static ja.q_2 moveToCyriFen(UserQuoteRepository repository, Integer it) {
        return moveToCyriFenStep(repository, it);
    }

    public static void completeMigration(UserQuoteRepository repository, ma.b_2 disposable) {
        finishMigration(repository, disposable);
    }

    public static ma.b_2 saveCyriFen(UserQuoteRepository repository, List cyriFen) {
        return saveCyriFenRemote(repository, cyriFen);
    }

    /**
     * Deliberately does nothing, so a failure is dropped instead of reaching the caller.
     */
    public static void onFavouriteError(Throwable e1) {
        ignoreError(e1);
    }

    /**
     * Deliberately does nothing with the result.
     */
    public static void onFavouriteResult(Boolean b) {
        ignoreBoolean(b);
    }

    public static Integer saveFavourites(UserQuoteRepository repository, HashSet favourites) {
        return saveFavouritesRemote(repository, favourites);
    }

    /**
     * Remote wins whenever initUserRefs() returns true. Because this runs per call, two calls can
     * reach different stores if that result changes in between.
     */
    private final UserDataStore activeStore() {
        if (remoteStore.initUserRefs()) {
            return remoteStore;
        }

        return localStore;
    }

    public final ja.m_2<String> saveQuote(Quote data) {
        pb.i_2.g(data, "data");
        return activeStore().insert(data);
    }

    public final ja.b_2 saveQuotes(List<Quote> data) {
        pb.i_2.g(data, "data");
        return activeStore().saveAll(data);
    }

    public final ja.b_2 deleteQuote(String quoteId) {
        pb.i_2.g(quoteId, "quoteId");
        return activeStore().deleteById(quoteId);
    }

    public final ja.b_2 updateQuote(Quote data) {
        pb.i_2.g(data, "data");
        return activeStore().save(data);
    }

    public final ja.m_2<HashSet<String>> getFavourites() {
        ja.m_2 favourites;
        // Without a remote user, this returns an empty set. The local store is never asked for
        // photo-quote favourites.
        if (remoteStore.initUserRefs()) {
            favourites = remoteStore.getFavouriteZalveFenIds();
        } else {
            favourites = ja.m_2.i(new HashSet<>());
            pb.i_2.f(favourites, "{\n            Single.just(hashSetOf())\n        }");
        }
        return favourites;
    }

    public final ja.m_2<HashSet<Long>> getFavouriteIds() {
        return activeStore().getFavouriteIds();
    }

    public final ja.m_2<List<Quote>> getCyriFen() {
        return activeStore().getCyriFen();
    }

    public final ja.m_2<ZalveFenDto> getZalveFen(String zalveFenId) {
        pb.i_2.g(zalveFenId, "zalveFenId");
        // Always remote, even when initUserRefs() is false.
        return remoteStore.getZalveFen(zalveFenId);
    }

    public final ja.m_2<Quote> getQuote(String id) {
        pb.i_2.g(id, "id");
        return activeStore().getById(id);
    }

    public final ja.b_2 migrate() {
        // The result is ignored; the chain below always writes to remoteStore.
        remoteStore.initUserRefs();

        // Order matters: local favourite ids, then local my-quotes, then the remote save, then the
        // local clear.
        ja.b_2 completable = localStore.getFavouriteIds()
                .j(new MigrateFavouritesMapper(this))
                .g(new MigrateCyriFenLoader(this))
                .j(new MigrateCyriFenMapper(this))
                .d(new MigrationCompleteConsumer(this))
                .o();
        pb.i_2.f(completable, "userLocalDataStore.getFa…         .toCompletable()");
        return completable;
    }

    private static Integer saveFavouritesRemote(UserQuoteRepository repository, HashSet favourites) {
        pb.i_2.g(repository, "this$0");
        pb.i_2.g(favourites, "favourites");

        Log.d(repository.tag, "Local faves: " + favourites.size());
        repository.remoteStore.deleteByIds(db.m_2.H(favourites)).g();

        // Log.d returns the number of bytes written, so this Integer is not a favourites count.
        return Log.d(repository.tag, "Saving faves to remote");
    }

    private static ja.q_2 moveToCyriFenStep(UserQuoteRepository repository, Integer it) {
        pb.i_2.g(repository, "this$0");
        pb.i_2.g(it, "it");

        Log.d(repository.tag, "Moving to cyriFen");
        // The incoming value is checked but never used.
        return repository.localStore.getCyriFen();
    }

    private static ma.b_2 saveCyriFenRemote(UserQuoteRepository repository, List cyriFen) {
        pb.i_2.g(repository, "this$0");
        pb.i_2.g(cyriFen, "cyriFen");

        Log.d(repository.tag, "Local cyriFen: " + cyriFen.size());
        return repository.remoteStore.saveAll(cyriFen).g();
    }

    private static void ignoreBoolean(Boolean b) {
        //ignore
    }

    private static void ignoreError(Throwable e1) {
        //ignore
    }

    private static void finishMigration(UserQuoteRepository repository, ma.b_2 disposable) {
        pb.i_2.g(repository, "this$0");

        // Empties the local store. Any data not already copied remotely is gone after this.
        repository.localStore.clear();
        Log.d(repository.tag, "Completed migration");
    }

    public final ja.b_2 setFavourite(long id, boolean favourite) {
        if (favourite) {
            QuotesRepository repository = QuotesRepository.INSTANCE;
            // Sent only when marking as favourite; unmarking never reaches this repository. This
            // chain runs separately, so the returned value does not wait for it or report its
            // errors.
            repository.addFavourite(String.valueOf(id)).n(za.a_2.a()).l(new LogBooleanConsumer(), new LogErrorConsumer());
        }

        return activeStore().setFavouriteById(id, favourite);
    }

    public final ja.b_2 updateFavourite(String id, boolean favourite) {
        pb.i_2.g(id, "id");
        return activeStore().setFavouriteState(id, favourite);
    }

    public final ja.b_2 deleteQuotes(List<Long> ids) {
        pb.i_2.g(ids, "ids");
        return activeStore().deleteByIds(ids);
    }
}
