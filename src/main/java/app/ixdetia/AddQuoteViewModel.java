/*
 * Loads an author list and single quotes, and adds, updates or deletes quotes through two
 * repositories, subscribing on the io scheduler and delivering results on the Android main thread.
 * Each operation publishes into its own LiveData a loading Resource when it is subscribed, then a
 * success or error Resource from the matching post helper. currentQuoteId is the shared state: a
 * loaded or newly saved quote sets it, and refreshQuote, saveQuote and deleteQuote act on it, so
 * loadQuote or addQuote must succeed before those three do anything. Every subscription goes into
 * one CompositeDisposable that onCleared empties.
 */
package app.ixdetia;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import app.cyrifen.Quote;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes2.Resource;

import java.util.List;
import java.util.UUID;

public final class AddQuoteViewModel extends ViewModel {

    /**
     * Supplies the list of strings that loadQuotes publishes, read through getMyQuoteAuthors.
     */
    private final AppDataRepository appDataRepository;
    /**
     * Handles every single-quote read and write here: getQuote, saveQuote, updateQuote and
     * deleteQuote.
     */
    private final UserQuoteRepository userDataRepository;
    /**
     * Collects each subscription started by this view model so onCleared can cancel any still
     * running and no callback writes to LiveData afterwards.
     */
    private final CompositeDisposable disposables;

    /**
     * Id of the quote being edited; null until loadQuote or addQuote succeeds, and set back to
     * null when loadQuote emits a null quote.
     */
    private String currentQuoteId;
    /**
     * Each LiveData below carries the Loading, Success or Error Resource of one operation, and
     * each starts empty until that operation first runs.
     */
    private final MutableLiveData<Resource<List<String>>> quotesResult;
    private final MutableLiveData<Resource<Quote>> quoteResult;
    private final MutableLiveData<Resource<Boolean>> saveResult;
    private final MutableLiveData<Resource<Boolean>> deleteResult;
    private final MutableLiveData<Resource<Boolean>> updateResult;

