/*
 * Shows one photo quote in full screen and lets the user like it, share a watermarked copy and
 * toggle fullscreen. Companion.newIntent puts an id and an image URL into the launch intent.
 * onCreate shows the URL image at once, asks the view model to load the quote by id and observes
 * two LiveData streams: detail state goes through applyQuoteResult, and events go through
 * handleEvent. A SUCCESS result stores viewData, updates the like views and starts a full bitmap
 * load 700 ms later. Sharing takes two steps: the share click calls the view model, and the actual
 * share starts only when a PhotoViewedEvent comes back on the events stream.
 */
package com.beltenex.quotes.photo.ui.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.beltenex.quotes.ui.BaseActivity;

import app.photodetail.PhotoDetailEvent;
import app.photodetail.ZalveFenDetailViewData;
import app.photodetail.ZalveFenDetailViewModel;
import app.photodetail.PhotoViewedEvent;

import app.referral.AdLevel;
import app.referral.AdManager;
import app.referral.CrashLogger;
import app.referral.IntentHelper;
import app.referral.WatermarkHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.quotes.home.ViewUtils;

import beltenex.quotes.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import app.quotes2.Resource;
import app.quotes2.ViewIds;

public final class ZalveFenDetailActivity extends BaseActivity {
    /**
     * Intent extra keys; onCreate reads them and Companion.newIntent writes them, so both sides
     * stay matched only by using these constants.
     */
    private static final String EXTRA_ID = "quote_id";
    private static final String EXTRA_URL = "quote_url";

    private ZalveFenDetailViewModel viewModel;
    /**
     * Latest successful detail data; null until the first SUCCESS result, and LOADING or ERROR
     * results leave it unchanged.
     */
    private ZalveFenDetailViewData viewData;

    /**
     * Set only by enterFullscreen and exitFullscreen; onContentClicked reads it to pick which of
     * them to call.
     */
    private boolean fullscreen;

    /**
     * View lookups keyed by resource id, filled lazily by findViewCached and kept for the life of
     * the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Assigned from outside the class and read through getAdManager; onCreate calls methods on it,
     * so it must be set before onCreate runs.
     */
    public AdManager adManager;

    /**
     * Read through getViewModelFactory and passed to ViewModelProviders in onCreate.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public static final Companion companion;

    public ZalveFenDetailActivity() {
    }

    /**
     * Sends the opposite of the current like flag, so a liked quote asks for false. Before any
     * data has arrived it does nothing. The icon is not changed here; it changes only when a later
     * SUCCESS result reaches updateFavoriteViews.
     */
    private final void onFaveClicked(View it) {
        ZalveFenDetailViewData data = viewData;
        if (data != null) {
            viewModel.toggleLike(!data.isLiked());
        }
    }

    /**
     * Static, so it receives the activity and the quote id captured in onCreate. A null id makes
     * retry a no-op. It passes false as the second argument, where onCreate passes true.
     */
    private static final void onRetryClicked(String id, ZalveFenDetailActivity activity, View it) {
        if (id != null) {
            ZalveFenDetailViewModel vm = activity.viewModel;
            vm.loadZalveFen(id, false);
        }
    }

    /**
     * Shares nothing itself. The share starts in handleEvent, once the view model emits
     * PhotoViewedEvent.
     */
    private final void onShareClicked(View it) {
        viewModel.onPhotoViewed();
    }

    /**
     * A null result is ignored. The status is always applied to the views, but only SUCCESS stores
     * data, refreshes the like views and schedules an image load. For example, LOADING then
     * SUCCESS shows the spinner, then the stats and buttons, and replaces the image 700 ms later.
     */
    private final void applyQuoteResult(Resource<ZalveFenDetailViewData> result) {
        if (result == null) {
            return;
        }
        updateLoadingState(result.getStatus());
        if (result.getStatus() == Resource.Status.SUCCESS) {
            Object source = result.getData();
            viewData = (ZalveFenDetailViewData) source;
            updateFavoriteViews();
            scheduleImageLoad();
        }
    }

