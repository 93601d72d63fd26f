/*
 * Shows a mixed list of search results in a RecyclerView. getItemViewType maps each item's
 * ResultType to a number, onCreateViewHolder turns that number into one of three holder kinds, and
 * onBindViewHolder hands each holder its item plus the click callback given to the constructor.
 * Category and author rows share the image-and-text holder, which picks its image by type; quote
 * rows show body and author; any other type becomes a plain header. Clicks on image or quote rows
 * call the callback with the row's item, while headers take no clicks.
 */
package app.author;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Objects;

import app.quotes.home.QuoteCategory;
import app.quotes2.ViewIds;
import app.referral.AvatarPlaceholder;
import app.referral.WatermarkHelper;
import app.search.ResultType;
import app.search.SearchItem;

import beltenex.quotes.R;

public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    private final LayoutInflater layoutInflater;
    private final Function1<SearchItem, Unit> listener;
    /**
     * May be null until setItems runs; getItemCount then reports 0, so nothing is bound.
     */
    private List<SearchItem> items;

    public final List<SearchItem> getItems() {
        return items;
    }

    /**
     * Only replaces the reference; nothing here notifies the RecyclerView, so the caller decides
     * when rows are redrawn.
     */
    public final void setItems(List<SearchItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The numbers returned here must match the cases in onCreateViewHolder; for example an
        // AUTHOR item yields 1 and gets an ImageTextViewHolder, while any type outside the three
        // named cases yields 3, a header.
        ResultType itemType = items.get(position).getType();
        switch (itemType) {
            case CATEGORY:
                return 0;
            case AUTHOR:
                return 1;
            case QUOTE:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder made by onCreateViewHolder implements Bindable, so this cast holds for every
        // view type.
        Bindable searchViewHolder = (Bindable) holder;
        searchViewHolder.bind(items.get(position), listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View categoryItemView = layoutInflater.inflate(R.layout.v4_view_search_image_text_item, parent, false);
                return new ImageTextViewHolder(categoryItemView);
            case 1:
                View authorItemView = layoutInflater.inflate(R.layout.v4_view_search_image_text_item, parent, false);
                return new ImageTextViewHolder(authorItemView);
            case 2:
                View quoteItemView = layoutInflater.inflate(R.layout.v4_view_search_quote_item, parent, false);
                return new QuoteViewHolder(quoteItemView);
            default:
            // Unknown view types fall through to the header layout along with 3.
            case 3:
                View headerItemView = layoutInflater.inflate(R.layout.v4_view_search_header_item, parent, false);
                return new HeaderViewHolder(headerItemView);
        }
    }

    public SearchAdapter(Context context, Function1<? super SearchItem, Unit> listener) {
        this.layoutInflater = LayoutInflater.from(context);
        // Unchecked cast of the wildcard callback; the adapter only ever passes it SearchItem
        // values.
        this.listener = (Function1<SearchItem, Unit>) listener;
    }

    public interface Bindable {
        void bind(SearchItem item, Function1<? super SearchItem, Unit> listener);
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder implements Bindable {
        public HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(SearchItem item, Function1<? super SearchItem, Unit> listener) {
            // The callback is ignored, so header rows get no click handler.
            TextView headerTextView = itemView.findViewById(ViewIds.headerTextView);
            headerTextView.setText(item.getTitle());
        }
    }

    public static final class QuoteViewHolder extends RecyclerView.ViewHolder implements Bindable {
        /**
         * Called by QuoteClickListener; the view argument is not used.
         */
        static void onItemClick(Function1<? super SearchItem, Unit> listener,
                                SearchItem item,
                                View view) {
            listener.invoke(item);
        }

        public QuoteViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(SearchItem item, Function1<? super SearchItem, Unit> listener) {
            View view = this.itemView;
            TextView quoteBodyView = view.findViewById(ViewIds.searchQuoteBodyView);
            quoteBodyView.setText(item.getTitle());

            TextView quoteAuthorView = view.findViewById(ViewIds.searchQuoteAuthorView);
            quoteAuthorView.setText(item.getAuthor());

            // A new listener is set on every bind, replacing the one from the row's previous item
            // when the view is recycled.
            view.setOnClickListener(new QuoteClickListener(listener, item));
        }
    }

    public static final class ImageTextViewHolder extends RecyclerView.ViewHolder implements Bindable {
        static void onItemClick(Function1<? super SearchItem, Unit> listener,
                                SearchItem item,
                                View view) {
            listener.invoke(item);
        }

        public ImageTextViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(SearchItem item, Function1<? super SearchItem, Unit> listener) {
            View view = this.itemView;
            // Authors show a photo or a generated avatar, categories show a tinted icon, and other
            // types leave the image view as it was.
            if (item.getType() == ResultType.AUTHOR) {
                // Only a non-empty image name is loaded through Glide, after WatermarkHelper turns
                // it into a URL, cropped to a circle and faded in; otherwise an avatar is built
                // from the title, where String.valueOf turns a null title into the text null.
                if (item.getImage() != null && item.getImage().length() > 0) {
                    String url = WatermarkHelper.Companion.getImageUrl(item.getImage());

                    Context context = view.getContext();
                    Glide.with(context)
                            .load(url)
                            .apply(RequestOptions.circleCropTransform())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) view.findViewById(ViewIds.searchImageView));
                } else {
                    // Mask 12: the last two parameters take their default values
                    Drawable avatar = AvatarPlaceholder.Companion.createPlaceholder$default(
                            AvatarPlaceholder.companion,
                            itemView.getContext(),
                            String.valueOf(item.getTitle()),
                            0,
                            0,
                            12,
                            null);
                    ((ImageView) view.findViewById(ViewIds.searchImageView)).setImageDrawable(avatar);
                }
            } else if (item.getType() == ResultType.CATEGORY) {
                // requireNonNull throws NullPointerException when a category item has no id; an id
                // that fromId does not know gives null, and the image view keeps whatever it
                // showed before.
                QuoteCategory quoteCategory = QuoteCategory.Companion.fromId(Objects.requireNonNull(item.getId()));
                if (quoteCategory != null) {
                    ImageView imageView = view.findViewById(ViewIds.searchImageView);
                    imageView.setImageResource(quoteCategory.getImage());

                    int color = ContextCompat.getColor(view.getContext(), quoteCategory.getColor());
                    // SRC_IN paints the icon's visible pixels in the category color while keeping
                    // its shape.
                    imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }

            TextView textView = view.findViewById(ViewIds.searchTextView);
            textView.setText(item.getTitle());

            // Clicks on the whole row, image included, report this item through
            // ImageTextClickListener.
            view.setOnClickListener(new ImageTextClickListener(listener, item));
        }
    }

    /**
     * Holds no state; the marker constructor simply delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