    /**
     * The post helpers run as subscriber callbacks on the main thread, where LiveData.setValue
     * must be called; each one first fails fast if the view model reference is null.
     */
    private static final void postUpdateCompleted(AddQuoteViewModel addQuoteViewModel) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        // The update completes without a value, so success carries only true.
        addQuoteViewModel.updateResult.setValue(Resource.Companion.success(true));
    }

    private static final void postUpdateFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.updateResult.setValue(Resource.Companion.error(error));
    }

    private static final void postDeleteCompleted(AddQuoteViewModel addQuoteViewModel) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.deleteResult.setValue(Resource.Companion.success(true));
    }

    private static final void postDeleteFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.deleteResult.setValue(Resource.Companion.error(error));
    }

    /**
     * The Disposable is not used; the helper only has to run at subscription time so that
     * observers see Loading before any result.
     */
    private static final void postDeleteLoading(AddQuoteViewModel addQuoteViewModel, Disposable disposable) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.deleteResult.setValue(Resource.Companion.loading());
    }

    private static final void postListLoading(AddQuoteViewModel addQuoteViewModel, Disposable disposable) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.quotesResult.setValue(Resource.Companion.loading());
    }

    private static final void postListSuccess(AddQuoteViewModel addQuoteViewModel, List list) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        MutableLiveData liveData = addQuoteViewModel.quotesResult;

        Resource.ResourceFactory factory = Resource.Companion;

        // Rejects a null list before publishing it as success.
        Intrinsics.checkNotNullExpressionValue(list, "data");
        liveData.setValue(factory.success(list));
    }

    private static final void postListFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        MutableLiveData liveData = addQuoteViewModel.quotesResult;
        liveData.setValue(Resource.Companion.error(error));
    }

    private static final void postQuoteLoading(AddQuoteViewModel addQuoteViewModel, Disposable disposable) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.quoteResult.setValue(Resource.Companion.loading());
    }

    /**
     * A null quote is accepted: success still carries null, and currentQuoteId becomes null, so
     * saveQuote and deleteQuote then do nothing until a quote is loaded or added.
     */
    private static final void postQuoteSuccess(AddQuoteViewModel addQuoteViewModel, Quote data) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        String id = null;
        if (data != null) {
            id = data.getId();
        }
        addQuoteViewModel.currentQuoteId = id;
        addQuoteViewModel.quoteResult.setValue(Resource.Companion.success(data));
    }

    private static final void postQuoteFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.quoteResult.setValue(Resource.Companion.error(error));
    }

    private static final void postSaveLoading(AddQuoteViewModel addQuoteViewModel, Disposable disposable) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.saveResult.setValue(Resource.Companion.loading());
    }

    /**
     * Stores the id emitted by the save so later saveQuote calls update this quote and deleteQuote
     * can remove it; observers receive only true, not the id.
     */
    private static final void postSaveSuccess(AddQuoteViewModel addQuoteViewModel, String id) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");

        addQuoteViewModel.currentQuoteId = id;
        addQuoteViewModel.saveResult.setValue(Resource.Companion.success(true));
    }

    private static final void postSaveFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.saveResult.setValue(Resource.Companion.error(error));
    }

    private static final void postUpdateLoading(AddQuoteViewModel addQuoteViewModel, Disposable disposable) {
        Intrinsics.checkNotNullParameter(addQuoteViewModel, "this$0");
        addQuoteViewModel.updateResult.setValue(Resource.Companion.loading());
    }

    public AddQuoteViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository) {
        Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        this.appDataRepository = appDataRepository;
        this.userDataRepository = userDataRepository;
        this.disposables = new CompositeDisposable();
        this.quotesResult = new MutableLiveData<>();
        this.quoteResult = new MutableLiveData<>();
        this.saveResult = new MutableLiveData<>();
        this.deleteResult = new MutableLiveData<>();
        this.updateResult = new MutableLiveData<>();
    }

    public final MutableLiveData<Resource<Boolean>> getSaveResult() {
        return this.saveResult;
    }

    public final MutableLiveData<Resource<List<String>>> getQuotesResult() {
        return this.quotesResult;
    }

    public final MutableLiveData<Resource<Boolean>> getUpdateResult() {
        return this.updateResult;
    }

    public final MutableLiveData<Resource<Boolean>> getDeleteResult() {
        return this.deleteResult;
    }

    public final MutableLiveData<Resource<Quote>> getQuoteResult() {
        return this.quoteResult;
    }

    /**
     * Reloads the current quote by its id; when no id is known it returns without emitting
     * anything.
     */
    public final void refreshQuote() {
        String id = this.currentQuoteId;
        if (id == null) {
            return;
        }
        loadQuote(id);
    }

    /**
     * Fetches the author list: quotesResult gets Loading on subscription, then Success with the
     * list or Error with the failure.
     */
    public final void loadQuotes() {
        Disposable disposable = this.appDataRepository.getMyQuoteAuthors().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer() { @Override public final void accept(Object value) { postListLoading(AddQuoteViewModel.this, (Disposable)value); } })
                .subscribe(new Consumer() { @Override public final void accept(Object value) {postListSuccess(AddQuoteViewModel.this, (List)value); } }, new Consumer() { @Override public final void accept(Object value) { postListFailed(AddQuoteViewModel.this, (Throwable)value); } });

        // Registered so onCleared can stop the fetch if it is still in flight.
        this.disposables.add( disposable);
    }

    /**
     * Example: loadQuote("q1") emitting a quote whose id is "q1" sets currentQuoteId to "q1", so
     * refreshQuote reloads "q1" and saveQuote updates it.
     */
    public final void loadQuote(String id) {
        Intrinsics.checkNotNullParameter(id, "id");

        // The repository call is subscribed on io and results are observed on the main thread,
        // which the setValue calls in the post helpers need.
        Disposable disposable = userDataRepository.getQuote(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer() {
            @Override
            public final void accept(Object value) {
                postQuoteLoading(AddQuoteViewModel.this,
                        (Disposable)value);
            }
        })
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object value) {
                        postQuoteSuccess(AddQuoteViewModel.this, (Quote)value);
                    }
                }, new Consumer() {
                    @Override
                    public final void accept(Object value) {
                        postQuoteFailed(AddQuoteViewModel.this, (Throwable)value);
                    }
                });

        this.disposables.add( disposable);
    }

    @Override
    final protected void onCleared() {
        this.disposables.clear();
    }



    /**
     * Always creates a new quote: a fresh random UUID and the current time in milliseconds, so
     * calling it twice stores two quotes rather than updating one.
     */
    public final void addQuote(String quote, String author, String tags) {
        Intrinsics.checkNotNullParameter(quote, "quote");
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(tags, "tags");

        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");

        Quote newQuote =
                new Quote(id, quote, author, tags, System.currentTimeMillis());

        Disposable disposable = this.userDataRepository.saveQuote(newQuote)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer() {
            @Override
            public final void accept(Object value) {
                postSaveLoading(AddQuoteViewModel.this, (Disposable)value);
            }
        }).subscribe(new Consumer() {
            @Override
            public final void accept(Object value) {
                // The save emits a String id, which becomes currentQuoteId.
                postSaveSuccess(AddQuoteViewModel.this, (String)value);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object value) {
                postSaveFailed(AddQuoteViewModel.this, (Throwable)value);
            }
        });

        this.disposables.add( disposable);
    }

    /**
     * Overwrites the current quote with the given fields, keeping its id and stamping the current
     * time; without a current id it returns and updateResult stays unchanged.
     */
    public final void saveQuote(String quote, String author, String tags) {
        Intrinsics.checkNotNullParameter(quote, "quote");
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(tags, "tags");

        String id = this.currentQuoteId;
        if (id != null) {
            Quote updatedQuote =new Quote(id, quote, author, tags, System.currentTimeMillis());

            // The update completes without a value, so success is handled by an Action rather than
            // a Consumer.
            Disposable disposable = this.userDataRepository.updateQuote(updatedQuote)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer() {
                @Override
                public final void accept(Object value) {
                    postUpdateLoading(AddQuoteViewModel.this, (Disposable)value);
                }
            }).subscribe(new Action() {
                @Override
                public final void run() {
                    postUpdateCompleted(AddQuoteViewModel.this);
                }
            }, new Consumer() {
                @Override
                public final void accept(Object value) {
                    postUpdateFailed(AddQuoteViewModel.this, (Throwable)value);
                }
            });
            this.disposables.add( disposable);
        }
    }

    /**
     * Deletes the current quote and emits nothing while currentQuoteId is null; a successful
     * delete leaves currentQuoteId unchanged.
     */
    public final void deleteQuote() {
        String id = this.currentQuoteId;
        if (id != null) {

            Disposable disposable = this.userDataRepository.deleteQuote(id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer() {
                @Override
                public final void accept(Object value) {
                    postDeleteLoading(AddQuoteViewModel.this, (Disposable)value);
                }
            }).subscribe(new Action() {
                @Override
                public final void run() {
                    postDeleteCompleted(AddQuoteViewModel.this);
                }
            }, new Consumer() {
                @Override
                public final void accept(Object value) {
                    postDeleteFailed(AddQuoteViewModel.this, (Throwable)value);
                }
            });
            this.disposables.add( disposable);

        }
    }
}