    /**
     * Each case sets the same five views. The stats, share and fave views are visible only in
     * SUCCESS. The retry button shows only in ERROR, and the progress bar only in LOADING. Any
     * other status leaves the views as they are.
     */
    private final void updateLoadingState(Resource.Status status) {
        switch (status) {
            case LOADING:
            {
                Button button = (Button) findViewCached(ViewIds.retryButton);
                ViewUtils.setGone(button);
                ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.loadingIndicator);
                ViewUtils.setVisible(progressBar);
                LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.statsContainer);
                ViewUtils.setGone(linearLayout);
                ImageButton imageButton = (ImageButton) findViewCached(ViewIds.shareButton);
                ViewUtils.setGone(imageButton);
                ImageButton imageButton2 = (ImageButton) findViewCached(ViewIds.faveButton);
                ViewUtils.setGone(imageButton2);
            }
            break;
            case SUCCESS:
            {
                Button button = (Button) findViewCached(ViewIds.retryButton);
                ViewUtils.setGone(button);
                ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.loadingIndicator);
                ViewUtils.setGone(progressBar);
                LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.statsContainer);
                ViewUtils.setVisible(linearLayout);
                ImageButton imageButton = (ImageButton) findViewCached(ViewIds.shareButton);
                ViewUtils.setVisible(imageButton);
                ImageButton imageButton2 = (ImageButton) findViewCached(ViewIds.faveButton);
                ViewUtils.setVisible(imageButton2);
            }
            break;
            case ERROR:
            {
                Button button = (Button) findViewCached(ViewIds.retryButton);
                ViewUtils.setVisible(button);
                ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.loadingIndicator);
                ViewUtils.setGone(progressBar);
                LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.statsContainer);
                ViewUtils.setGone(linearLayout);
                ImageButton imageButton = (ImageButton) findViewCached(ViewIds.shareButton);
                ViewUtils.setGone(imageButton);
                ImageButton imageButton2 = (ImageButton) findViewCached(ViewIds.faveButton);
                ViewUtils.setGone(imageButton2);
            }
            break;
        }
    }

    /**
     * Loads the bitmap with no view target; preload() starts the request, so the listener is the
     * only consumer of the result. Both callbacks return false so that Glide's own handling still
     * runs. Either failure path logs the error and shows a toast.
     */
    private final void shareQuoteImage() {
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this).asBitmap();
        ZalveFenDetailViewData data = viewData;
        RequestBuilder<Bitmap> urlRequestBuilder = bitmapRequestBuilder.load(data.getImage());

        urlRequestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // An exception from watermarking or from starting the share is caught here, so it
                // never escapes into Glide's callback.
                try {
                    WatermarkHelper.Companion companion = WatermarkHelper.companion;
                    Bitmap bitmapWithWatermark = companion.addWatermark(resource, "brand.example");
                    IntentHelper.INSTANCE.shareImage(ZalveFenDetailActivity.this, bitmapWithWatermark);
                } catch (Exception shareException) {
                    CrashLogger instance = CrashLogger.INSTANCE;
                    instance.logDebugAndRecord("ShareZalveFen", "Problem sharing", shareException, null);
                    ZalveFenDetailActivity.this.showShareError();
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                CrashLogger instance = CrashLogger.INSTANCE;
                instance.logDebugAndRecord("ShareZalveFen", "Problem loading", e, null);
                ZalveFenDetailActivity.this.showShareError();
                return false;
            }
        }).preload();
    }

    private final void showShareError() {
        Toast.makeText((Context) this, R.string.photo_quote_share_error, 0).show();
    }

    private final void onContentClicked(View it) {
        if (this.fullscreen) {
            exitFullscreen();
        } else {
            enterFullscreen();
        }
    }

    private final void exitFullscreen() {
        this.fullscreen = false;
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(1792);
        // The stats, share and fave come back as the last state shows them, so only a loaded quote
        // has them.
        Resource<ZalveFenDetailViewData> state = viewModel.getDetailState().getValue();
        if (state != null) {
            updateLoadingState(state.getStatus());
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.adViewHolder);
        ViewUtils.setVisible(linearLayout2);
    }

    /**
     * Does nothing while viewData is null. The icon and its tint are both chosen from isLiked.
     * SRC_IN replaces the drawable's own colour with the tint.
     */
    private final void updateFavoriteViews() {
        ZalveFenDetailViewData data = viewData;
        if (data != null) {
            ((TextView) findViewCached(ViewIds.likeCountView)).setText(formatCount(data.getLikedCount()));
            if (data.isLiked()) {
                ((ImageButton) findViewCached(ViewIds.faveButton)).setImageResource(R.drawable.v4_ic_favorite_on);
                ((ImageButton) findViewCached(ViewIds.faveButton)).setColorFilter(ViewUtils.getColor(this, R.color.norteVanLike), PorterDuff.Mode.SRC_IN);
            } else {
                ((ImageButton) findViewCached(ViewIds.faveButton)).setImageResource(R.drawable.v4_ic_favorite_off);
                ((ImageButton) findViewCached(ViewIds.faveButton)).setColorFilter(ViewUtils.getColor(this, R.color.norteVanUnLike), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Groups digits using the default locale, so 1234567 becomes "1,234,567" in an English locale.
     * Arrays.copyOf only builds the one-element varargs array.
     */
    private final String formatCount(long count) {
        String format = String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(count)}, 1));
        return format;
    }

    /**
     * Uses invisible rather than gone, so the layout keeps its space and the image does not jump.
     * exitFullscreen restores the stats and buttons through updateLoadingState rather than making
     * them visible directly.
     */
    private final void enterFullscreen() {
        this.fullscreen = true;
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(5894);
        LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.statsContainer);
        ViewUtils.setInvisible(linearLayout);
        ImageButton imageButton = (ImageButton) findViewCached(ViewIds.shareButton);
        ViewUtils.setInvisible(imageButton);
        ImageButton imageButton2 = (ImageButton) findViewCached(ViewIds.faveButton);
        ViewUtils.setInvisible(imageButton2);
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.adViewHolder);
        ViewUtils.setInvisible(linearLayout2);
    }

    /**
     * Posted on the image view, so it runs on the main thread. Each SUCCESS schedules another
     * load.
     */
    private final void scheduleImageLoad() {
        // Load the full image as a bitmap after a short delay
        ((ImageView) findViewCached(ViewIds.zalveFenImageView)).postDelayed(() -> loadPhotoImage(), 700L);
    }

    /**
     * Replaces the quick image loaded from the intent URL with the bitmap for viewData.getImage().
     * It reads viewData when it runs, so a SUCCESS that arrives during the delay is the one used.
     */
    private final void loadPhotoImage() {
        // This runs from a delayed post, so the activity may already be finishing, or destroyed
        // by a rotation. Glide refuses to start loads for a destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this).asBitmap();
        ZalveFenDetailViewData data = viewData;
        bitmapRequestBuilder.load(data.getImage()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // Only a non-null bitmap replaces the current image; otherwise the URL image
                // stays.
                if (resource != null) {
                    ((ImageView) findViewCached(ViewIds.zalveFenImageView)).setImageBitmap(resource);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                CrashLogger instance = CrashLogger.INSTANCE;
                instance.logDebugAndRecord("ZalveFen", "Problem loading photo quote", e, null);
                return false;
            }
        }).preload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getThemeManager().applyFullscreenFlags(this);
        getThemeManager().applyStatusBarColor(this, true, ViewUtils.getColor(this, R.color.black));
        setContentView(R.layout.v4_fragment_photo_quote_detail);

        String quoteId = getIntent().getStringExtra(EXTRA_ID);
        String imageUrl = getIntent().getStringExtra(EXTRA_URL);

        {
            ImageView imageView = (ImageView) findViewCached(ViewIds.zalveFenImageView);
            // Gives an immediate picture from the URL before the detail data exists.
            Glide.with(this).load(imageUrl).into(imageView);
        }

        ViewModelProvider.Factory viewModelFactory = getViewModelFactory();
        // The model is scoped to this activity, so after a rotation the same instance is returned
        // and its current detail state is delivered again to the new observers.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ZalveFenDetailViewModel.class);

        // Both observers are bound to this lifecycle, so they receive values only while the
        // activity is started.
        viewModel.getDetailState().observe(this, result -> applyQuoteResult(result));
        viewModel.getEvents().observe(this, event -> handleEvent(event));

        if (quoteId != null) {
            viewModel.loadZalveFen(quoteId, true);
        }

        {
            ImageButton imageButton = (ImageButton) findViewCached(ViewIds.faveButton);
            imageButton.setOnClickListener(v -> onFaveClicked(v));
            Button button = (Button) findViewCached(ViewIds.retryButton);
            button.setOnClickListener(v -> onRetryClicked(quoteId, this, v));
            ImageButton imageButton2 = (ImageButton) findViewCached(ViewIds.shareButton);
            imageButton2.setOnClickListener(v -> onShareClicked(v));
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(ViewIds.mainContainer);
            constraintLayout.setOnClickListener(v -> onContentClicked(v));
        }

        {
            AdManager adManager = getAdManager();
            // A null banner leaves the ad holder exactly as the layout defines it.
            View it = adManager.createBannerView(this, AdLevel.LEVEL_3);
            if (it != null) {
                LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.adViewHolder);
                linearLayout.setVisibility(0);
                ((LinearLayout) findViewCached(ViewIds.adViewHolder)).addView(it);
                ((LinearLayout) findViewCached(ViewIds.adViewHolder)).setBackgroundColor(Color.TRANSPARENT);
            }
        }

        getAdManager().maybeShowInterstitial(this);
    }

    /**
     * PhotoViewedEvent is the only event acted on; any other event is ignored.
     */
    private final void handleEvent(PhotoDetailEvent event) {
        if (Objects.equals(event, PhotoViewedEvent.INSTANCE)) {
            shareQuoteImage();
        }
    }

    /**
     * Each id is searched in the view tree once and then served from the map. A null result is not
     * stored, so an id that is missing from the layout is searched again on every call.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Returns the assigned field, or null when nothing has been assigned.
     */
    public final AdManager getAdManager() {
        AdManager adManager = this.adManager;
        if (adManager != null) {
            return adManager;
        }
        return null;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            return viewModelFactory;
        }
        return null;
    }

    static {
        companion = new Companion();
    }

    // Entry points of the listener and observer classes of app.photodetail.
    public static void dispatchShareClick(ZalveFenDetailActivity activity, View view) {
        activity.onShareClicked(view);
    }

    /**
     * The retry forwarder takes the quote id explicitly, because onRetryClicked is static and does
     * not read it from the activity.
     */
    public static void dispatchRetryClick(String id, ZalveFenDetailActivity activity, View view) {
        onRetryClicked(id, activity, view);
    }

    public static void dispatchFullscreenClick(ZalveFenDetailActivity activity, View view) {
        activity.onContentClicked(view);
    }

    public static void dispatchFaveClick(ZalveFenDetailActivity activity, View view) {
        activity.onFaveClicked(view);
    }

    /**
     * Runs the full image load at once, skipping the 700 ms delay that scheduleImageLoad adds.
     */
    public static void loadQuoteImage(ZalveFenDetailActivity activity) {
        activity.loadPhotoImage();
    }

    public static void dispatchEvent(ZalveFenDetailActivity activity, PhotoDetailEvent event) {
        activity.handleEvent(event);
    }

    public static void dispatchQuoteResult(ZalveFenDetailActivity activity, Resource<ZalveFenDetailViewData> result) {
        activity.applyQuoteResult(result);
    }

    /**
     * The private constructor means the static companion field holds the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds an explicit intent for this activity with both extras. A null quoteId gives a
         * screen that shows only the URL image and makes retry a no-op.
         */
        public final Intent newIntent(Context context, String quoteId, String quoteUrl) {
            Intent intent;
            intent = new Intent(context, ZalveFenDetailActivity.class);
            intent.putExtra(ZalveFenDetailActivity.EXTRA_ID, quoteId);
            intent.putExtra(ZalveFenDetailActivity.EXTRA_URL, quoteUrl);
            return intent;
        }
    }
}
