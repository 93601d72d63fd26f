/*
 * Builds a quote widget's look twice from one set of per-widget preferences: as RemoteViews for
 * the home-screen widget, and as an inflated view tree for an in-app preview placed into a host
 * ViewGroup. Both paths pick a container layout from the layout size (0, 1 or 2) and fill holder
 * views with sub-layouts whose resource names are built from gravity and typeface settings. The
 * widget path wires its click targets to PendingIntents that either open activities, with a parent
 * back stack on some devices, or broadcast to the item's service class. Action-button icons are
 * tinted to the chosen color and read from a bitmap cache keyed by provider key, color and icon
 * name, which cacheIcons fills.
 */
package widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.TaskStackBuilder;

import app.resources.DimenRes;
import app.resources.DrawableRes;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.widget.ContentItem;

import utils.BitmapCache;
import utils.DeviceUtils;
import utils.Logger2;

public class WidgetLayoutManager {

	private final Context context;
	private LayoutInflater inflater;
	/**
	 * Preferences are scoped by the provider key, so each widget provider reads its own settings.
	 */
	private WidgetPreferences prefs;
	private final WidgetInfoStore.AppWidgetInfo provider;
	/**
	 * Preview root assigned by inflateLayout; it stays null until then, and updateBackground looks
	 * views up in it, so that method only works after a preview has been inflated.
	 */
	private View view;
	/**
	 * Host of the preview: inflateLayout empties it and adds the new view, and on phones also
	 * replaces its layout params.
	 */
	private final ViewGroup container;

	public WidgetLayoutManager(Context context, WidgetInfoStore.AppWidgetInfo provider, ViewGroup container) {
		this.context = context;
		this.provider = provider;
		this.container = container;

		inflater = (LayoutInflater) LayoutInflater.from(context);
		prefs = new WidgetPreferences(context, provider.getKey());
	}

	/**
	 * Returns a PendingIntent that opens the quote or author activity for the item. The action is
	 * set so intents for different click targets do not match one another. Where DeviceUtils asks
	 * for a back stack it delegates to the task-stack builder; otherwise it starts the activity
	 * directly with the given request code.
	 */
	private PendingIntent buildActivityPendingIntent(final String action, final int requestId,
		int appWidgetId, ContentItem item, ContentType type) {
		Intent intent = type == ContentType.QUOTE ? quoteIntent(item) : authorIntent(item);
		intent.setAction(action);

		if (DeviceUtils.shouldUseBackStack()) {
			// On KitKat the stack PendingIntent is first created and cancelled, then created
			// again, and that second one is returned.
			if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
				buildBroadcastPendingIntent(intent, requestId, appWidgetId, item, type).cancel();
			}
			return buildBroadcastPendingIntent(intent, requestId, appWidgetId, item, type);
		}

