/*
 * Holds the detail screen state for one quote. loadZalveFen and toggleLike each run an RxJava
 * Single on the computation scheduler, observe it on the main thread, and report loading, success
 * or error as Resource values on detailState, while onPhotoViewed posts to events. The Detail*
 * consumer and function classes reach the private emitters through the public static bridges near
 * the end. zalveFenId must be set, by loadZalveFen or setZalveFenId, before onPhotoViewed or
 * toggleLike read it through zalveFenId().
 */
package app.photodetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.quotes2.AnalyticsLogger;
import app.quotes2.Resource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import app.quotes.AppDataRepository;
import app.quotes.FirestoreQuoteRepository;
import app.quotes.ZalveFen;

import java.util.HashSet;

public final class ZalveFenDetailViewModel extends ViewModel {

    /**
     * Set by loadZalveFen or setZalveFenId; reading it through zalveFenId() before that
     * throws.
     */
    public String zalveFenId;

    private final FirestoreQuoteRepository userRemoteDataStore;

    private final AppDataRepository appDataRepository;

    private final AnalyticsLogger analyticsService;

    /**
     * Both the load chain and the toggle chain write here, so when requests overlap, whichever
     * result is delivered last stays visible.
     */
    private final MutableLiveData<Resource<ZalveFenDetailViewData>> detailState;

    private final MutableLiveData<PhotoDetailEvent> events;

    /**
     * Receives every subscription started by loadZalveFen and toggleLike; nothing removes them on
     * completion, so they stay until onCleared.
     */
    private final CompositeDisposable disposables;

    /**
     * Ids already passed to onPhotoViewed during this view model's life; it is never cleared. For
     * id "a", the first call adds it and the second calls logZalveFenShared("a").
     */
    private final HashSet<String> trackedPhotoIds = new HashSet<>();

    public final String zalveFenId() {
        String id = this.zalveFenId;
        // throwUninitializedPropertyAccessException throws, so the return below is reached only
        // with a non-null id.
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalveFenId");
        }

