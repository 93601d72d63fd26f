/*
 * Tests which quote AppWidgetUpdateManager.updateForWidget draws into a small widget for each
 * content setting of its configuration. Setup launches the program once, adds the widget and binds
 * it to configuration "w". Each test writes settings into the "w" preferences and creates the
 * update manager through a Robolectric-built AppWidgetJobService. It then idles the host so the
 * load finishes and compares the widget's first text against the quotes WidgetJobsTest.quotes
 * returns for an SQL condition. Other tests check the empty case, each widget keeping its own id,
 * and two overlapping requests.
 */
package app.widget2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.beltenex.quotes.appwidget.AppWidgetJobService;
import com.beltenex.quotes.appwidget.BQAppWidgetProviderSmall;
import com.beltenex.quotes.appwidget.WidgetJobsTest;
import com.beltenex.quotes.host.Host;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import beltenex.quotes.R;
import widget.WidgetInfoStore;
import widget.WidgetPreferences;

/** Which quote a widget update loads for the widget's content setting, and what it shows when none. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetUpdateManagerTest {
    private final Context context = Host.app();
    private int id;
    private WidgetPreferences prefs;

    /** The program ran once (its database is in place); a small widget is bound to configuration "w". */
    @Before
    public void configuredWidget() {
        Host.start(Host.launcherIntent());
        id = Host.addWidget(BQAppWidgetProviderSmall.class);
        // The configuration is registered first and the widget id is then mapped to key "w", so
        // updates for this id read the "w" preferences.
        WidgetInfoStore.getInstance(context).addWidget(new WidgetInfoStore.AppWidgetInfo("w", "W", 0, 0));
        WidgetInfoStore.getInstance(context).setWidgetKey(id, "w");
        prefs = new WidgetPreferences(context, "w");
    }

    @Test
    public void personalizedWidgetShowsTheCategoryChosenForToday() {
        // Builds the key for today from the English weekday name, e.g.
        // "pref_content_advanced_day_monday_new" on a Monday. The English locale keeps the key
        // independent of the device language.
        String today = "pref_content_advanced_day_" + Calendar.getInstance()
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH).toLowerCase(Locale.ENGLISH) + "_new";
        // Today's choice is "3", with category id 9 stored under the same key below. The drawn
        // quote must then come from category 9.
        context.getSharedPreferences("w", 0).edit().putBoolean("pref_content_advanced_personalize", true)
                .putString(today, "3").commit();
        prefs.setCategoryId(today, "9");
        update(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The widget's first text is its quote, and it must be one of the quotes whose category_id
        // is 9.
        assertTrue(WidgetJobsTest.quotes("category_id = 9").contains(Host.widgetTexts(id).get(0)));
    }

    @Test
    public void quoteOfTheDayIsAShippedQuote() {
        // Content choice "2" is the quote of the day. "1=1" is a condition every row meets, so any
        // shipped quote passes.
        context.getSharedPreferences("w", 0).edit().putString("pref_content_basic_quotes_to_display_new", "2").commit();
        update(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        assertTrue(WidgetJobsTest.quotes("1=1").contains(Host.widgetTexts(id).get(0)));
    }

    @Test
    public void noFavouritesShowsTheNoQuotesMessageAndLeavesTheWidget() {
        // Choice "1" is favourites, and a fresh program has none.
        context.getSharedPreferences("w", 0).edit().putString("pref_content_basic_quotes_to_display_new", "1").commit();
        update(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        assertEquals(context.getString(R.string.appwidget_no_quotes_to_display_msg), ShadowToast.getTextOfLatestToast());
        // The widget gets no texts, so nothing was drawn into it.
        assertTrue(Host.widgetTexts(id).isEmpty());
    }

    @Test
    public void aCategoryWithoutQuotesFallsBackToAnyQuote() {
        // Choice "3" names a category with no quotes, and the update then falls back to any quote.
        context.getSharedPreferences("w", 0).edit().putString("pref_content_basic_quotes_to_display_new", "3").commit();
        update(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        assertTrue(WidgetJobsTest.quotes("1=1").contains(Host.widgetTexts(id).get(0)));
    }

    @Test
    public void twoWidgetsOfOneConfigurationEachSendTheirOwnId() {
        // A second widget is bound to the same key "w", so one update by key covers both ids.
        int other = Host.addWidget(BQAppWidgetProviderSmall.class);
        WidgetInfoStore.getInstance(context).setWidgetKey(other, "w");
        context.getSharedPreferences("w", 0).edit().putString("pref_content_basic_quotes_to_display_new", "2").commit();
        Robolectric.buildService(AppWidgetJobService.class).create().get().appWidgetUpdateManager
                .updateForWidget(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, "w", 0L, 0L);
        Host.idle();
        // Tapping the author image on the first widget must broadcast that widget's own id, not
        // the other one's, as the latest broadcast.
        shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id).findViewById(R.id.widget_author_image_view).performClick();
        List<Intent> sent = shadowOf(Host.app()).getBroadcastIntents();
        assertEquals(id, sent.get(sent.size() - 1).getIntExtra("widget_id", -1));
    }

    @Test
    public void aSecondRequestBeforeTheFirstLoadsLeavesTheFirstWidgetItsQuote() {
        int other = Host.addWidget(BQAppWidgetProviderSmall.class);
        WidgetInfoStore.getInstance(context).addWidget(new WidgetInfoStore.AppWidgetInfo("v", "V", 0, 0));
        WidgetInfoStore.getInstance(context).setWidgetKey(other, "v");
        context.getSharedPreferences("w", 0).edit().putString("pref_content_basic_quotes_to_display_new", "2").commit();
        context.getSharedPreferences("v", 0).edit().putString("pref_content_basic_quotes_to_display_new", "2").commit();
        AppWidgetUpdateManager manager = Robolectric.buildService(AppWidgetJobService.class).create().get().appWidgetUpdateManager;
        // Both requests are queued before idling, so the second starts before the first has
        // loaded.
        manager.updateForWidget(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id, null, 0L, 0L);
        manager.updateForWidget(AppWidgetManager.ACTION_APPWIDGET_UPDATE, other, null, 0L, 0L);
        Host.idle();
        // Each widget ends with a quote, so the second request did not take the first widget's
        // quote.
        assertTrue(WidgetJobsTest.quotes("1=1").contains(Host.widgetTexts(id).get(0)));
        assertTrue(WidgetJobsTest.quotes("1=1").contains(Host.widgetTexts(other).get(0)));
    }

    @Test
    public void authorButtonWithoutAuthorFallsBackToAnyQuote() {
        // Random-button action "1" with the random-button click action asks for the author's
        // quotes. With no author to follow, any quote is shown.
        context.getSharedPreferences("w", 0).edit().putString("pref_layout_random_btn_action", "1").commit();
        update("com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_RANDOM_BTN_CLICKED");
        assertTrue(WidgetJobsTest.quotes("1=1").contains(Host.widgetTexts(id).get(0)));
    }

    private void update(String action) {
        // The manager comes from the service after onCreate, as the service would use it. Idling
        // afterwards lets the asynchronous load and drawing finish before assertions.
        AppWidgetUpdateManager manager = Robolectric.buildService(AppWidgetJobService.class).create().get().appWidgetUpdateManager;
        manager.updateForWidget(action, id, null, 0L, 0L);
        Host.idle();
    }
}
