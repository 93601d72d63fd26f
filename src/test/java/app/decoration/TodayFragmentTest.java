/*
 * Drives the running program's Today tab under Robolectric and checks it against the backend's
 * answer for today and against the quotes table. The day card in row 0 is compared with the
 * backend's entry for the current day part, which todayPart fetches from the same daily JSON the
 * program reads. The remaining quote rows are checked as one random quote followed by the trending
 * list. Later tests click the card's day-part icon, the random row's shuffle and favourite
 * buttons, and the author and profile views. Each click is followed by Host.idle or Host.follow,
 * so queued work and started activities are in place before the asserts.
 */
package app.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes2.ViewIds;
import app.referral.TimeHelper;

import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.host.NewProcess;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.MainScreen;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.beltenex.quotes.ui.profile.ProfileActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** The Today tab: the day part's quote with its countdown, today's random quote, the trending list. */
@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {

    /**
     * Finds the quote list inside the Today fragment's view; requireView throws if the fragment
     * has no view, so this is called only after MainScreen.open.
     */
    private static RecyclerView list(MainActivity main) {
        return MainScreen.fragment(main, TodayFragment.class).requireView().findViewById(ViewIds.quotesRecyclerView);
    }

    /**
     * Reads one quote's body directly from the quotes table; get(0) fails the test if no row has
     * that id, instead of comparing against nothing.
     */
    private static String body(long id) {
        return MainScreen.query("SELECT body FROM quotes WHERE _id = ?", String.valueOf(id)).get(0);
    }

    /** The backend's quotes for the current part of today, as the program asks for them. */
    private static JSONObject todayPart() throws Exception {
        // The file name carries today's date as day, month and four-digit year joined by hyphens,
        // in the JVM's default time zone, so it matches the date the device clock shows at this
        // moment.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        try (InputStream in = new URL(NewProcess.backend().getUrl() + "/android/service/v4/en/daily_popular_" + date + ".json").openStream()) {
            JSONObject day = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            TimeHelper.DayPart part = TimeHelper.companion.currentDayPart();
            // MORNING maps to the morning entry, EVENING to the evening entry, and any other part
            // to previous_evening.
            return day.getJSONObject(part == TimeHelper.DayPart.MORNING ? "morning" : part == TimeHelper.DayPart.EVENING ? "evening" : "previous_evening");
        }
    }

    @Test
    public void showsTheDayPartQuoteOnItsBackgroundThenRandomAndTrending() throws Exception {
        MainActivity main = MainScreen.open();
        JSONObject part = todayPart();
        RecyclerView list = list(main);
        View card = MainScreen.row(list, 0);
        // The card must show the locally stored body for the backend's quote_id, so this check
        // covers both the fetch and the database lookup.
        assertEquals(body(part.getLong("quote_id")), ((TextView) card.findViewById(ViewIds.todayQuoteBodyTextView)).getText().toString());
        boolean morning = TimeHelper.companion.currentDayPart() == TimeHelper.DayPart.MORNING;
        // Any part other than MORNING, including the previous-evening part, expects the evening
        // label.
        assertEquals(morning ? "• MORNING QUOTE •" : "• EVENING QUOTE •", ((TextView) card.findViewById(ViewIds.todayQuoteType)).getText().toString());
        assertNotNull(((ImageView) main.findViewById(ViewIds.todayBackgroundView)).getDrawable());

        // The day card uses its own body view, so this list starts with the random quote and
        // continues with the trending rows.
        List<String> bodies = MainScreen.texts(list, ViewIds.quoteBodyView);
        // The random quote can't be predicted, so it only has to be some body in the quotes table.
        assertTrue(MainScreen.query("SELECT body FROM quotes").contains(bodies.get(0)));
        List<String> trending = new ArrayList<>();
        JSONArray ids = part.getJSONArray("trending");
        for (int i = 0; i < ids.length(); i++) {
            trending.add(body(ids.getLong(i)));
        }
        // Both lists are sorted before the comparison, so the rows may show the trending quotes in
        // any order but must hold exactly those bodies, duplicates included.
        List<String> shown = new ArrayList<>(bodies.subList(1, bodies.size()));
        Collections.sort(trending);
        Collections.sort(shown);
        assertEquals(trending, shown);
    }

    @Test
    public void countdownShuffleAndFavourite() {
        MainActivity main = MainScreen.open();
        RecyclerView list = list(main);
        View card = MainScreen.row(list, 0);
        // The day-part icon toggles the card: the first click swaps the quote for the countdown to
        // the next part, and the second click swaps it back.
        card.findViewById(ViewIds.todayQuoteDatePartIcon).performClick();
        Host.idle();
        assertTrue(card.findViewById(ViewIds.todayTimelineHolder).isShown());
        // The text must name one of the two parts; which one depends on the time of day the test
        // runs.
        assertTrue(((TextView) card.findViewById(ViewIds.todayTimelineText)).getText().toString().matches("Until the (morning|evening) quote"));
        card.findViewById(ViewIds.todayQuoteDatePartIcon).performClick();
        Host.idle();
        assertTrue(card.findViewById(ViewIds.todayQuoteHolder).isShown());

        // Row 2 holds the random quote whose shuffle and favourite buttons are used below.
        String first = ((TextView) MainScreen.row(list, 2).findViewById(ViewIds.quoteBodyView)).getText().toString();
        String random = first;
        // A shuffle can draw the same quote again, so up to three clicks are tried; if all three
        // repeat the first body, the assertion below fails.
        for (int i = 0; i < 3 && random.equals(first); i++) {
            MainScreen.row(list, 2).findViewById(ViewIds.quoteRandomImageView).performClick();
            Host.idle();
            random = ((TextView) MainScreen.row(list, 2).findViewById(ViewIds.quoteBodyView)).getText().toString();
        }
        assertNotEquals(first, random);

        // The backend counts favourites by id, so the shown body is mapped back to its row; if
        // bodies repeat, the first matching row is used.
        long id = Long.parseLong(MainScreen.query("SELECT _id FROM quotes WHERE body = ?", random).get(0));
        long before = NewProcess.backend().favouriteCount(id);
        MainScreen.row(list, 2).findViewById(ViewIds.quoteFavouriteImageView).performClick();
        Host.idle();
        assertEquals(before + 1, NewProcess.backend().favouriteCount(id));
        // The favourited quote must then be listed on the Collection tab.
        MainScreen.tab(main, R.id.navigation_collection);
        assertTrue(Host.visibleTexts(main).contains(random));
    }

    @Test
    public void quoteAuthorAndProfileOpenTheirScreens() {
        MainActivity main = MainScreen.open();
        RecyclerView list = list(main);
        // Read before the click, so the details screen can be checked for the same text.
        String today = ((TextView) MainScreen.row(list, 0).findViewById(ViewIds.todayQuoteBodyTextView)).getText().toString();
        MainScreen.row(list, 0).performClick();
        Activity details = Host.follow(main);
        assertTrue(details instanceof QuoteDetailsActivity);
        assertTrue(Host.visibleTexts(details).contains(today));
        Host.pressBack(details);

        String author = ((TextView) MainScreen.row(list, 2).findViewById(ViewIds.quoteAuthorView)).getText().toString();
        MainScreen.row(list, 2).findViewById(ViewIds.quoteAuthorView).performClick();
        Activity authorPage = Host.follow(main);
        assertTrue(authorPage instanceof QuotesActivity);
        // The row's author text must equal the new screen's action bar title in upper case.
        assertEquals(author, ((QuotesActivity) authorPage).getSupportActionBar().getTitle().toString().toUpperCase());
        Host.pressBack(authorPage);

        // The profile view sits on the activity, outside the list, so it is found through main.
        main.findViewById(ViewIds.profileFrameLayout).performClick();
        assertTrue(Host.follow(main) instanceof ProfileActivity);
    }
}
