/*
 * Turns a widget update request into a quote shown on one or more home-screen widgets.
 * updateForWidget normalizes the action, finds the widget record from an id, a key or the first
 * stored binding that resolves, builds a WidgetLayoutManager for it, and hands a copy of the
 * request to dispatchAction. dispatchAction picks a loader by action. Each loader queries
 * AppDataRepository on the io scheduler and delivers the result on the main thread to applyQuote,
 * which falls back once to a random quote from getAllFavouriteQuotes when none was found.
 * applyQuote wraps the quote in a ContentItem, and updateAppWidgets pushes RemoteViews to the
 * target ids; every query failure goes to logAndNotifyError.
 */
package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import utils.Logger2;
import app.quotes.AppDataRepository;
import app.quotes.dao.Quote;
import app.quotes2.ViewExtensionsKt;
import app.referral.AvatarPlaceholder;
import app.referral.CrashLogger;
import app.referral.WatermarkHelper;
import app.widget.ContentItem;

import com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider;
import com.beltenex.quotes.repository.remote.model.TodayQuotes;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;

import kotlin.collections.MapsKt;

import beltenex.quotes.R;

import widget.WidgetInfoStore;
import widget.WidgetLayoutManager;

import java.util.Calendar;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Holds the state of one update request in fields that the asynchronous callbacks read later.
 * Each request is dispatched on its own copy, so a second updateForWidget call before those
 * callbacks finish does not change the widget id, author and layout they use.
 */
public final class AppWidgetUpdateManager {
  private final String TAG = "AppWidgetUpdateManager";

  private final Context context;
  private final AppDataRepository appDataRepository;

  /**
   * Null after resolution means every widget bound to widgetInfo is redrawn; a non-null value
   * limits the redraw to that one id.
   */
  private Integer appWidgetId;
  private Long showQuoteId;
  private Long authorId;
  private String action;
  private WidgetInfoStore.AppWidgetInfo widgetInfo;
  private WidgetInfoStore widgetInfoHelper;
  private WidgetLayoutManager layoutManager;

  public AppWidgetUpdateManager(Context context, AppDataRepository appDataRepository) {
    this.context = context;
    this.appDataRepository = appDataRepository;
  }

