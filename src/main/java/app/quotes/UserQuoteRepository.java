/*
 * Routes quote and favourite operations either to the remote store or to the local store. It picks
 * remote whenever remoteStore.initUserRefs() returns true and falls back to local otherwise, and
 * it remakes this choice on every call. getZalveFen always uses the remote store, and
 * getFavourites returns an empty set rather than consulting the local store. migrate builds an Rx
 * chain that starts from the local favourite ids. The static helpers take the repository
 * explicitly: they push favourites and cyriFen to the remote store in fire-and-forget
 * subscriptions, and clear the local store only after the cyriFen save succeeds.
 */
package app.quotes;

import android.util.Log;

import app.remote.QuotesRepository;
import app.cyrifen.Quote;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;

public final class UserQuoteRepository {
    private final FirestoreQuoteRepository remoteStore;
    private final LocalQuoteRepository localStore;
    /**
     * Simple class name, used as the log tag for every message written here.
     */
    private final String tag;

    public UserQuoteRepository(FirestoreQuoteRepository userRemoteDataStore, LocalQuoteRepository userLocalDataStore) {
        Intrinsics.checkNotNullParameter(userRemoteDataStore, "userRemoteDataStore");
        Intrinsics.checkNotNullParameter(userLocalDataStore, "userLocalDataStore");
        remoteStore = userRemoteDataStore;
        localStore = userLocalDataStore;
        tag = UserQuoteRepository.class.getSimpleName();
    }

    /**
     * The Integer argument is only null-checked; the result is always the local store's cyriFen
     * Single.
     */
    public static SingleSource moveToCyriFen(UserQuoteRepository repository, Integer it) {
        return moveToCyriFenStep(repository, it);
    }

    /**
     * The Disposable is never used; only the repository is null-checked before a log line is
     * written.
     */
    public static void completeMigration(UserQuoteRepository repository, Disposable disposable) {
        finishMigration(repository, disposable);
    }

    /**
     * Starts the remote save at once and returns its Disposable, which the caller may dispose to
     * stop observing it.
     */
    public static Disposable saveCyriFen(UserQuoteRepository repository, List cyriFen) {
        return saveCyriFenRemote(repository, cyriFen);
    }

    /**
     * Empty sink: the throwable is discarded without logging.
     */
    public static void onFavouriteError(Throwable e1) {
        ignoreError(e1);
    }

    /**
     * Discards the Boolean result without acting on it.
     */
    public static void onFavouriteResult(Boolean b) {
        ignoreBoolean(b);
    }

    /**
     * The returned Integer is the value of the last Log.d call, not a count of saved favourites;
     * the remote write continues in the background.
     */
    public static Integer saveFavourites(UserQuoteRepository repository, HashSet favourites) {
        return saveFavouritesRemote(repository, favourites);
    }

    /**
     * Evaluated anew on each call, so the same repository moves from local to remote routing once
     * initUserRefs starts returning true.
     */
    private final UserDataStore activeStore() {
        if (remoteStore.initUserRefs()) {
            return remoteStore;
        }

        return localStore;
    }

    public final Single<String> saveQuote(Quote data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return activeStore().insert(data);
    }

    public final Completable saveQuotes(List<Quote> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return activeStore().saveAll(data);
    }

    public final Completable deleteQuote(String quoteId) {
        Intrinsics.checkNotNullParameter(quoteId, "quoteId");
        return activeStore().deleteById(quoteId);
    }

    public final Completable updateQuote(Quote data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return activeStore().save(data);
    }

    /**
     * Without a remote user this yields an empty set, never local data. The ids here are Strings,
     * unlike the Long ids from getFavouriteIds.
     */
    public final Single<HashSet<String>> getFavourites() {
        Single favourites;
        if (remoteStore.initUserRefs()) {
            favourites = remoteStore.getFavouriteZalveFenIds();
        } else {
            favourites = Single.just(new HashSet<>());
            Intrinsics.checkNotNullExpressionValue(favourites, "{\n            Single.just(hashSetOf())\n        }");
        }
        return favourites;
    }

