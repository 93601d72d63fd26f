/*
 * Loads the photo list from AppDataRepository and publishes its progress as Resource values in one
 * LiveData for the UI. loadPhotos subscribes to the repository stream with the work on the io
 * scheduler and delivery on the main thread. On subscribe it posts loading, then maps each emitted
 * photo list to ListItem rows and posts success or error. The small consumer and mapper classes
 * call the public static handlers, which forward to private ones that take the view model
 * explicitly. Every subscription is held in a CompositeDisposable that onCleared clears.
 */
package melrilio;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import app.quotes.AppDataRepository;
import app.quotes.ZalveFen;

import app.quotes.home.ItemType;
import app.quotes.home.ListItem;

import app.quotes2.Resource;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ZalveFenViewModel extends ViewModel {
    private final AppDataRepository appDataRepository;
    private final CompositeDisposable disposables;
    /**
     * LiveData.setValue must run on the main thread; the success and error posts reach it there
     * through observeOn.
     */
    private final MutableLiveData<Resource<List<ListItem>>> photosLiveData;

    public ZalveFenViewModel(AppDataRepository appDataRepository) {
        Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
        this.appDataRepository = appDataRepository;
        this.photosLiveData = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
    }

    public static void handlePhotos(ZalveFenViewModel viewModel, List list) {
        showPhotos(viewModel, list);
    }

    public static void handleRefreshResult(ZalveFenViewModel viewModel, Disposable disposable) {
        showRefreshed(viewModel, disposable);
    }

    public static List mapPhotos(List photosDto) {
        return buildPhotoList(photosDto);
    }

    public static void handleError(ZalveFenViewModel viewModel, Throwable throwable) {
        showError(viewModel, throwable);
    }

    private static final void showRefreshed(ZalveFenViewModel viewModel, Disposable disposable) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Runs when the stream is subscribed, so observers see loading before any result arrives.
        viewModel.photosLiveData.setValue(Resource.Companion.loading());
    }

    /**
     * Each photo becomes one PHOTO_QUOTE ListItem, and unseen photos come first. An empty
     * input gives an empty list.
     */
    private static final List buildPhotoList(List photosDto) {
        Intrinsics.checkNotNullParameter(photosDto, "photosDto");
        List list = new ArrayList();
        // photos sorted by their viewed flag, unseen first
        for (ZalveFen photo : (List<ZalveFen>) CollectionsKt.sortedWith(photosDto, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                // compareValues on Booleans puts false before true, and sortedWith keeps equal
                // elements in order, so flags [true, false, true] come out as [false, true, true]
                // with the two viewed photos in their original order.
                return ComparisonsKt.compareValues(((ZalveFen) first).isViewed(), ((ZalveFen) second).isViewed());
            }
        })) {
            // Only the id and the thumbnail go into the row; the thumbnail is the image the view
            // holder later loads.
            ZalveFenViewData viewData = new ZalveFenViewData(photo.getId(), photo.getThumbnail());
            list.add(new ListItem(ItemType.PHOTO_QUOTE, viewData));
        }
        return list;
    }

    private static final void showPhotos(ZalveFenViewModel viewModel, List list) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        MutableLiveData photos = viewModel.photosLiveData;
        Resource.ResourceFactory factory = Resource.Companion;
        // Kotlin's not-null check on the emitted list, which throws before setValue if the list is
        // null.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        photos.setValue(factory.success(list));
    }

    private static final void showError(ZalveFenViewModel viewModel, Throwable throwable) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.photosLiveData.setValue(Resource.Companion.error(throwable));
    }

    public final MutableLiveData<Resource<List<ListItem>>> getPhotos() {
        return this.photosLiveData;
    }

    public final void loadPhotos() {
        // Order matters: subscribeOn runs the repository work on io, observeOn moves the mapping
        // and both consumers to the main thread, and the returned Disposable is tracked so
        // onCleared can stop delivery. Each call adds another subscription without cancelling
        // earlier ones.
        this.disposables.add(this.appDataRepository.getNorteVan().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new RefreshConsumer(this)).map(new PhotosMapper()).subscribe(new PhotosConsumer(this), new ErrorConsumer(this)));
    }

    @Override
    protected void onCleared() {
        // clear disposes every tracked subscription so no result is posted after the view model is
        // cleared, and it leaves the composite usable.
        this.disposables.clear();
    }
}
