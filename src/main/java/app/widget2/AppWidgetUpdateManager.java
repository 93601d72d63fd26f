package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import app.logging.Logger;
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

import db.d0_2;

import beltenex.quotes.R;

import widget.WidgetInfoStore;
import widget.WidgetLayoutManager;

import java.util.Calendar;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Holds the state of one update request in fields that the asynchronous callbacks read later. A
 * second updateForWidget call before those callbacks finish changes the widget id, author and
 * layout they use.
 */
public final class AppWidgetUpdateManager {
  private final String TAG = "AppWidgetUpdateManager";

  private final Context context;
  private final AppDataRepository appDataRepository;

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

    // Null, the system update and the alarm action all become ACTION_APPWIDGET_UPDATE, which
    // dispatchAction loads with mode 0.
    if (action == null
        || Objects.equals(action, AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        || Objects.equals(action, "com.beltenex.lib.appwidget.WIDGET_ALARM_RECEIVED")) {
      // force update action just in case is null
      this.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE;
    }

    widgetInfoHelper = WidgetInfoStore.getInstance(context);

    // An id of 0 counts as no id. With an empty key, the first binding whose key still resolves
    // supplies both the info and the id.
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
        // With a null id and a key, appWidgetId stays null, so updateAppWidgets redraws every
        // widget bound to this info.
        widgetInfo = widgetInfoHelper.findWidgetByKey(appWidgetKey);
      }
    } else {
      widgetInfo = widgetInfoHelper.findWidgetById(appWidgetId);
    }

    // Every later step uses layoutManager, so nothing is dispatched unless the info was found.
    if (widgetInfo != null) {
      layoutManager = new WidgetLayoutManager(context, widgetInfo, null);
      dispatchAction();
    } else {
      Logger.debug(TAG, "widgetInfo is null");
    }
  }

  /**
   * Actions not listed here are ignored.
   */
  private void dispatchAction() {
    if (action == null) {
      return;
    }
    switch (action) {
      case "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_SHOW_IN_APPWIDGET":
        // The request is dropped unless the quote id is positive.
        if (showQuoteId != null && showQuoteId > 0) {
          loadQuoteById(showQuoteId);
        }
        break;
      case "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_IMAGE_CLICKED":
        loadQuotesForMode(layoutManager.getPrefs().getImageClickAction());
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
    // Modes other than 0 and 1 load nothing.
    switch (mode) {
      case 0:
        String loadKey = getPreferenceKey();
        loadQuotesForKey(loadKey);
        break;
      case 1:
        Logger.debug(TAG, "Loading random quote for author");
        loadRandomAuthorQuote();
        break;
    }
  }

  private void loadQuotesForKey(String loadKey) {
    // Content types: 1 is the first favourite of a page, 2 is the quote of the day, and 3 is a
    // random favourite from the category. Any other value picks a random quote from all
    // favourites.
    switch (layoutManager.getPrefs().getContentType(loadKey)) {
      case 1: {
        Logger.debug(TAG, "Getting favourite quotes, key: " + loadKey);
        AppDataRepository
            .getFavouriteQuotes$default(appDataRepository, 0, true, 1, null)
            .n(za.a_2.a())
            .k(la.a_2.a())
            .l(page -> {
                  // An empty page reports an error with null params and a null throwable, and it
                  // skips the all-favourites fallback.
                  if (page.getItems().size() > 0) {
                    applyQuote((Quote) page.getItems().get(0), true);
                  } else {
                    logAndNotifyError(null, null);
                  }
                },
                e -> logAndNotifyError(
                    d0_2.i(
                        cb.r_2.a("function:", "fetchPreferredRandomQuote"),
                        cb.r_2.a("source", "getFavouriteQuotes")),
                    e));
        break;
      }
      case 2: {
        appDataRepository.getAverageSimilarityScore()
            .n(za.a_2.a())
            .k(la.a_2.a())
            .j(TodayQuotes::getQuote)
            .l(quote -> applyQuote(quote, true),
                e -> logAndNotifyError(
                    d0_2.i(
                        cb.r_2.a("function:", "fetchPreferredRandomQuote"),
                        cb.r_2.a("source", "getTodayQuotes")),
                    e));
        Logger.debug(TAG, "Getting quote of the day, key: " + loadKey);
        break;
      }
      case 3: {
        int categoryId = layoutManager.getPrefs().getCategoryId(loadKey);
        Logger.debug(TAG, "Getting quotes for category: " + categoryId + ", key: " + loadKey);
        appDataRepository
            .getFavouriteQuotesByCategory(categoryId)
            .n(za.a_2.a())
            .k(la.a_2.a())
            .j(list -> (Quote) ViewExtensionsKt.randomItem(list, new Random()))
            .l(quote -> applyQuote(quote, true),
                e -> logAndNotifyError(
                    d0_2.i(
                        cb.r_2.a("function:", "fetchPreferredRandomQuote"),
                        cb.r_2.a("source", "getCategoryQuotes"),
                        cb.r_2.a("id", categoryId)),
                    e));
        break;
      }
      default: {
        Logger.debug(TAG, "Getting all quotes, key: " + loadKey);

        appDataRepository
            .getAllFavouriteQuotes()
            .n(za.a_2.a())
            .k(la.a_2.a())
            .j(list -> (Quote) ViewExtensionsKt.randomItem(list, new Random()))
            .l(quote -> applyQuote(quote, true),
                e -> logAndNotifyError(
                    d0_2.i(
                        cb.r_2.a("function:", "fetchPreferredRandomQuote"),
                        cb.r_2.a("source", "getQuotes")),
                    e));
        break;
      }
    }
  }

  /**
   * A null quote with fallbackForMissing true triggers one retry from all favourites. The retry
   * passes false, so there are at most two fetches and then a toast.
   */
  private void applyQuote(Quote quote, boolean fallbackForMissing) {
    if (quote == null) {
      if (fallbackForMissing) {
        appDataRepository.getAllFavouriteQuotes()
            .n(za.a_2.a())
            .k(la.a_2.a())
            .j(list -> (Quote) ViewExtensionsKt.randomItem(list, new Random()))
            .l(randomQuote -> applyQuote(randomQuote, false),
                e -> logAndNotifyError(
                    d0_2.i(
                        cb.r_2.a("function:", "processFetchedData"),
                        cb.r_2.a("source", "getQuotes")),
                    e));
      } else {
        CrashLogger.instance.log(TAG, "No quotes to display");
        Toast.makeText(context, R.string.appwidget_no_quotes_to_display_msg, Toast.LENGTH_SHORT).show();
      }
    } else {
      Bitmap avatar = AvatarPlaceholder.companion.loadBitmap(
          context, WatermarkHelper.INSTANCE.resolveImage(quote.getAuthorImage()));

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

  private void updateAppWidgets(ContentItem item) {

    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

    // A null id means every widget id registered for widgetInfo gets the same item.
    if (appWidgetId != null) {
      Logger.debug(TAG, "Updating single appWidget with id: " + appWidgetId);
      appWidgetManager.updateAppWidget(
          appWidgetId,
          layoutManager.buildRemoteViews(
              appWidgetId,
              item));
    } else {
      for (Integer id : widgetInfoHelper.getWidgetIds(widgetInfo)) {
        Logger.debug(TAG, "Updating multiple appWidgets, this is id: " + id);
        appWidgetManager.updateAppWidget(
            id,
            layoutManager.buildRemoteViews(
                id,
                item));
      }
    }
  }

  /**
   * Both params and t may be null.
   */
  private void logAndNotifyError(Map<String, ?> params, Throwable t) {
    CrashLogger.instance.logError(TAG, "Failed getting app-widget quote", t, params);
    Toast.makeText(context, R.string.appwidget_no_quotes_to_display_msg, Toast.LENGTH_SHORT).show();
  }

  private String getPreferenceKey() {
    // Basic mode reads one key. Advanced mode reads the key for today's weekday.
    String preferenceKey = "pref_content_basic_quotes_to_display_new";
    if (layoutManager.getPrefs().isAdvancedMode()) {// advanced
      preferenceKey = "pref_content_advanced_day_monday_new";
      // For example, on Wednesday DAY_OF_WEEK is 4, which selects the wednesday key. The monday
      // default only stands if no case matches.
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
    Logger.debug(TAG, "Loading quote, key: " + preferenceKey);
    return preferenceKey;
  }

  private void loadRandomAuthorQuote() {
    // A missing or non-positive author id goes straight to the all-favourites fallback.
    if (authorId == null || authorId <= 0) {
      Logger.debug(TAG, "Stop loading random author quote, authorId is invalid: " + authorId);
      applyQuote(null, true);
      return;
    }
    appDataRepository.getQuotesByAuthor(authorId)
        .n(za.a_2.a())
        .k(la.a_2.a())
        .j(list -> (Quote) ViewExtensionsKt.randomItem(list, new Random()))
        .l(quote -> applyQuote(quote, true),
            e -> logAndNotifyError(
                d0_2.i(
                    cb.r_2.a("function:", "getAuthorQuotes"),
                    cb.r_2.a("id", authorId)),
                e));
  }

  private void loadQuoteById(long quoteId) {
    appDataRepository.getQuoteWithFavourite(quoteId)
        .n(za.a_2.a())
        .k(la.a_2.a())
        .l(quote -> applyQuote(quote, true),
            e -> logAndNotifyError(
                d0_2.i(
                    cb.r_2.a("function:", "fetchQuote"),
                    cb.r_2.a("id", quoteId)),
                e));
  }
}
