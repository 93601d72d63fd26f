package melrilio;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.v_2;

import app.quotes.AppDataRepository;
import app.quotes.ZalveFen;

import app.quotes.home.ItemType;
import app.quotes.home.ListItem;

import app.quotes2.Resource;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the photo screen's list as a Resource: loading, success with ListItems, or error.
 */
public final class ZalveFenViewModel extends ViewModel {
    private final AppDataRepository appDataRepository;
    private final ma.a_2 disposables;
    private final v_2<Resource<List<ListItem>>> photosLiveData;

    public ZalveFenViewModel(AppDataRepository appDataRepository) {
        Intrinsics.g(appDataRepository, "appDataRepository");
        this.appDataRepository = appDataRepository;
        this.photosLiveData = new v_2<>();
        // Every subscription started by loadPhotos is added here and released in onCleared.
        this.disposables = new ma.a_2();
    }

    public static void handlePhotos(ZalveFenViewModel viewModel, List list) {
        showPhotos(viewModel, list);
    }

    public static void handleRefreshResult(ZalveFenViewModel viewModel, ma.b_2 disposable) {
        showRefreshed(viewModel, disposable);
    }

    public static List mapPhotos(List photosDto) {
        return buildPhotoList(photosDto);
    }

    public static void handleError(ZalveFenViewModel viewModel, Throwable throwable) {
        showError(viewModel, throwable);
    }

    private static final void showRefreshed(ZalveFenViewModel viewModel, ma.b_2 disposable) {
        Intrinsics.g(viewModel, "this$0");
        // Posts a loading state. The argument itself is not read.
        viewModel.photosLiveData.n(Resource.Companion.loading());
    }

    /**
     * Each photo becomes one PHOTO_QUOTE ListItem, and output order follows getOrder. An empty
     * input gives an empty list.
     */
    private static final List buildPhotoList(List photosDto) {
        Intrinsics.g(photosDto, "photosDto");
        List list = new ArrayList();
        // photos sorted by their order value
        for (ZalveFen photo : (List<ZalveFen>) db.m_2.C(db.m_2.d(photosDto), new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                return fb.a_2.a(((ZalveFen) first).getOrder(), ((ZalveFen) second).getOrder());
            }
        })) {
            // The thumbnail, not a full-size image, is what the list displays.
            ZalveFenViewData viewData = new ZalveFenViewData(photo.getId(), photo.getThumbnail());
            list.add(new ListItem(ItemType.PHOTO_QUOTE, viewData));
        }
        return list;
    }

    private static final void showPhotos(ZalveFenViewModel viewModel, List list) {
        Intrinsics.g(viewModel, "this$0");
        v_2 photos = viewModel.photosLiveData;
        Resource.ResourceFactory factory = Resource.Companion;
        Intrinsics.f(list, "it");
        // The list is posted as success.
        photos.n(factory.success(list));
    }

    private static final void showError(ZalveFenViewModel viewModel, Throwable throwable) {
        Intrinsics.g(viewModel, "this$0");
        // The throwable is kept inside the error Resource for observers.
        viewModel.photosLiveData.n(Resource.Companion.error(throwable));
    }

    public final v_2<Resource<List<ListItem>>> getPhotos() {
        return this.photosLiveData;
    }

    public final void loadPhotos() {
        // Each call starts another load: loading is posted first, then the mapped list or the
        // error. Its subscription joins disposables.
        this.disposables.a(this.appDataRepository.getNorteVan().n(za.a_2.a()).k(la.a_2.a()).c(new RefreshConsumer(this)).j(new PhotosMapper()).l(new PhotosConsumer(this), new ErrorConsumer(this)));
    }

    @Override
    protected void onCleared() {
        // Releases all subscriptions collected from loadPhotos when the view model is cleared.
        this.disposables.e();
    }
}
