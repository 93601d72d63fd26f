package app.nortevan;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.v_2;

import app.quotes.AppDataRepository;
import app.quotes.ZalveFen;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes2.Resource;

import ma.CompositeDisposable;
import ma.Disposable;

import pb.Intrinsics;

import melrilio.ZalveFenViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel that manages photo quotes data using AppDataRepository.
 */
public final class QuotesViewModel extends g0_2 {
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
	 * Builds one PHOTO_QUOTE item per quote, in input order, carrying only the id and thumbnail.
	 * An empty list gives an empty result.
	 */
	private static List buildPhotoItems(List photosDto) {
		Intrinsics.g(photosDto, "photosDto");
		List items = new ArrayList();

		for (ZalveFen zalveFen : (List<ZalveFen>) photosDto) {
			ZalveFenViewData data = new ZalveFenViewData(zalveFen.getId(), zalveFen.getThumbnail());
			items.add(new ListItem(ItemType.PHOTO_QUOTE, data));
		}

		return items;
	}
	private final AppDataRepository repository;
	/**
	 * The single stream of loading, success and error states for the photo list, exposed through
	 * getPhotos.
	 */
	private final v_2<Resource<List<ListItem>>> photos = new v_2();
	private final CompositeDisposable disposables = new CompositeDisposable();

	@Override
	protected void d() {
		this.disposables.e();
	}

	public final v_2<Resource<List<ListItem>>> getPhotos() {
		return this.photos;
	}

	/**
	 * Each call registers another subscription in disposables, alongside any earlier ones still
	 * held there.
	 */
	public final void loadPhotos() {
		this.disposables.a(
			this.repository.getViewedQuotes()
				.n(za.a_2.a())
				.k(la.a_2.a())
				.c(
					new SyncConsumer(this)
				)
				.j(
					new PhotoListMapper()
				)
				.l(
					new PhotosLoadedConsumer(this),
					new LoadErrorConsumer(this)
				)
		);
	}

	/**
	 * The Disposable argument is ignored; only the loading state is published.
	 */
	private static final void showLoading(final QuotesViewModel viewModel, Disposable disposable) {
		Intrinsics.g(viewModel, "this$0");
		viewModel.photos.n(Resource.Companion.loading());
	}

	/**
	 * The items arrive already mapped to ListItem by PhotoListMapper, not as raw ZalveFen
	 * objects.
	 */
	private static final void showPhotos(QuotesViewModel viewModel, List items) {
		Intrinsics.g(viewModel, "this$0");
		v_2 liveData = viewModel.photos;
		Resource.ResourceFactory factory = Resource.Companion;
		Intrinsics.f(items, "it");
		liveData.n(factory.success(items));
	}

	private static final void showError(QuotesViewModel viewModel, Throwable error) {
		Intrinsics.g(viewModel, "this$0");
		viewModel.photos.n(Resource.Companion.error(error));
	}

	public QuotesViewModel(AppDataRepository appDataRepository) {
		super();
		Intrinsics.g(appDataRepository, "appDataRepository");
		this.repository = appDataRepository;
	}
}
