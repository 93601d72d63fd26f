/*
 * Searches authors, categories and quotes through AppDataRepository and publishes the outcome as a
 * Resource in the results LiveData. search requests the three lists and hands them together to a
 * callback. That callback flattens them into one ListItem list, with a header row before each
 * non-empty group and the query highlighted in every row. Further callbacks then post loading,
 * success or error. A counter tags each search so that only the newest one may post success or
 * error. Each registration is kept in disposables, on which onCleared calls c.
 */
package com.beltenex.quotes.ui.explore.authors;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import c.d.m;
import c.d.q;

import com.beltenex.quotes.Resource;
import com.beltenex.quotes.model.ListItem;
import com.beltenex.quotes.model.ListItemType;
import com.beltenex.quotes.repository.AppDataRepository;
import com.beltenex.quotes.repository.local.Author;
import com.beltenex.quotes.repository.local.Category;
import com.beltenex.quotes.repository.local.Quote;

import java.util.ArrayList;
import java.util.List;

public final class SearchViewModel extends ViewModel {
    private final Context context;
    private final AppDataRepository appDataRepository;
    private final c.d.b.a_2 disposables;

    private final MutableLiveData<Resource<List<ListItem>>> results;

    /**
     * Raised by one on every search; comparing a search's captured id against it tells whether a
     * newer search has started since.
     */
    private int latestSearch;

    public SearchViewModel(Context context, AppDataRepository appDataRepository) {
        this.context = context;
        this.appDataRepository = appDataRepository;
        this.disposables = new c.d.b.a_2();
        this.results = new MutableLiveData<>();
    }

    public final MutableLiveData<Resource<List<ListItem>>> getResults() {
        return results;
    }

    public final void search(final String query, final Integer accentColor) {
        // Typing "a" and then "ab" gives ids 1 and 2; if the results for id 1 arrive after the
        // second search began, latestSearch is 2 and they are ignored.
        final int searchId = ++latestSearch;
        m<List<Author>> authorResults = appDataRepository.searchAuthors(query);
        m<List<Category>> categoryResults = appDataRepository.searchCategories(query);
        m<List<Quote>> quoteResults = appDataRepository.searchQuotes(query);

        final m zipped = m
                .a((q) authorResults, (q) categoryResults, (q) quoteResults, new c.d.d.f_2() {
                    @Override
                    public Object a(Object authors, Object categories, Object quotes) {
                        return apply((List<Author>) authors, (List<Category>) categories, (List<Quote>) quotes);
                    }

                    // Groups are built in the fixed order authors, categories, quotes, and an
                    // empty group gets no header. For example, one matching author, no categories
                    // and two quotes give five rows: "Authors" header, the author, "Quotes"
                    // header, then the two quotes.
                    public final ArrayList<ListItem> apply(List<Author> authors, List<Category> categories,
                            List<Quote> quotes) {
                        Log.d("XXX", "C: " + categories.size() + " | A: " + authors.size() + " | Q: " + quotes.size());

                        ArrayList<ListItem> items = new ArrayList<>();

                        if (!authors.isEmpty()) {
                            items.add(new ListItem(null, null, new SpannableString("Authors"), null,
                                    ListItemType.SEPARATOR));
                            List<ListItem> authorItems = new ArrayList<>();
                            for (Author author : authors) {
                                // The ListItem arguments are id, image URL, highlighted text,
                                // secondary text and type. Only authors get an image, and only
                                // quotes fill the secondary text, with the author's name.
                                authorItems.add(new ListItem(author.getId(), author.getImageUrl(),
                                        highlightMatch(query, author.getName(), accentColor), null,
                                        ListItemType.AUTHOR));
                            }
                            items.addAll(authorItems);
                        }

                        if (!categories.isEmpty()) {
                            items.add(new ListItem(null, null, new SpannableString("Categories"), null,
                                    ListItemType.SEPARATOR));
                            List<ListItem> categoryItems = new ArrayList<>();
                            for (Category category : categories) {
                                categoryItems.add(new ListItem(category.getId(), null,
                                        highlightMatch(query, category.getName(), accentColor), null,
                                        ListItemType.CATEGORY));
                            }
                            items.addAll(categoryItems);
                        }

                        if (!quotes.isEmpty()) {
                            items.add(new ListItem(null, null, new SpannableString("Quotes"), null,
                                    ListItemType.SEPARATOR));
                            List<ListItem> quoteItems = new ArrayList<>();
                            for (Quote quote : quotes) {
                                quoteItems.add(new ListItem(quote.getId(), null,
                                        highlightMatch(query, quote.getText(), accentColor), quote.getAuthorName(),
                                        ListItemType.QUOTE));
                            }
                            items.addAll(quoteItems);
                        }

                        return items;
                    }
                });

        // Uses a holder object because the anonymous callbacks below cannot reassign a captured
        // local variable; its field keeps the start time for the elapsed-time log.
        final d.d.b.m.b_2 startTime = new d.d.b.m.b_2();
        startTime.a = 0L;

        disposables
                .a(zipped.b(c.d.g.a_2.a())
                        .a(c.d.a.b.a_2.a())
                        .a(new c.d.d.d_2<c.d.b.b_2>() {
                            @Override
                            public final void a(c.d.b.b_2 disposable) {
                                // Records the start and posts loading for every search, with no
                                // searchId check, so a newer search's loading state is posted even
                                // while an older one is still outstanding.
                                startTime.a = System.currentTimeMillis();
                                Log.d("doOnSubscribe", "t: " + Thread.currentThread().getName());
                                getResults().setValue(Resource.Companion.loading());
                            }
                        }).a(new c.d.d.d_2<List<ListItem>>() {
                            @Override
                            public final void a(List<ListItem> data) {
                                // Results from a superseded search are dropped, so the list never
                                // shows answers for older text.
                                if (searchId != latestSearch) {
                                    return;
                                }
                                Log.d("XXX",
                                        "T: " + (System.currentTimeMillis() - startTime.a));

                                getResults()
                                        .setValue(Resource.Companion.success(data));
                            }
                        }, new c.d.d.d_2<Throwable>() {
                            @Override
                            public final void a(Throwable e) {
                                // Errors from a superseded search are dropped as well, so they
                                // cannot replace the newest search's state.
                                if (searchId != latestSearch) {
                                    return;
                                }
                                getResults()
                                        .setValue(Resource.Companion.error(e));
                            }
                        }));
    }

    @Override
    protected void onCleared() {
        // Called when the model is cleared, so no registration from search outlives it.
        this.disposables.c();
    }

    /**
     * Lowercases both text and query before finding the start, so the match ignores case, and sets
     * end to start plus the query length. Bold (StyleSpan style 1) covers that range, plus an
     * accent colour span with SPAN_EXCLUSIVE_EXCLUSIVE (33) when a colour is given. For query "lo"
     * and text "Hello", a computed start of 3 gives end 5, and "lo" is styled.
     */
    public final SpannableString highlightMatch(String query, String text, Integer accentColor) {
        SpannableString result = new SpannableString(text);
        int start = d.h.f_2.a(text.toLowerCase(),
                        query.toLowerCase(), 0, false, 6, null);
        int end = query.length() + start;

        result
                .setSpan(new StyleSpan(1), start, end, 0);

        if (accentColor != null) {
            result
                    .setSpan(new ForegroundColorSpan(accentColor.intValue()), start, end, 33);
        }

        return result;
    }
}