        return id;
    }

    public final void setZalveFenId(String zalveFenId) {
        Intrinsics.checkNotNullParameter(zalveFenId, "<set-?>");
        this.zalveFenId = zalveFenId;
    }

    // The first call only records the id; later calls for the same id are logged.
    public final void onPhotoViewed() {
        if (this.trackedPhotoIds.contains(this.zalveFenId())) {
            this.analyticsService.logZalveFenShared(this.zalveFenId());
        } else {
            this.trackedPhotoIds.add(this.zalveFenId());
        }

        // Set on every call, first view or repeat, after the id bookkeeping; LiveData.setValue
        // must run on the main thread.
        this.events.setValue(PhotoViewedEvent.INSTANCE);
    }

    @Override
    protected void onCleared() {
        // Disposes every pending load and toggle, so no callback writes to LiveData after the view
        // model is gone; clear, unlike dispose, leaves the container usable.
        this.disposables.clear();
    }

    public final MutableLiveData<PhotoDetailEvent> getEvents() {
        return this.events;
    }

    /**
     * With removeExisting, calls removeZalveFen and logs a view before the quote is loaded.
     */
    public final void loadZalveFen(String zalveFenId, boolean removeExisting) {
        Intrinsics.checkNotNullParameter(zalveFenId, "zalveFenId");
        if (removeExisting) {
            this.appDataRepository.removeZalveFen(zalveFenId);
            this.analyticsService.logZalveFenViewed(zalveFenId);
        }

        // Stored before subscribing so that toggleLike and onPhotoViewed use this id while the
        // load is still in flight; a subscription from an earlier load is not cancelled.
        this.setZalveFenId(zalveFenId);
        // getZalveFen runs on the computation scheduler and its result arrives on the main thread.
        // DetailMarkLikedConsumer sets loading at subscribe time, DetailMapDataFunction turns the
        // ZalveFen into view data through toViewData, then DetailDataConsumer posts success, or
        // DetailErrorConsumer posts the error, including a null-field failure thrown in map.
        this.disposables.add(this.appDataRepository.getZalveFen(zalveFenId).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new DetailMarkLikedConsumer(this)).map(new DetailMapDataFunction(this)).subscribe(new DetailDataConsumer(this),
                new DetailErrorConsumer(this)));
    }

    // Default-argument bridge: bit 2 of the mask means removeExisting was left out.
    public static void loadZalveFenWithDefaults(ZalveFenDetailViewModel viewModel, String zalveFenId,
            boolean removeExisting, int mask, Object marker) {
        // Example: mask 2 with removeExisting true loads with false; mask 0 passes removeExisting
        // through unchanged.
        viewModel.loadZalveFen(zalveFenId, (mask & 2) != 0 ? false : removeExisting);
    }

    public final MutableLiveData<Resource<ZalveFenDetailViewData>> getDetailState() {
        return this.detailState;
    }

    public final void toggleLike(boolean isLiked) {
        // Logged with the requested state before either request runs, so the log is written even
        // when the toggle later fails.
        this.analyticsService.logZalveFenLike(this.zalveFenId(), isLiked);
        Single favouriteRequest = this.appDataRepository.setZalveFenFavourite(this.zalveFenId(), isLiked);
        // Completion becomes "" and any remote error also becomes "", so the remote like never
        // fails the zip; only errors from the local favourite request reach
        // DetailUnlikeErrorConsumer.
        Single likeRequest = this.userRemoteDataStore.likeZalveFen(this.zalveFenId()).toSingleDefault("").onErrorReturnItem("");
        Single request;
        if (isLiked) {
            // Zip waits for both requests; the emitted ZalveFen is always the local favourite
            // result.
            request = Single.zip(favouriteRequest, likeRequest, new DetailPhotoIdMerger());
        } else {
            // When unliking, the chain runs on the local favourite request alone; in both branches
            // DetailUnlikeFunction maps the resulting ZalveFen through toViewData.
            request = favouriteRequest;
        }

        // Same threading as loadZalveFen: the loading state is set on the calling thread.
        this.disposables.add(request.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new DetailLikeStartConsumer(this)).map(new DetailUnlikeFunction(this)).subscribe(new DetailDataConsumerAlt(this),
                new DetailUnlikeErrorConsumer(this)));
    }

    private static final void emitLoadingForLike(ZalveFenDetailViewModel viewModel, Disposable disposable) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.detailState.setValue(Resource.Companion.loading());
    }

    private static final ZalveFenDetailViewData mapToViewDataForLike(ZalveFenDetailViewModel viewModel, ZalveFen it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return viewModel.toViewData(it);
    }

    private static final void emitSuccessForLike(ZalveFenDetailViewModel viewModel, ZalveFenDetailViewData viewData) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        MutableLiveData<Resource<ZalveFenDetailViewData>> state = viewModel.detailState;
        Resource.ResourceFactory resources = Resource.Companion;
        // viewData comes from toViewData, which always builds a new object, so this check passes
        // on that path.
        Intrinsics.checkNotNull(viewData);
        state.setValue(resources.success(viewData));
    }

    private static final void emitErrorForLike(ZalveFenDetailViewModel viewModel, Throwable error) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.detailState.setValue(Resource.Companion.error(error));
    }

    private static final void emitLoadingForLoad(ZalveFenDetailViewModel viewModel, Disposable disposable) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.detailState.setValue(Resource.Companion.loading());
    }

    private static final ZalveFenDetailViewData mapToViewDataForLoad(ZalveFenDetailViewModel viewModel, ZalveFen it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return viewModel.toViewData(it);
    }

    private static final void emitSuccessForLoad(ZalveFenDetailViewModel viewModel, ZalveFenDetailViewData viewData) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        MutableLiveData<Resource<ZalveFenDetailViewData>> state = viewModel.detailState;
        Resource.ResourceFactory resources = Resource.Companion;
        Intrinsics.checkNotNull(viewData);
        state.setValue(resources.success(viewData));
    }

    private static final void emitErrorForLoad(ZalveFenDetailViewModel viewModel, Throwable error) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.detailState.setValue(Resource.Companion.error(error));
    }

    /**
     * Runs inside map, which follows observeOn, so it executes on the main thread.
     */
    private final ZalveFenDetailViewData toViewData(ZalveFen zalveFen) {
        // The boolean that initUserRefs returns is taken as the signed-in flag, and it is called
        // again for every mapping.
        boolean isUserSignedIn = this.userRemoteDataStore.initUserRefs();
        // id is not checked here; the ZalveFenDetailViewData constructor rejects a null id.
        String id = zalveFen.getId();
        String image = zalveFen.getImage();
        // Each checkNotNull throws on a missing field, which fails the Single: a ZalveFen with a
        // null likedCount ends as an error Resource instead of a success.
        Intrinsics.checkNotNull(image);
        Long sharedCount = zalveFen.getSharedCount();
        Intrinsics.checkNotNull(sharedCount);
        long sharedCountValue = sharedCount;
        Long viewedCount = zalveFen.getViewedCount();
        Intrinsics.checkNotNull(viewedCount);
        long viewedCountValue = viewedCount;
        Long likedCount = zalveFen.getLikedCount();
        Intrinsics.checkNotNull(likedCount);
        long likedCountValue = likedCount;
        Boolean liked = zalveFen.isLiked();
        Intrinsics.checkNotNull(liked);
        boolean likedValue = liked;
        return new ZalveFenDetailViewData(id, image, sharedCountValue, viewedCountValue, likedCountValue, isUserSignedIn, likedValue);
    }

    /**
     * Public bridges for the Detail* classes. The load chain reaches emitLoadingForLoad,
     * mapToViewDataForLoad, emitSuccessForLoad and emitErrorForLoad; the toggle chain reaches the
     * ForLike set, whose bodies are identical.
     */
    public static void deliverLoadSuccess(ZalveFenDetailViewModel viewModel, ZalveFenDetailViewData viewData) {
        emitSuccessForLoad(viewModel, viewData);
    }

    public static void deliverLikeError(ZalveFenDetailViewModel viewModel, Throwable error) {
        emitErrorForLike(viewModel, error);
    }

    public static void deliverLikeSuccess(ZalveFenDetailViewModel viewModel, ZalveFenDetailViewData viewData) {
        emitSuccessForLike(viewModel, viewData);
    }

    public static void deliverLikeLoading(ZalveFenDetailViewModel viewModel, Disposable disposable) {
        emitLoadingForLike(viewModel, disposable);
    }

    /**
     * Called by DetailMarkLikedConsumer in loadZalveFen's chain; it sets loading through
     * emitLoadingForLoad.
     */
    public static void emitLoadingForUnlike(ZalveFenDetailViewModel viewModel, Disposable disposable) {
        emitLoadingForLoad(viewModel, disposable);
    }

    public static ZalveFenDetailViewData convertForLike(ZalveFenDetailViewModel viewModel, ZalveFen zalveFen) {
        return mapToViewDataForLike(viewModel, zalveFen);
    }

    public static void deliverLoadError(ZalveFenDetailViewModel viewModel, Throwable error) {
        emitErrorForLoad(viewModel, error);
    }

    public static ZalveFen mergeLikeResult(ZalveFen data, String likeResult) {
        return identityData(data, likeResult);
    }

    /**
     * Used by DetailMapDataFunction for loadZalveFen; toggleLike maps through convertForLike
     * instead.
     */
    public static ZalveFenDetailViewData mapToViewDataForUnlike(ZalveFenDetailViewModel viewModel, ZalveFen zalveFen) {
        return mapToViewDataForLoad(viewModel, zalveFen);
    }

    // Keeps the local result; the remote like response is ignored.
    private static final ZalveFen identityData(ZalveFen data, String noop) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A null second value would throw here, but likeRequest turns both completion and error
        // into "", so the zip never passes null.
        Intrinsics.checkNotNullParameter(noop, "<anonymous parameter 1>");
        return data;
    }

    public ZalveFenDetailViewModel(FirestoreQuoteRepository userRemoteDataStore,
            AppDataRepository appDataRepository, AnalyticsLogger analyticsService) {
        super();
        Intrinsics.checkNotNullParameter(userRemoteDataStore, "userRemoteDataStore");
        Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        this.userRemoteDataStore = userRemoteDataStore;
        this.appDataRepository = appDataRepository;
        this.analyticsService = analyticsService;
        // Both LiveData start with no value, so observers receive nothing until the first load or
        // event.
        this.detailState = new MutableLiveData<>();
        this.events = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
    }
}
