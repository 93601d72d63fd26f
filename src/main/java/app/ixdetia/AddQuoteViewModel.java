package app.ixdetia;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.v_2;

import app.cyrifen.Quote;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes2.Resource;

import java.util.List;
import java.util.UUID;

/**
 * Holds one quote being added or edited, plus the author list. Each operation reports loading,
 * success or error through its own result holder.
 */
public final class AddQuoteViewModel extends g0_2 {

    private final AppDataRepository appDataRepository;
    private final UserQuoteRepository userDataRepository;
    private final ma.a_2 disposables;

    /**
     * Null until a quote is loaded or saved. While it is null, refreshQuote, saveQuote and
     * deleteQuote do nothing.
     */
    private String currentQuoteId;
    private final v_2<Resource<List<String>>> quotesResult;
    private final v_2<Resource<Quote>> quoteResult;
    private final v_2<Resource<Boolean>> saveResult;
    private final v_2<Resource<Boolean>> deleteResult;
    private final v_2<Resource<Boolean>> updateResult;

    /**
     * The static helpers are called from the anonymous callbacks below with
     * AddQuoteViewModel.this. That is why each one takes the view model as its first argument.
     */
    private static final void postUpdateCompleted(AddQuoteViewModel addQuoteViewModel) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.updateResult.n(Resource.Companion.success(true));
    }

    private static final void postUpdateFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.updateResult.n(Resource.Companion.error(error));
    }

    private static final void postDeleteCompleted(AddQuoteViewModel addQuoteViewModel) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.deleteResult.n(Resource.Companion.success(true));
    }

    private static final void postDeleteFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.deleteResult.n(Resource.Companion.error(error));
    }

    /**
     * The loading helpers receive the subscription handle but never use it.
     */
    private static final void postDeleteLoading(AddQuoteViewModel addQuoteViewModel, ma.b_2 disposable) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.deleteResult.n(Resource.Companion.loading());
    }

    private static final void postListLoading(AddQuoteViewModel addQuoteViewModel, ma.b_2 disposable) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.quotesResult.n(Resource.Companion.loading());
    }

    private static final void postListSuccess(AddQuoteViewModel addQuoteViewModel, List list) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        v_2 liveData = addQuoteViewModel.quotesResult;

        Resource.ResourceFactory factory = Resource.Companion;

        pb.i_2.f(list, "data");
        liveData.n(factory.success(list));
    }

    private static final void postListFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        v_2 liveData = addQuoteViewModel.quotesResult;
        liveData.n(Resource.Companion.error(error));
    }

    private static final void postQuoteLoading(AddQuoteViewModel addQuoteViewModel, ma.b_2 disposable) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.quoteResult.n(Resource.Companion.loading());
    }

    /**
     * A null quote also clears currentQuoteId, so later save and delete calls are skipped.
     */
    private static final void postQuoteSuccess(AddQuoteViewModel addQuoteViewModel, Quote data) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        String id = null;
        if (data != null) {
            id = data.getId();
        }
        addQuoteViewModel.currentQuoteId = id;
        addQuoteViewModel.quoteResult.n(Resource.Companion.success(data));
    }

    private static final void postQuoteFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.quoteResult.n(Resource.Companion.error(error));
    }

    private static final void postSaveLoading(AddQuoteViewModel addQuoteViewModel, ma.b_2 disposable) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.saveResult.n(Resource.Companion.loading());
    }

    /**
     * Takes the id emitted by the save, after which saveQuote and deleteQuote act on that quote.
     */
    private static final void postSaveSuccess(AddQuoteViewModel addQuoteViewModel, String id) {
        pb.i_2.g(addQuoteViewModel, "this$0");

        addQuoteViewModel.currentQuoteId = id;
        addQuoteViewModel.saveResult.n(Resource.Companion.success(true));
    }

    private static final void postSaveFailed(AddQuoteViewModel addQuoteViewModel, Throwable error) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.saveResult.n(Resource.Companion.error(error));
    }

    private static final void postUpdateLoading(AddQuoteViewModel addQuoteViewModel, ma.b_2 disposable) {
        pb.i_2.g(addQuoteViewModel, "this$0");
        addQuoteViewModel.updateResult.n(Resource.Companion.loading());
    }

    /**
     * All five result holders are created once and are final. The getters therefore always return
     * the same instance, and an observer attached once sees every later result.
     */
    public AddQuoteViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository) {
        pb.i_2.g(appDataRepository, "appDataRepository");
        pb.i_2.g(userDataRepository, "userDataRepository");
        this.appDataRepository = appDataRepository;
        this.userDataRepository = userDataRepository;
        this.disposables = new ma.a_2();
        this.quotesResult = new v_2<>();
        this.quoteResult = new v_2<>();
        this.saveResult = new v_2<>();
        this.deleteResult = new v_2<>();
        this.updateResult = new v_2<>();
    }

    public final v_2<Resource<Boolean>> getSaveResult() {
        return this.saveResult;
    }

    public final v_2<Resource<List<String>>> getQuotesResult() {
        return this.quotesResult;
    }

    public final v_2<Resource<Boolean>> getUpdateResult() {
        return this.updateResult;
    }

    public final v_2<Resource<Boolean>> getDeleteResult() {
        return this.deleteResult;
    }

    public final v_2<Resource<Quote>> getQuoteResult() {
        return this.quoteResult;
    }

    /**
     * Re-reads the current quote by id; does nothing before one has been loaded or saved.
     */
    public final void refreshQuote() {
        String id = this.currentQuoteId;
        if (id == null) {
            return;
        }
        loadQuote(id);
    }

    /**
     * Each call starts a new subscription; earlier ones are left in disposables.
     */
    public final void loadQuotes() {
        ma.b_2 disposable = this.appDataRepository.getMyQuoteAuthors().n(za.a_2.a()).k(la.a_2.a()).c(new oa.d_2() { @Override public final void accept(Object value) { postListLoading(AddQuoteViewModel.this, (ma.b_2)value); } })
                .l(new oa.d_2() { @Override public final void accept(Object value) {postListSuccess(AddQuoteViewModel.this, (List)value); } }, new oa.d_2() { @Override public final void accept(Object value) { postListFailed(AddQuoteViewModel.this, (Throwable)value); } });

        // The returned handle must be added here; nothing else keeps it.
        this.disposables.a( disposable);
    }

    /**
     * On success, currentQuoteId follows the loaded quote's id, or becomes null.
     */
    public final void loadQuote(String id) {
        pb.i_2.g(id, "id");

        ma.b_2 disposable = userDataRepository.getQuote(id)
                .n(za.a_2.a())
                .k(la.a_2.a()).c(new oa.d_2() {
            @Override
            public final void accept(Object value) {
                postQuoteLoading(AddQuoteViewModel.this,
                        (ma.b_2)value);
            }
        })
                .l(new oa.d_2() {
                    @Override
                    public final void accept(Object value) {
                        postQuoteSuccess(AddQuoteViewModel.this, (Quote)value);
                    }
                }, new oa.d_2() {
                    @Override
                    public final void accept(Object value) {
                        postQuoteFailed(AddQuoteViewModel.this, (Throwable)value);
                    }
                });

        this.disposables.a( disposable);
    }

    /**
     * The only place that acts on disposables; it calls e() on the container.
     */
    @Override
    final protected void d() {
        this.disposables.e();
    }



    /**
     * Creates a new quote on every call, so calling twice stores two quotes with different ids.
     */
    public final void addQuote(String quote, String author, String tags) {
        pb.i_2.g(quote, "quote");
        pb.i_2.g(author, "author");
        pb.i_2.g(tags, "tags");

        // The id is a fresh random UUID string and the timestamp is the current time in
        // milliseconds.
        String id = UUID.randomUUID().toString();
        pb.i_2.f(id, "randomUUID().toString()");

        Quote newQuote =
                new Quote(id, quote, author, tags, System.currentTimeMillis());

        ma.b_2 disposable = this.userDataRepository.saveQuote(newQuote)
                .n(za.a_2.a())
                .n(la.a_2.a())
                .k(la.a_2.a())
                .c(new oa.d_2() {
            @Override
            public final void accept(Object value) {
                postSaveLoading(AddQuoteViewModel.this, (ma.b_2)value);
            }
        }).l(new oa.d_2() {
            @Override
            public final void accept(Object value) {
                postSaveSuccess(AddQuoteViewModel.this, (String)value);
            }
        }, new oa.d_2() {
            @Override
            public final void accept(Object value) {
                postSaveFailed(AddQuoteViewModel.this, (Throwable)value);
            }
        });

        this.disposables.a( disposable);
    }

    /**
     * Edits the quote held in currentQuoteId; with no current id the call is silently ignored.
     */
    public final void saveQuote(String quote, String author, String tags) {
        pb.i_2.g(quote, "quote");
        pb.i_2.g(author, "author");
        pb.i_2.g(tags, "tags");

        String id = this.currentQuoteId;
        if (id != null) {
            // Keeps the same id but replaces the text, author, tags and timestamp.
            Quote updatedQuote =new Quote(id, quote, author, tags, System.currentTimeMillis());

            ma.b_2 disposable = this.userDataRepository.updateQuote(updatedQuote)
                    .k(za.a_2.a())
                    .f(la.a_2.a()).d(new oa.d_2() {
                @Override
                public final void accept(Object value) {
                    postDeleteLoading(AddQuoteViewModel.this, (ma.b_2)value);
                }
            }).i(new oa.a_2() {
                @Override
                public final void run() {
                    postDeleteCompleted(AddQuoteViewModel.this);
                }
            }, new oa.d_2() {
                @Override
                public final void accept(Object value) {
                    postDeleteFailed(AddQuoteViewModel.this, (Throwable)value);
                }
            });
            this.disposables.a( disposable);
        }
    }

    /**
     * Acts only when currentQuoteId is set; nothing here clears it after completion.
     */
    public final void deleteQuote() {
        String id = this.currentQuoteId;
        if (id != null) {

            ma.b_2 disposable = this.userDataRepository.deleteQuote(id).k(za.a_2.a())
                    .f(la.a_2.a()).d(new oa.d_2() {
                @Override
                public final void accept(Object value) {
                    postUpdateLoading(AddQuoteViewModel.this, (ma.b_2)value);
                }
            }).i(new oa.a_2() {
                @Override
                public final void run() {
                    postUpdateCompleted(AddQuoteViewModel.this);
                }
            }, new oa.d_2() {
                @Override
                public final void accept(Object value) {
                    postUpdateFailed(AddQuoteViewModel.this, (Throwable)value);
                }
            });
            this.disposables.a( disposable);

        }
    }
}