		final int intentFlags;
		// From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added;
		// FLAG_UPDATE_CURRENT keeps an existing matching token and replaces its extras with this
		// intent's.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			intentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
		} else {
			intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
		}
		// NEW_TASK is required to start an activity from a non-activity context such as a widget;
		// CLEAR_TOP brings an existing instance forward and finishes the activities above it.
		intent.setFlags(
			Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return PendingIntent.getActivity(context, requestId, intent, intentFlags);
	}

	/**
	 * Returns an activity PendingIntent built by TaskStackBuilder, not a broadcast: the target's
	 * parent activities from the manifest sit under the given intent so Back leads up through
	 * them. Its request code is requestId plus appWidgetId, e.g. the author image for author 7 on
	 * widget 12 gives 1007 + 12 = 1019.
	 */
	private PendingIntent buildBroadcastPendingIntent(Intent intent, int requestId,
		int appWidgetId, ContentItem item, ContentType type) {
		Class<?> activity = type == ContentType.QUOTE ? item.getQuoteActivityClass()
			: item.getAuthorActivityClass();

		// FLAG_CANCEL_CURRENT drops any existing matching token and creates a new one, so holders
		// of the old token can no longer send it.
		final int intentFlags;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			intentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
		} else {
			intentFlags = PendingIntent.FLAG_CANCEL_CURRENT;
		}

		// addParentStack can throw when a parent activity cannot be resolved; the catch then
		// builds a stack of only the target intent with the same request code and flags.
		try {
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(activity);
			stackBuilder.addNextIntent(intent);
			return stackBuilder.getPendingIntent(requestId + appWidgetId, intentFlags);

		} catch (Exception e) {
			// fall back to a stack without the parent activities
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addNextIntent(intent);
			return stackBuilder.getPendingIntent(requestId + appWidgetId, intentFlags);
		}
	}

	/**
	 * Author intents carry type "AUTHOR" with the id under key_content_id, while quoteIntent uses
	 * key_quote_id, so the id's extra key depends on the type.
	 */
	private Intent authorIntent(ContentItem item) {
		Intent intent = new Intent(context, item.getAuthorActivityClass());
		intent.putExtra("key_content_type", "AUTHOR");
		intent.putExtra("key_content_id", item.getAuthorId());
		return intent;
	}

	/**
	 * Resolves the author image layout by name at run time: widget__author_image when the image
	 * background is on, otherwise widget__author_image_no_padding. getIdentifier returns 0 when no
	 * layout has that name.
	 */
	private int getAuthorImageResId() {
		String authorImageViewLayoutName =
			"widget__author_image" + (prefs.isShowAuthorImageBg() ? "" : "_no_padding");
		int resId = context.getResources().getIdentifier(authorImageViewLayoutName
			, "layout", context.getPackageName());
		Logger2.debug("WidgetLayoutManager",
			"getAuthorImageResId: " + authorImageViewLayoutName + " | resId: "
				+ resId);
		return resId;
	}

	/**
	 * Builds the author text layout name from the gravity and typeface settings, e.g. "center" and
	 * "serif" give widget__author_center_serif; a combination with no matching layout resolves to
	 * 0.
	 */
	private int getAuthorNameResId() {
		String authorViewLayoutName = "widget__author_" + prefs.getAuthorGravity() + "_"
			+ prefs.getAuthorTypeface();
		int resId = context.getResources().getIdentifier(authorViewLayoutName
			, "layout", context.getPackageName());
		Logger2.debug("WidgetLayoutManager",
			"getAuthorNameResId: " + authorViewLayoutName + " | resId: "
				+ resId);
		return resId;
	}

	private Intent quoteIntent(ContentItem item) {
		Intent intent = new Intent(context, item.getQuoteActivityClass());
		intent.putExtra("key_content_type", "QUOTE");
		intent.putExtra("key_quote_id", item.getQuoteId());
		return intent;
	}

	/**
	 * Same naming scheme as the author text, with the widget__body_ prefix.
	 */
	private int getQuoteResId() {
		String quoteViewLayoutName =
			"widget__body_" + prefs.getQuoteGravity() + "_" + prefs.getQuoteTypeface();
		int resId = context.getResources()
			.getIdentifier(quoteViewLayoutName, "layout", context.getPackageName());
		Logger2.debug("WidgetLayoutManager", "getQuoteResId: " + quoteViewLayoutName + " | resId: "
			+ resId);
		return resId;
	}

	/**
	 * Only "serif" and "monospace" are recognised; any other name falls back to Typeface.DEFAULT.
	 */
	private Typeface typefaceFor(String typeface) {
		if (typeface.equals("serif")) {
			return Typeface.SERIF;
		} else if (typeface.equals("monospace")) {
			return Typeface.MONOSPACE;
		}
		return Typeface.DEFAULT;
	}

	/**
	 * Callers set the action; the extras name the widget and both content ids of the clicked item.
	 */
	private Intent widgetClickIntent(int appWidgetId, ContentItem item) {
		Intent intent = new Intent(context, item.getServiceClass());
		intent.putExtra("widget_id", appWidgetId);
		intent.putExtra("quote_id", item.getQuoteId());
		intent.putExtra("author_id", item.getAuthorId());
		return intent;

	}

	/**
	 * Returns the filled-star icon tinted with the action-button color. A cached bitmap is
	 * returned as is; on a miss it decodes and tints but does not store the result, which is left
	 * to cacheIcons. For example, provider key "w" and color -1 give the key "w-1_favourite".
	 */
	public Bitmap getFavouriteBitmap(Resources resources) {
		long startTime = System.currentTimeMillis();
		String cacheKey = provider.getKey() + prefs.getActionButtonColor() + "_favourite";
		Bitmap b = BitmapCache.get(context, cacheKey);
		if (b != null) {
			Logger2.debug("WidgetLayoutManager",
				"Reading from cache: " + (System.currentTimeMillis() - startTime));
			return b;
		}
		b = BitmapFactory.decodeResource(resources, DrawableRes.ic_action_star_full);

		b = tintBitmap(b, prefs.getActionButtonColor());
		Logger2.debug("WidgetLayoutManager",
			"Generating img: " + (System.currentTimeMillis() - startTime));
		return b;
	}

	/**
	 * Same cache-then-tint path as getFavouriteBitmap for the reload icon under the "_random"
	 * suffix; both the widget and the preview use it for the random button.
	 */
	public Bitmap getRandomBitmap(Resources resources) {
		long startTime = System.currentTimeMillis();
		Bitmap b;
		String cacheKey = provider.getKey() + prefs.getActionButtonColor() + "_random";
		b = BitmapCache.get(context, cacheKey);
		if (b != null) {
			Logger2.debug("WidgetLayoutManager",
				"Reading from cache: " + (System.currentTimeMillis() - startTime));
			return b;
		}
		b = BitmapFactory.decodeResource(resources, DrawableRes.ic_action_reload);

		b = tintBitmap(b, prefs.getActionButtonColor());
		Logger2.debug("WidgetLayoutManager",
			"Generating img: " + (System.currentTimeMillis() - startTime));

		return b;
	}

	/**
	 * Builds the widget's RemoteViews for one item. The container follows the layout size, with
	 * size 2 choosing a variant with or without an image area. Author name, author image,
	 * navigation and background are each filled only when their preference is on; the quote body
	 * is always filled, and each click target gets its own PendingIntent.
	 */
	public RemoteViews buildRemoteViews(int appWidgetId, ContentItem item) {
		RemoteViews rm = null;
		if (prefs.getLayoutSize() == 0) {
			rm = new RemoteViews(context.getPackageName(), LayoutRes.widget__main_container);
		} else if (prefs.getLayoutSize() == 1) {
			rm = new RemoteViews(context.getPackageName(),
				LayoutRes.widget__main_container_large);
		} else if (prefs.getLayoutSize() == 2) {
			if (prefs.isShowAuthorImage()) {
				rm = new RemoteViews(context.getPackageName(),
					LayoutRes.widget__main_container_2_2x);
			} else {
				rm = new RemoteViews(context.getPackageName(),
					LayoutRes.widget__main_container_2_2x_no_img);
			}

		}

		// Clears any children the container layout declares in these holders, so only the
		// sub-layouts added below appear.
		rm.removeAllViews(ViewIds.widget_main_author_name_holder);
		rm.removeAllViews(ViewIds.widget_main_quote_holder);
		rm.removeAllViews(ViewIds.widget_main_author_img_holder);

		if (prefs.isShowAuthorName()) {
			RemoteViews authorViews = new RemoteViews(context.getPackageName(),
				getAuthorNameResId());
			rm.addView(ViewIds.widget_main_author_name_holder, authorViews);
			Logger2.debug("WidgetLayoutManager", "author rm: " + authorViews);
			// The style span covers only the name, not the trailing space: for "Ann" the text is
			// "Ann " and the span runs from 0 to 3.
			SpannableString authorString = new SpannableString(item.getAuthorName() + " ");      // Appends empty space
			authorString
				.setSpan(new StyleSpan(prefs.getAuthorStyle()), 0, item.getAuthorName().length(),
					0);
			rm.setTextViewText(ViewIds.widget_author_view, authorString);
			rm.setTextColor(ViewIds.widget_author_view, prefs.getAuthorColor());
			// setTextSize(float) takes the value in scaled pixels.
			rm.setFloat(ViewIds.widget_author_view, "setTextSize", prefs.getAuthorSize());
		}

		if (prefs.isShowAuthorImage()) {
			RemoteViews authorImgViews = new RemoteViews(context.getPackageName(),
				getAuthorImageResId());
			Logger2.debug("WidgetLayoutManager", "authorImageViews: " + authorImgViews);
			rm.setViewVisibility(ViewIds.widget_main_author_img_holder, View.VISIBLE);
			// An item without an image falls back to the placeholder drawable.
			if (item.getAuthorImg() != null) {
				authorImgViews
					.setImageViewBitmap(ViewIds.widget_author_image_view, item.getAuthorImg());
			} else {
				authorImgViews.setImageViewResource(ViewIds.widget_author_image_view,
					DrawableRes.author_placeholder);
			}

			if (prefs.isShowAuthorImageBg()) {
				rm.setInt(ViewIds.widget_main_author_img_holder, "setBackgroundColor",
					prefs.getAuthorImageBgColor());
			}
			rm.addView(ViewIds.widget_main_author_img_holder, authorImgViews);

			// Action 2 opens the author activity; any other value broadcasts an image click to the
			// service. Request codes are offset per target and cast from long to int. Author 7
			// gives 1007 here and 2007 for the random button; quote 7 gives 4007 for the text and
			// 2007 for the random broadcast. Both broadcasts also add the widget id.
			if (prefs.getAuthorImageAction() == 2) {
				PendingIntent intent = buildActivityPendingIntent(
					"com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_AUTHOR_INFO_CLICKED",
					(int) (item.getAuthorId() + 1000L),
					appWidgetId, item, ContentType.AUTHOR);

				rm.setOnClickPendingIntent(ViewIds.widget_author_image_view, intent);

			} else {
				// Same mutability rule as in buildActivityPendingIntent; UPDATE_CURRENT lets later
				// updates replace the extras on this widget's existing token.
				final int intentFlags;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					intentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
				} else {
					intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
				}

				Intent widgetIntent = widgetClickIntent(appWidgetId, item);
				widgetIntent.setAction("com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_IMAGE_CLICKED");

				// This request code includes appWidgetId. Intent matching ignores extras, so
				// widgets showing the same author need their own request codes to keep their
				// own extras under FLAG_UPDATE_CURRENT.
				PendingIntent pendingIntent =
					PendingIntent.getBroadcast(context, (int) (item.getAuthorId() + 1000L + appWidgetId),
						widgetIntent, intentFlags);

				rm.setOnClickPendingIntent(ViewIds.widget_author_image_view, pendingIntent);

			}
		}
		// Unlike the author parts, the quote sub-layout is added on every build.
		RemoteViews quoteViews = new RemoteViews(context.getPackageName(), getQuoteResId());
		Logger2.debug("WidgetLayoutManager", "quoteViews: " + quoteViews);
		rm.addView(ViewIds.widget_main_quote_holder, quoteViews);

		// Tapping the body opens the quote activity with request code quote id + 4000, plus the
		// widget id when the back-stack path is taken.
		PendingIntent intent = buildActivityPendingIntent(
			"com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_MAIN_TXT_CLICKED",
			(int) (item.getQuoteId() + 4000L),
			appWidgetId, item, ContentType.QUOTE);

		rm.setOnClickPendingIntent(ViewIds.widget_quote_body_view, intent);


		// Quotation marks wrap only the body, and the style span covers the whole string with its
		// marks, e.g. body abc becomes a 5-character string styled from 0 to 5.
		String quoteStr =
			prefs.isShowQuotationMarks() ? "\"" + item.getQuoteBody() + "\""
				: item.getQuoteBody();
		SpannableString spanString = new SpannableString(quoteStr);
		spanString.setSpan(new StyleSpan(prefs.getQuoteStyle()), 0, quoteStr.length(), 0);
		rm.setTextViewText(ViewIds.widget_quote_body_view, spanString);
		rm.setTextColor(ViewIds.widget_quote_body_view, prefs.getQuoteColor());
		rm.setFloat(ViewIds.widget_quote_body_view, "setTextSize", prefs.getQuoteSize());
		rm.setInt(ViewIds.widget_quote_body_view, "setMaxLines", prefs.getQuoteLines());

		// When navigation is off nothing here is touched, so the bar keeps whatever the container
		// layout declares.
		if (prefs.isShowNavigation()) {
			rm.setViewVisibility(ViewIds.widget_main_navigation_holder, View.VISIBLE);
			if (prefs.isShowRandomButton()) {
				rm.setViewVisibility(ViewIds.widget_main_btn_random, View.VISIBLE);
				rm.setImageViewBitmap(ViewIds.widget_main_btn_random,
					getRandomBitmap(context.getResources()));

				// Action 2 opens the author activity with author id + 2000; any other value
				// broadcasts the random-click action to the service with quote id + 2000 + widget
				// id.
				if (prefs.getRandomButtonAction() == 2) {
					PendingIntent randomBtn = buildActivityPendingIntent(
						"com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_AUTHOR_INFO_CLICKED",
						(int) (item.getAuthorId() + 2000L),
						appWidgetId, item, ContentType.AUTHOR);
					rm.setOnClickPendingIntent(ViewIds.widget_main_btn_random, randomBtn);
				} else {
					final int intentFlags;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						intentFlags =
							PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
					} else {
						intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
					}

					Intent widgetIntent = widgetClickIntent(appWidgetId, item);
					widgetIntent.setAction("com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_RANDOM_BTN_CLICKED");
					PendingIntent pendingIntent =
						PendingIntent.getBroadcast(context, (int) (item.getQuoteId() + 2000L + appWidgetId),
							widgetIntent, intentFlags);
					rm.setOnClickPendingIntent(ViewIds.widget_main_btn_random, pendingIntent);
				}
			}

			if (prefs.isShowNavigationBg()) {
				rm.setInt(ViewIds.widget_main_navigation_holder, "setBackgroundColor",
					prefs.getNavigationBgColor());
			}

		}

		// A background type of 1 or lower is drawn into a bitmap, while higher types use a tiled
		// drawable resource. The shadow drawable is set on the container only when the background
		// is enabled, and never removed here.
		if (prefs.isShowBackground()) {
			WidgetInfoStore.BackgroundInfo bg = provider.getBackground();
			if (bg.getType() <= 1) {
				Bitmap b = bg.createBitmap(context, true);
				rm.setImageViewBitmap(ViewIds.widget_main_bg, b);
			} else {
				int bgId = bg.getTiledBgResId(context);
				rm.setImageViewResource(ViewIds.widget_main_bg, bgId);
			}

			if (bg.isEnabled()) {
				rm.setInt(ViewIds.widget_main_container, "setBackgroundResource",
					DrawableRes.widget_shadow_bg);
			}

		}
		return rm;
	}

	/**
	 * Empty-star counterpart of getFavouriteBitmap under the "_unfavourite" suffix.
	 */
	public Bitmap getUnfavouriteBitmap(Resources resources) {
		long startTime = System.currentTimeMillis();
		String cacheKey = provider.getKey() + prefs.getActionButtonColor() + "_unfavourite";
		Bitmap b = BitmapCache.get(context, cacheKey);
		if (b != null) {
			Logger2.debug("WidgetLayoutManager",
				"Reading from cache: " + (System.currentTimeMillis() - startTime));
			return b;
		}
		b = BitmapFactory.decodeResource(resources, DrawableRes.ic_action_star_empty);
		b = tintBitmap(b, prefs.getActionButtonColor());
		Logger2.debug("WidgetLayoutManager",
			"Generating img: " + (System.currentTimeMillis() - startTime));
		return b;
	}

	public WidgetPreferences getPrefs() {
		return prefs;
	}

	/**
	 * Inflates a preview of the widget into the container, filled with a dummy author name, quote
	 * and image instead of real content and styled from the same preferences as buildRemoteViews.
	 * Here typefaces are also applied directly through typefaceFor, on top of the
	 * typeface-specific layout. It then sizes the preview for phone or tablet and replaces the
	 * container's content with it.
	 */
	public void inflateLayout() {

		ViewGroup authorImgHolder;
		if (prefs.getLayoutSize() == 0) {
			view = inflater.inflate(LayoutRes.widget__main_container, null, false);
		} else if (prefs.getLayoutSize() == 1) {
			view = inflater.inflate(LayoutRes.widget__main_container_large, null, false);
		} else if (prefs.getLayoutSize() == 2) {
			if (prefs.isShowAuthorImage()) {
				view = inflater.inflate(LayoutRes.widget__main_container_2_2x, null, false);
			} else {
				view = inflater
					.inflate(LayoutRes.widget__main_container_2_2x_no_img, null, false);
			}
		}
		authorImgHolder =
			(ViewGroup) view.findViewById(ViewIds.widget_main_author_img_holder);
		View navHolder = view.findViewById(ViewIds.widget_main_navigation_holder);
		ImageButton randomBtn = (ImageButton) view.findViewById(ViewIds.widget_main_btn_random);
		ViewGroup authorHolder =
			(ViewGroup) view.findViewById(ViewIds.widget_main_author_name_holder);
		ViewGroup quoteHolder = (ViewGroup) view.findViewById(ViewIds.widget_main_quote_holder);

		authorImgHolder.setVisibility(prefs.isShowAuthorImage() ? View.VISIBLE : View.GONE);
		navHolder.setVisibility(prefs.isShowNavigation() ? View.VISIBLE : View.GONE);
		randomBtn.setVisibility(prefs.isShowRandomButton() ? View.VISIBLE : View.GONE);

		Resources resources = context.getResources();
		if (prefs.isShowRandomButton()) {
			Bitmap b = getRandomBitmap(resources);
			randomBtn.setImageBitmap(b);
			randomBtn.setVisibility(View.VISIBLE);
		} else {
			randomBtn.setVisibility(View.GONE);
		}

		// The author text view is inflated even when the name is hidden, because typeface, size
		// and color are set on it further down regardless.
		TextView authorTxt = (TextView) inflater.inflate(getAuthorNameResId(), null, false);

		if (prefs.isShowAuthorName()) {

			authorHolder.setVisibility(View.VISIBLE);
			authorTxt.setText(StringIds.widget_dummy_author);
			authorHolder.removeAllViews();
			authorHolder.addView(authorTxt);
		} else {
			authorHolder.setVisibility(View.GONE);
		}

		int resId = getQuoteResId();

		TextView quoteTxt = (TextView) inflater.inflate(resId, null, false);

		// The cast needs a plain string resource; a styled one comes back as a Spanned and would
		// not cast.
		String dummyQuote = (String) context.getText(StringIds.widget_dummy_quote);
		String quoteStr = prefs.isShowQuotationMarks() ? "\"" + dummyQuote + "\"" : dummyQuote;
		quoteTxt.setText(quoteStr);

		quoteHolder.removeAllViews();
		quoteHolder.addView(quoteTxt);

		ImageView authorImgTxt = null;
		// authorImgTxt stays null when images are off, and the size-2 branches below check it
		// before capping its height.
		if (prefs.isShowAuthorImage()) {
			authorImgTxt = (ImageView) inflater.inflate(getAuthorImageResId(), null, false);
			authorImgTxt.setImageResource(DrawableRes.coelho);
			authorImgHolder.addView(authorImgTxt);
		}

		if (prefs.isShowAuthorImageBg()) {
			authorImgHolder.setBackgroundColor(prefs.getAuthorImageBgColor());
		}

		if (prefs.isShowNavigationBg()) {
			navHolder.setBackgroundColor(prefs.getNavigationBgColor());
		}

		// The style int is the same one StyleSpan gets in buildRemoteViews; setTypeface
		// synthesises bold or italic when the family lacks that face.
		int quoteTypefaceStyle = prefs.getQuoteStyle();
		quoteTxt.setTypeface(typefaceFor(prefs.getQuoteTypeface()), quoteTypefaceStyle);

		int authorTypefaceStyle = prefs.getAuthorStyle();
		authorTxt.setTypeface(typefaceFor(prefs.getAuthorTypeface()), authorTypefaceStyle);

		quoteTxt.setTextSize(prefs.getQuoteSize());
		quoteTxt.setMaxLines(prefs.getQuoteLines());
		authorTxt.setTextSize(prefs.getAuthorSize());

		quoteTxt.setTextColor(prefs.getQuoteColor());
		authorTxt.setTextColor(prefs.getAuthorColor());

		// Runs after view is assigned above, since updateBackground looks up the background views
		// inside it.
		updateBackground();

		// create projection depending on layout dimensions...
		ViewGroup.LayoutParams params;
		// Phones keep the preview full-width and cap the container's height by layout size, while
		// size 2 narrows the preview to the image's max width plus a third, e.g. 90 px becomes 120
		// px. Tablets give the preview a fixed width and height and leave the container's params
		// unchanged.
		if (DeviceUtils.isPhone()) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
			RelativeLayout.LayoutParams viewParams;
			if (prefs.getLayoutSize() == 0) {
				int maxHeightSmall = context.getResources()
					.getDimensionPixelSize(DimenRes.widget_preview_holder_height);

				viewParams =
					new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						maxHeightSmall);
			} else if (prefs.getLayoutSize() == 1) {
				int maxHeightLarge = context.getResources()
					.getDimensionPixelSize(DimenRes.widget_preview_holder_height_large);
				viewParams =
					new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						maxHeightLarge);
			} else {
				int maxHeightXLarge = context.getResources()
					.getDimensionPixelSize(DimenRes.widget_preview_holder_height_xlarge);
				viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					maxHeightXLarge);

				int maxWidthXLarge = context.getResources()
					.getDimensionPixelSize(DimenRes.widget_preview_author_img_max_width);

				params =
					new ViewGroup.LayoutParams(
						maxWidthXLarge + (maxWidthXLarge / 3),
						ViewGroup.LayoutParams.MATCH_PARENT);
				if (authorImgTxt != null) {
					authorImgTxt.setMaxHeight(maxWidthXLarge);
				}
			}
			container.setLayoutParams(viewParams);
		} else {
			int maxHeightTabletXLarge;
			int maxHeightTabletLarge =
				context.getResources().getDimensionPixelSize(
					DimenRes.widget_preview_height_tablet_large);
			int maxWidthTabletLarge =
				context.getResources().getDimensionPixelSize(
					DimenRes.widget_preview_width_tablet_large);
			// Size 0 on tablets reuses the large tablet width with the small tablet height.
			if (prefs.getLayoutSize() == 0) {
				int maxWidthSmall = context.getResources().getDimensionPixelSize(
					DimenRes.widget_preview_width_tablet_large);
				maxHeightTabletXLarge = context.getResources().getDimensionPixelSize(
					DimenRes.widget_preview_height_tablet_small);
				params = new ViewGroup.LayoutParams(maxWidthSmall, maxHeightTabletXLarge);
			} else if (prefs.getLayoutSize() == 1) {
				params = new ViewGroup.LayoutParams(
					maxWidthTabletLarge, maxHeightTabletLarge);
			} else {

				int maxWidthXLarge = context.getResources().getDimensionPixelSize(
					DimenRes.widget_preview_author_img_max_width);
				params = new ViewGroup.LayoutParams(
					maxWidthXLarge + (maxWidthXLarge / 3),
					context.getResources().getDimensionPixelSize(
						DimenRes.widget_preview_narrow_max_height));
				if (authorImgTxt != null) {
					authorImgTxt.setMaxHeight(maxWidthXLarge);
				}
			}
		}

		view.setLayoutParams(params);

		// The container is emptied so the new preview is its only child after each call.
		container.removeAllViews();

		container.addView(view);
	}

	/**
	 * Fills the cache for all three action icons at the current color. Each getter returns a
	 * cached bitmap when one exists, so a repeat call writes the same bitmaps back under the same
	 * keys, and icons made for an earlier color stay under their old keys.
	 */
	public void cacheIcons() {
		Resources r = context.getResources();
		Bitmap tmp = getFavouriteBitmap(r);
		String cacheKey = provider.getKey() + prefs.getActionButtonColor() + "_favourite";
		BitmapCache.put(context, tmp, cacheKey);
		tmp = getUnfavouriteBitmap(r);
		cacheKey = provider.getKey() + prefs.getActionButtonColor() + "_unfavourite";
		BitmapCache.put(context, tmp, cacheKey);
		tmp = getRandomBitmap(r);
		cacheKey = provider.getKey() + prefs.getActionButtonColor() + "_random";
		BitmapCache.put(context, tmp, cacheKey);

	}

	/**
	 * Returns a new ARGB_8888 bitmap of the same size: the source is drawn, then a full rectangle
	 * of the color is composited with SRC_ATOP, so the result keeps the icon's alpha but takes the
	 * color. Color 0 is treated as unset and becomes white; any other int, including opaque black,
	 * is used as given.
	 */
	protected Bitmap tintBitmap(Bitmap bmp, int newColor) {
		if (newColor == 0) {
			newColor = Color.WHITE;
		}
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(outputBitmap);
		canvas.drawBitmap(bmp, 0f, 0f, null);

		Paint paint = new Paint();
		paint.setColor(newColor);

		// Paint the color only over the opaque pixels of the source
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		canvas.drawRect(0, 0, width, height, paint);
		return outputBitmap;
	}

	/**
	 * Applies the configured background and shadow to the inflated preview.
	 */
	public void updateBackground() {
		// Does nothing when the background is off or the provider has none, leaving the previous
		// image in place. Unlike buildRemoteViews, it passes false to createBitmap and also clears
		// the shadow to transparent when the background is disabled.
		WidgetInfoStore.BackgroundInfo bg = provider.getBackground();
		if (prefs.isShowBackground() && bg != null) {
			ImageView bgView = (ImageView) view.findViewById(ViewIds.widget_main_bg);
			View containerView = view.findViewById(ViewIds.widget_main_container);
			if (bg.getType() <= 1) {
				bgView.setImageBitmap(bg.createBitmap(context, false));
			} else {
				bgView.setImageResource(bg.getTiledBgResId(context));
			}

			if (bg.isEnabled()) {
				containerView.setBackgroundResource(DrawableRes.widget_shadow_bg);
			} else {
				containerView.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	/**
	 * Chooses between the quote and author targets for activity intents and their parent stacks.
	 */
	enum ContentType {
		QUOTE, AUTHOR
	}
}
