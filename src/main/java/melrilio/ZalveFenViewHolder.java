/*
 * RecyclerView row holder that shows one ZalveFenViewData image and routes taps on it to a
 * callback supplied by the caller. bind loads the item's image into the zalveFenImageView with
 * Glide, applying rounded corners and a cross-fade. It then attaches a ZalveFenClickListener that
 * carries the same item and callback. That listener calls back into dispatchClick, which delegates
 * to invokeClick, and a null callback makes the tap do nothing.
 */
package melrilio;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.home.ViewUtils;
import app.quotes2.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ZalveFenViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static entry point that ZalveFenClickListener uses to reach the private click logic.
     */
    public static final void dispatchClick(Function2<? super View, ? super ZalveFenViewData, Unit> listener, ZalveFenViewData item, View view) {
        invokeClick(listener, item, view);
    }

    private static final void invokeClick(Function2<? super View, ? super ZalveFenViewData, Unit> function2, ZalveFenViewData zalveFenViewData, View view) {
        // The item must be non-null; the callback may be null, and then nothing is invoked.
        Intrinsics.checkNotNullParameter(zalveFenViewData, "$item");
        if (function2 != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            function2.invoke(view, zalveFenViewData);
        }
    }

    public ZalveFenViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void bind(ZalveFenViewData item, Function2<? super View, ? super ZalveFenViewData, Unit> listener) {
        Intrinsics.checkNotNullParameter(item, "item");
        View view = this.itemView;
        // The corner radius is 8 dp converted to pixels by ViewUtils.dpToPx, so the rounding
        // scales with screen density.
        Glide.with(view.getContext()).load(item.getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(ViewUtils.dpToPx(8)))).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) view.findViewById(ViewIds.zalveFenImageView));
        ((ImageView) view.findViewById(ViewIds.zalveFenImageView)).setOnClickListener(new ZalveFenClickListener(listener, item));
    }
}
