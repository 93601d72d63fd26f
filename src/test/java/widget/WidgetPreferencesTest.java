/*
 * Checks the summary texts that WidgetPreferences builds for widget "w" from stored choices and
 * raw preference values. Stored category ids and the daily time set here change what later getters
 * return within the same test.
 */
package widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The summaries the widget's content page shows for its stored choices. */
@RunWith(RobolectricTestRunner.class)
public class WidgetPreferencesTest {
    /**
     * The preference key under which the category choice is stored and read.
     */
    private static final String KEY = "pref_content_basic_quotes_to_display_new";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test object for each test method, so each test gets its own instance.
     */
    private final WidgetPreferences prefs = new WidgetPreferences(context, "w");

    @Test
    public void categoryNameIsTheModeOrTheStoredCategoryOrTheFirstForAnUnknownOne() {
        // Without a value the summary is All quotes; value 2 gives Quote of the day, and value 3
        // shows the stored category's name.
        assertEquals("All quotes", prefs.getCategoryName(KEY, null));
        assertEquals("Quote of the day", prefs.getCategoryName(KEY, "2"));
        prefs.setCategoryId(KEY, "9");
        assertEquals("Leadership", prefs.getCategoryName(KEY, "3"));
        // An id missing from the category list falls back to the list's first category.
        prefs.setCategoryId(KEY, "5"); // no category 5 in the list
        assertEquals("Friendship", prefs.getCategoryName(KEY, "3"));
    }

    @Test
    public void frequencyAndDailyTimeSummaries() {
        assertEquals("Change quote every 6 hours", prefs.getUpdateFrequencyText(null));
        // Values take the form count=unit: 1=m reads as 1 minute in the singular, 3=d as 3 days;
        // null gives the default of 6 hours.
        assertEquals("Change quote every 1 minute", prefs.getUpdateFrequencyText("1=m"));
        assertEquals("Change quote every 3 days", prefs.getUpdateFrequencyText("3=d"));
        assertEquals("Change quote every day at 08:00", prefs.getChangeQuoteEveryDayText(null));
        // The daily time is stored as hour=minute and shown zero-padded, so 21=5 becomes 21:05;
        // with none stored, it is 08:00.
        prefs.setAdvancedUpdateTime("21=5");
        assertEquals("Change quote every day at 21:05", prefs.getChangeQuoteEveryDayText(null));
    }
}
