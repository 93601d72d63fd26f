/*
 * Loads the author list from QuoteRemoteSource and publishes its progress as Resource values in
 * one MutableLiveData, which AuthorListFragment observes. loadAuthors subscribes through the three
 * author consumer classes. These route back into the static on* methods and from there to
 * postLoading, postAuthors or postError, with loading published when the subscription starts. All
 * subscriptions are held in one CompositeDisposable, which is cleared in onCleared.
 */
package app.author;

import androidx.lifecycle.ViewModel;

import app.quotes.QuoteRemoteSource;
import app.quotes.dao.Author;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes2.Resource;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AuthorsViewModel extends ViewModel {
    private final QuoteRemoteSource appDataRepository;
    private final androidx.lifecycle.MutableLiveData<Resource<List<ListItem>>> authorsLiveData;
    /**
     * Each loadAuthors call adds one subscription here, and none is removed until onCleared
     * disposes them all.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public AuthorsViewModel(QuoteRemoteSource appDataRepository) {
        Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
        this.appDataRepository = appDataRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.authorsLiveData = new androidx.lifecycle.MutableLiveData<>();
    }

    public final androidx.lifecycle.MutableLiveData<Resource<List<ListItem>>> getAuthorsLiveData() {
        return this.authorsLiveData;
    }

    // Loads all authors in the background and publishes loading, result or error
    public final void loadAuthors() {
        // The fetch runs on the io scheduler and results are delivered on the Android main thread,
        // which LiveData.setValue in the post methods requires.
        this.disposables.add(this.appDataRepository.getAllAuthors().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new AuthorsStartConsumer(this)).subscribe(new AuthorsSuccessConsumer(this), new AuthorsErrorConsumer(this)));
    }

    public static void onAuthorsError(AuthorsViewModel authorsViewModel, Throwable th) {
        postError(authorsViewModel, th);
    }

    public static void onAuthorsSuccess(AuthorsViewModel authorsViewModel, List list) {
        postAuthors(authorsViewModel, list);
    }

    public static void onAuthorsStart(AuthorsViewModel authorsViewModel, io.reactivex.disposables.Disposable disposable) {
        postLoading(authorsViewModel, disposable);
    }

    /**
     * The io.reactivex.disposables.Disposable argument is unused; only the loading state is published.
     */
    private static final void postLoading(AuthorsViewModel this$0, io.reactivex.disposables.Disposable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.authorsLiveData.setValue(Resource.Companion.loading());
    }

    private static final void postAuthors(AuthorsViewModel this$0, List data) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(data, "data");
        Iterable<Author> authors = data;
        // The list's size becomes the initial capacity, with 10 used only when the input is not a
        // Collection. For 25 authors, the new list starts with room for 25 and ends up holding 25
        // ListItems of type AUTHOR in the same order.
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(authors, 10));
        for (Author author : authors) {
            ListItem listItem = new ListItem(ItemType.AUTHOR, author);
            items.add(listItem);
        }
        this$0.authorsLiveData.setValue(Resource.Companion.success((List) items));
    }

    private static final void postError(AuthorsViewModel this$0, Throwable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.authorsLiveData.setValue(Resource.Companion.error(it));
    }

    @Override
    protected void onCleared() {
        // Disposing pending loads here stops a finished view model from receiving results and
        // releases the running repository call.
        this.disposables.clear();
    }
}