  public void updateForWidget(
      String action,
      Integer appWidgetId,
      String appWidgetKey,
      Long showQuoteId,
      Long authorId) {
    this.appWidgetId = appWidgetId;
    this.showQuoteId = showQuoteId;
    this.authorId = authorId;
    this.action = action;

    // The alarm action and a plain update both collapse to ACTION_APPWIDGET_UPDATE, which
    // dispatchAction maps to mode 0, the preference-driven quote.
    if (action == null
        || Objects.equals(action, AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        || Objects.equals(action, "com.beltenex.lib.appwidget.WIDGET_ALARM_RECEIVED")) {
      // force update action just in case is null
      this.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE;
    }

    widgetInfoHelper = WidgetInfoStore.getInstance(context);

    // Cleared so that a record left from an earlier call on this instance is not reused when this
    // call finds none.
    widgetInfo = null;
    // An id of 0 is treated the same as no id.
    if (appWidgetId == null || appWidgetId == 0) {
      if (TextUtils.isEmpty(appWidgetKey)) {
        // find first valid appWidget
        for (WidgetInfoStore.WidgetBinding binding : widgetInfoHelper.getBindings()) {
          WidgetInfoStore.AppWidgetInfo info = widgetInfoHelper.findWidgetByKey(binding.getKey());
          if (info != null) {
            widgetInfo = info;
            this.appWidgetId = binding.getWidgetId();
            break;
          }
        }
      } else {
        // With no id and a key, appWidgetId is set to null, so updateAppWidgets redraws every
        // widget bound to this info.
        this.appWidgetId = null;
        widgetInfo = widgetInfoHelper.findWidgetByKey(appWidgetKey);
      }
    } else {
      widgetInfo = widgetInfoHelper.findWidgetById(appWidgetId);
    }

    // If no record was found, for example when no stored binding resolves and no key was given,
    // nothing is drawn and only a debug line is logged.
    if (widgetInfo != null) {
      layoutManager = new WidgetLayoutManager(context, widgetInfo, null);
      // The layout manager must be set before copyRequest, because the copy takes the same
      // instance and dispatchAction reads the widget prefs from it.
      copyRequest().dispatchAction();
    } else {
      Logger2.debug(TAG, "widgetInfo is null");
    }
  }

  /**
   * Copies field references only, so the copy shares its context, repository, store, record and
   * layout manager objects with this instance.
   */
  private AppWidgetUpdateManager copyRequest() {
    AppWidgetUpdateManager request = new AppWidgetUpdateManager(context, appDataRepository);
    request.appWidgetId = appWidgetId;
    request.showQuoteId = showQuoteId;
    request.authorId = authorId;
    request.action = action;
    request.widgetInfo = widgetInfo;
    request.widgetInfoHelper = widgetInfoHelper;
    request.layoutManager = layoutManager;
    return request;
  }

  /**
   * Actions not listed in the switch do nothing, and a show-in-widget action with a missing or
   * non-positive quote id is ignored as well.
   */
  private void dispatchAction() {
    if (action == null) {
      return;
    }
    switch (action) {
      case "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_SHOW_IN_APPWIDGET":
        if (showQuoteId != null && showQuoteId > 0) {
          loadQuoteById(showQuoteId);
        }
        break;
      case "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_IMAGE_CLICKED":
        // Image and random-button clicks use the mode stored in the widget prefs for that control,
        // which loadQuotesForMode then interprets.
        loadQuotesForMode(layoutManager.getPrefs().getAuthorImageAction());
        break;
      case "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_RANDOM_BTN_CLICKED":
        loadQuotesForMode(layoutManager.getPrefs().getRandomButtonAction());
        break;
      case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
        loadQuotesForMode(0);
        break;
    }
  }

  // 0: quotes for the current preference key, 1: random quote of the author
  private void loadQuotesForMode(int mode) {
    // Any mode other than 0 or 1 loads nothing and leaves the widget unchanged.
    switch (mode) {
      case 0:
        String loadKey = getPreferenceKey();
        loadQuotesForKey(loadKey);
        break;
      case 1:
        Logger2.debug(TAG, "Loading random quote for author");
        loadRandomAuthorQuote();
        break;
    }
  }

  /**
   * The int stored under the key selects the source. A value of 1 takes the first item of page 0
   * from getPagedQuotes, 2 takes the quote from getTodayQuotes, and 3 takes a random element of
   * the category stored under the same key. Any other value, including 0, takes a random element
   * from getAllFavouriteQuotes. Every result goes to applyQuote with the fallback enabled.
   */
  private void loadQuotesForKey(String loadKey) {
    switch (layoutManager.getPrefs().getPrefInt(loadKey)) {
      case 1: {
        Logger2.debug(TAG, "Getting favourite quotes, key: " + loadKey);
        appDataRepository
            .getPagedQuotes(0, true)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(page -> {
                  // An empty page is reported as an error with no params and no throwable, rather
                  // than being passed on to the fallback.
                  if (page.getItems().size() > 0) {
                    applyQuote((Quote) page.getItems().get(0), true);
                  } else {
                    logAndNotifyError(null, null);
                  }
                },
                e -> logAndNotifyError(
                    MapsKt.mapOf(
                        kotlin.TuplesKt.to("function:", "fetchPreferredRandomQuote"),
                        kotlin.TuplesKt.to("source", "getFavouriteQuotes")),
                    e));
        break;
      }
      case 2: {
        appDataRepository.getTodayQuotes()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(TodayQuotes::getQuote)
            .subscribe(quote -> applyQuote(quote, true),
                e -> logAndNotifyError(
                    MapsKt.mapOf(
                        kotlin.TuplesKt.to("function:", "fetchPreferredRandomQuote"),
                        kotlin.TuplesKt.to("source", "getTodayQuotes")),
                    e));
        Logger2.debug(TAG, "Getting quote of the day, key: " + loadKey);
        break;
      }
      case 3: {
        // The category id is read with the same weekday or basic key, so each key carries both a
        // source choice and its category.
        int categoryId = layoutManager.getPrefs().getCategoryId(loadKey);
        Logger2.debug(TAG, "Getting quotes for category: " + categoryId + ", key: " + loadKey);
        appDataRepository
            .getFavouriteQuotesByCategory(categoryId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(list -> applyQuote((Quote) ViewExtensionsKt.randomElement(list, new Random()), true),
                e -> logAndNotifyError(
                    MapsKt.mapOf(
                        kotlin.TuplesKt.to("function:", "fetchPreferredRandomQuote"),
                        kotlin.TuplesKt.to("source", "getCategoryQuotes"),
                        kotlin.TuplesKt.to("id", categoryId)),
                    e));
        break;
      }
      default: {
        Logger2.debug(TAG, "Getting all quotes, key: " + loadKey);

        appDataRepository
            .getAllFavouriteQuotes()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(list -> applyQuote((Quote) ViewExtensionsKt.randomElement(list, new Random()), true),
                e -> logAndNotifyError(
                    MapsKt.mapOf(
                        kotlin.TuplesKt.to("function:", "fetchPreferredRandomQuote"),
                        kotlin.TuplesKt.to("source", "getQuotes")),
                    e));
        break;
      }
    }
  }

  /**
   * fallbackForMissing allows only one retry. The fallback query passes false, so a second null
   * ends with a logged message and a toast instead of yet another query.
   */
  private void applyQuote(Quote quote, boolean fallbackForMissing) {
    if (quote == null) {
      if (fallbackForMissing) {
        appDataRepository.getAllFavouriteQuotes()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(list -> applyQuote((Quote) ViewExtensionsKt.randomElement(list, new Random()), false),
                e -> logAndNotifyError(
                    MapsKt.mapOf(
                        kotlin.TuplesKt.to("function:", "processFetchedData"),
                        kotlin.TuplesKt.to("source", "getQuotes")),
                    e));
      } else {
        CrashLogger.INSTANCE.logMessage(TAG, "No quotes to display");
        Toast.makeText(context, R.string.appwidget_no_quotes_to_display_msg, Toast.LENGTH_SHORT).show();
      }
    } else {
      // The avatar bitmap is resolved from the author image path before the item is built, so the
      // widget receives a ready image rather than a path.
      Bitmap avatar = AvatarPlaceholder.companion.loadBitmap(
          context, WatermarkHelper.companion.authorImagePath(quote.getAuthorImage()));

      final ContentItem item = new ContentItem(
          quote.getLastSeen(),
          quote.getBody(),
          quote.getAuthorId(),
          quote.getAuthorName(),
          avatar,
          quote.isFavorite(),
          QuoteDetailsActivity.class,
          QuotesActivity.class,
          BQBaseAppWidgetProvider.class);

      updateAppWidgets(item);
    }
  }

  /**
   * Every target id gets its own RemoteViews from buildRemoteViews. When appWidgetId is null, the
   * ids come from widgetInfoHelper.getWidgetIds for the resolved record.
   */
  private void updateAppWidgets(ContentItem item) {

    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

    if (appWidgetId != null) {
      Logger2.debug(TAG, "Updating single appWidget with id: " + appWidgetId);
      appWidgetManager.updateAppWidget(
          appWidgetId,
          layoutManager.buildRemoteViews(
              appWidgetId,
              item));
    } else {
      for (Integer id : widgetInfoHelper.getWidgetIds(widgetInfo)) {
        Logger2.debug(TAG, "Updating multiple appWidgets, this is id: " + id);
        appWidgetManager.updateAppWidget(
            id,
            layoutManager.buildRemoteViews(
                id,
                item));
      }
    }
  }

  /**
   * params and t may both be null, as happens for an empty favourites page; the user sees the same
   * toast either way.
   */
  private void logAndNotifyError(Map<String, ?> params, Throwable t) {
    CrashLogger.INSTANCE.logDebugAndRecord(TAG, "Failed getting app-widget quote", t, params);
    Toast.makeText(context, R.string.appwidget_no_quotes_to_display_msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Basic mode always uses one fixed key. Advanced personalization uses one key per weekday taken
   * from the device calendar; for example, DAY_OF_WEEK 4 (Wednesday) yields the wednesday key.
   */
  private String getPreferenceKey() {
    String preferenceKey = "pref_content_basic_quotes_to_display_new";
    if (layoutManager.getPrefs().isAdvancedPersonalize()) {// advanced
      preferenceKey = "pref_content_advanced_day_monday_new";
      int wDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
      // note.
      // Calendar.SUNDAY = 1..Calendar.SATURDAY = 7
      switch (wDay) {
        case Calendar.MONDAY:
          preferenceKey = "pref_content_advanced_day_monday_new";
          break;
        case Calendar.TUESDAY:
          preferenceKey = "pref_content_advanced_day_tuesday_new";
          break;
        case Calendar.WEDNESDAY:
          preferenceKey = "pref_content_advanced_day_wednesday_new";
          break;
        case Calendar.THURSDAY:
          preferenceKey = "pref_content_advanced_day_thursday_new";
          break;
        case Calendar.FRIDAY:
          preferenceKey = "pref_content_advanced_day_friday_new";
          break;
        case Calendar.SATURDAY:
          preferenceKey = "pref_content_advanced_day_saturday_new";
          break;
        case Calendar.SUNDAY:
          preferenceKey = "pref_content_advanced_day_sunday_new";
          break;
      }
    }
    Logger2.debug(TAG, "Loading quote, key: " + preferenceKey);
    return preferenceKey;
  }

  /**
   * A null or non-positive author id goes straight to applyQuote with null, so the one-time
   * fallback to a random favourite runs instead.
   */
  private void loadRandomAuthorQuote() {
    if (authorId == null || authorId <= 0) {
      Logger2.debug(TAG, "Stop loading random author quote, authorId is invalid: " + authorId);
      applyQuote(null, true);
      return;
    }
    appDataRepository.getQuotesByAuthor(authorId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(list -> applyQuote((Quote) ViewExtensionsKt.randomElement(list, new Random()), true),
            e -> logAndNotifyError(
                MapsKt.mapOf(
                    kotlin.TuplesKt.to("function:", "getAuthorQuotes"),
                    kotlin.TuplesKt.to("id", authorId)),
                e));
  }

  /**
   * Reached only with a positive id. The result goes to applyQuote with the fallback enabled, so a
   * null quote still triggers one random-favourite attempt.
   */
  private void loadQuoteById(long quoteId) {
    appDataRepository.getQuoteWithFavourite(quoteId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(quote -> applyQuote(quote, true),
            e -> logAndNotifyError(
                MapsKt.mapOf(
                    kotlin.TuplesKt.to("function:", "fetchQuote"),
                    kotlin.TuplesKt.to("id", quoteId)),
                e));
  }
}
