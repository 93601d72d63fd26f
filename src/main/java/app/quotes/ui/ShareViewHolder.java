package app.quotes.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import app.quotes2.ViewIds;
import beltenex.quotes.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The tags row of a quote: one "#tag" chip per tag; a tap hands the tag to the callback.
 */
public final class ShareViewHolder extends RecyclerView.ViewHolder {
    public ShareViewHolder(View view) {
        super(view);
    }

    public static void dispatchClick(Function1<? super String, Unit> callback, String tag, View view) {
        if (callback != null) {
            callback.invoke(tag);
        }
    }

    public final void bind(List<String> tags, Function1<? super String, Unit> callback) {
        LinearLayout container = (LinearLayout) this.itemView.findViewById(ViewIds.tagContainerView);
        // Cleared first so a recycled row does not keep the previous quote's tags.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.itemView.getContext());
        for (String tag : tags) {
            TextView tagView = (TextView) inflater.inflate(R.layout.v4_view_tag, container, false);
            tagView.setText(("#" + tag).toLowerCase(Locale.getDefault()));
            tagView.setOnClickListener(new ShareClickListener(callback, tag));
            container.addView(tagView);
        }
    }
}
