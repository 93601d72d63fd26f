/*
 * Click listener that keeps a callback and the row's ZalveFenViewData item, and on each click
 * hands the callback, the item and the clicked view to ZalveFenViewHolder.dispatchClick.
 */
package melrilio;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZalveFenClickListener implements View.OnClickListener {
    /**
     * May be null, in which case the holder ignores the click.
     */
    public final Function2<? super View, ? super ZalveFenViewData, Unit> callback;
    public final ZalveFenViewData item;

    public ZalveFenClickListener(Function2<? super View, ? super ZalveFenViewData, Unit> callback, ZalveFenViewData item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ZalveFenViewHolder.dispatchClick(this.callback, this.item, view);
    }
}