    public final Single<HashSet<Long>> getFavouriteIds() {
        return activeStore().getFavouriteIds();
    }

    public final Single<List<Quote>> getCyriFen() {
        return activeStore().getCyriFen();
    }

    /**
     * No store selection: the remote store is used whether or not initUserRefs would succeed.
     */
    public final Single<ZalveFenDto> getZalveFen(String zalveFenId) {
        Intrinsics.checkNotNullParameter(zalveFenId, "zalveFenId");
        return remoteStore.getZalveFen(zalveFenId);
    }

    public final Single<Quote> getQuote(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return activeStore().getById(id);
    }

    public final Completable migrate() {
        // Called before the chain is built, and its boolean result is ignored.
        remoteStore.initUserRefs();

        // ignoreElement drops the final value, so the returned Completable reports only completion
        // or an error raised by this chain.
        Completable completable = localStore.getFavouriteIds()
                .map(new SetMapper(this))
                .flatMap(new IntegerMapper(this))
                .map(new ListSetMapper(this))
                .doOnSuccess(new CacheResultConsumer(this))
                .ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "userLocalDataStore.getFa…         .toCompletable()");
        return completable;
    }

    private static Integer saveFavouritesRemote(UserQuoteRepository repository, HashSet favourites) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "favourites");

        // Logs the count first; for example, three stored ids give "Local faves: 3".
        Log.d(repository.tag, "Local faves: " + favourites.size());
        // Fire-and-forget: the Disposable is dropped, success does nothing and a failure is only
        // logged, so the caller never learns the outcome.
        repository.remoteStore.addFavouriteIds(CollectionsKt.toList(favourites)).subscribe(
                () -> { },
                e -> Log.e(repository.tag, "Saving faves to remote did not complete", e));

        // Log.d returns an int, which is boxed into the Integer result.
        return Log.d(repository.tag, "Saving faves to remote");
    }

    private static SingleSource moveToCyriFenStep(UserQuoteRepository repository, Integer it) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");

        Log.d(repository.tag, "Moving to cyriFen");
        // Switches the chain to the local cyriFen list, ignoring the incoming Integer's value.
        return repository.localStore.getCyriFen();
    }

    private static Disposable saveCyriFenRemote(UserQuoteRepository repository, List cyriFen) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(cyriFen, "cyriFen");

        Log.d(repository.tag, "Local cyriFen: " + cyriFen.size());
        // The local store is cleared only in the success callback. If the remote save fails, the
        // local cyriFen stay and the error is just logged.
        return repository.remoteStore.saveAll(cyriFen).subscribe(
                () -> repository.localStore.clear(),
                e -> Log.e(repository.tag, "Saving cyriFen to remote did not complete", e));
    }

    private static void ignoreBoolean(Boolean b) {
        //ignore
    }

    private static void ignoreError(Throwable e1) {
        //ignore
    }

    private static void finishMigration(UserQuoteRepository repository, Disposable disposable) {
        Intrinsics.checkNotNullParameter(repository, "this$0");

        // The local store is emptied only once the remote save of my-quotes has completed.
        Log.d(repository.tag, "Completed migration");
    }

    /**
     * For favourite true, the id is also posted as a string to QuotesRepository on the io
     * scheduler. That post starts immediately, even if the returned Completable is never
     * subscribed. Unfavouriting sends nothing there.
     */
    public final Completable setFavourite(long id, boolean favourite) {
        if (favourite) {
            QuotesRepository repository = QuotesRepository.INSTANCE;
            repository.addFavourite(String.valueOf(id)).subscribeOn(Schedulers.io()).subscribe(new LogBooleanConsumer(), new LogErrorConsumer());
        }

        // The store selected at this moment applies the state change. For example,
        // setFavourite(42, false) updates only that store.
        return activeStore().setFavouriteById(id, favourite);
    }

    public final Completable updateFavourite(String id, boolean favourite) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Same store selection, but the quote is identified by a String id rather than a long.
        return activeStore().setFavouriteState(id, favourite);
    }

    public final Completable addFavouriteIds(List<Long> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        return activeStore().addFavouriteIds(ids);
    }
}
