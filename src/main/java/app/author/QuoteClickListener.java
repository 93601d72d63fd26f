/*
 * Quote rows use the same pattern: the callback and item fixed at bind time are passed with the
 * clicked view to QuoteViewHolder.onItemClick, which invokes the callback with the item.
 */
package app.author;

import android.view.View;

import app.search.SearchItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuoteClickListener implements View.OnClickListener {
    public final Function1<? super SearchItem, Unit> listener;
    public final SearchItem item;

    public QuoteClickListener(Function1<? super SearchItem, Unit> listener, SearchItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SearchAdapter.QuoteViewHolder.onItemClick(listener, item, view);
    }
}
