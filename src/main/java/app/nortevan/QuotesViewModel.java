/*
 * Loads viewed quotes from AppDataRepository and exposes them as a LiveData of Resource-wrapped
 * ListItem lists. loadPhotos subscribes on the io scheduler, observes on the Android main thread,
 * and wires four small callback classes back into static bridges here: subscription publishes a
 * loading state, PhotoListMapper converts ZalveFen objects into PHOTO_QUOTE items, and the result
 * or failure becomes a success or error state. All subscriptions share one CompositeDisposable
 * that is cleared when the view model is cleared.
 */
package app.nortevan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.quotes.AppDataRepository;
import app.quotes.ZalveFen;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes2.Resource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import melrilio.ZalveFenViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel that manages photo quotes data using AppDataRepository.
 */
public final class QuotesViewModel extends ViewModel {
	public static List mapPhotos(List list) {
		return buildPhotoItems(list);
	}

	public static void onPhotosLoaded(QuotesViewModel viewModel, List list) {
		showPhotos(viewModel, list);
	}

	public static void onSyncFinished(QuotesViewModel viewModel, Disposable disposable) {
		showLoading(viewModel, disposable);
	}

	public static void onLoadError(QuotesViewModel viewModel, Throwable error) {
		showError(viewModel, error);
	}

	/**
	 * Order is kept: a list of two ZalveFen objects yields two PHOTO_QUOTE items in the same
	 * order, each carrying that object's id and thumbnail; an empty list yields an empty list, and
	 * a null list throws from the null check.
	 */
	private static List buildPhotoItems(List photosDto) {
		Intrinsics.checkNotNullParameter(photosDto, "photosDto");
		List items = new ArrayList();

		for (ZalveFen zalveFen : (List<ZalveFen>) photosDto) {
			ZalveFenViewData data = new ZalveFenViewData(zalveFen.getId(), zalveFen.getThumbnail());
			items.add(new ListItem(ItemType.PHOTO_QUOTE, data));
		}

		return items;
	}
	private final AppDataRepository repository;
	/**
	 * Holds the latest state for observers: loading when a load is subscribed, then success with
	 * the items or error with the Throwable.
	 */
	private final MutableLiveData<Resource<List<ListItem>>> photos = new MutableLiveData();
	private final CompositeDisposable disposables = new CompositeDisposable();

	@Override
	protected void onCleared() {
		// Disposes every subscription added by loadPhotos so no callback writes to photos after
		// the view model is gone.
		this.disposables.clear();
	}

	public final MutableLiveData<Resource<List<ListItem>>> getPhotos() {
		return this.photos;
	}

	/**
	 * Each call adds a separate subscription, and earlier ones are not disposed before onCleared.
	 * The map step sits after observeOn, so item mapping runs on the main thread.
	 */
	public final void loadPhotos() {
		this.disposables.add(
			this.repository.getViewedQuotes()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(
					new SyncConsumer(this)
				)
				.map(
					new PhotoListMapper()
				)
				.subscribe(
					new PhotosLoadedConsumer(this),
					new LoadErrorConsumer(this)
				)
		);
	}

	/**
	 * The Disposable from doOnSubscribe is ignored; only the loading state is published.
	 */
	private static final void showLoading(final QuotesViewModel viewModel, Disposable disposable) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.photos.setValue(Resource.Companion.loading());
	}

	/**
	 * The items arrive already mapped to ListItem by PhotoListMapper, not as raw ZalveFen
	 * objects.
	 */
	private static final void showPhotos(QuotesViewModel viewModel, List items) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		MutableLiveData liveData = viewModel.photos;
		Resource.ResourceFactory factory = Resource.Companion;
		Intrinsics.checkNotNullExpressionValue(items, "it");
		liveData.setValue(factory.success(items));
	}

	private static final void showError(QuotesViewModel viewModel, Throwable error) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.photos.setValue(Resource.Companion.error(error));
	}

	public QuotesViewModel(AppDataRepository appDataRepository) {
		super();
		Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
		this.repository = appDataRepository;
	}
}
