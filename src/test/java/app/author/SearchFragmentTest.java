/*
 * Robolectric tests that open search from the Explore tab's button, type a query and read the
 * result list row by row. The rows are compared with expected headings, names and quote bodies
 * read from the quotes table. openSearch, type and rows are the steps each test repeats, with
 * Host.idle() after each action before anything is read. Clicks on rows are followed into the
 * activity they start and back out again.
 */
package app.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes2.ViewExtensionsKt;
import app.quotes2.ViewIds;

import com.android.billingclient.api.BillingClient;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.MainScreen;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** Search from Explore's button: authors, categories and quotes as the reader types. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    /**
     * A result row's text is read from whichever of these ids it contains; a row holding several
     * would add several entries.
     */
    private static final int[] ROW_TEXTS = {ViewIds.headerTextView, ViewIds.searchTextView, ViewIds.searchQuoteBodyView};

    private static SearchFragment openSearch(MainActivity main) {
        MainScreen.tab(main, R.id.navigation_explore);
        main.findViewById(ViewIds.exploreFab).performClick();
        Host.idle();
        return MainScreen.fragment(main, SearchFragment.class);
    }

    /**
     * No submit step follows: the results are read right after setting the text and idling.
     */
    private static void type(SearchFragment search, String text) {
        ((EditText) search.requireView().findViewById(ViewIds.searchEditTextView)).setText(text);
        Host.idle();
    }

    private static RecyclerView results(SearchFragment search) {
        return search.requireView().findViewById(ViewIds.searchRecyclerView);
    }

    /** The main text of each result row, top to bottom. */
    private static List<CharSequence> rows(SearchFragment search) {
        RecyclerView list = results(search);
        List<CharSequence> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = MainScreen.row(list, i);
            for (int id : ROW_TEXTS) {
                if (row.findViewById(id) != null) {
                    rows.add(((TextView) row.findViewById(id)).getText());
                }
            }
        }
        return rows;
    }

    private static List<String> strings(List<CharSequence> rows) {
        List<String> strings = new ArrayList<>();
        for (CharSequence row : rows) {
            strings.add(row.toString());
        }
        return strings;
    }

    /**
     * Quote bodies come back ordered by _id, so the expected quote rows are in id order; ids is
     * pasted into the SQL as given.
     */
    private static List<String> bodies(String ids) {
        return MainScreen.query("SELECT body FROM quotes WHERE _id IN (" + ids + ") ORDER BY _id");
    }

    @Test
    public void typingFindsAuthorsCategoriesAndQuotesThatOpen() {
        MainActivity main = MainScreen.open();
        SearchFragment search = openSearch(main);
        View clear = search.requireView().findViewById(ViewIds.searchClearButton);
        type(search, "twain");
        // Only one group matches "twain", and only its heading shows.
        assertEquals(Arrays.asList("Authors", "Mark Twain"), strings(rows(search)));
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        Host.idle();
        // Clearing empties both the list and the box, and the clear button turns INVISIBLE rather
        // than GONE.
        assertEquals(0, results(search).getAdapter().getItemCount());
        assertEquals("", ((EditText) search.requireView().findViewById(ViewIds.searchEditTextView)).getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        type(search, "ar");
        // Positions in rows are used as adapter positions below, which holds only while each row
        // yields exactly one text.
        List<String> rows = strings(rows(search));
        MainScreen.row(results(search), rows.indexOf("Aristotle")).performClick();
        QuotesActivity author = (QuotesActivity) Host.follow(main);
        assertEquals("Aristotle", author.getSupportActionBar().getTitle().toString());
        Host.pressBack(author);
        MainScreen.row(results(search), rows.indexOf("War")).performClick();
        Activity category = Host.follow(main);
        assertEquals("War", category.getTitle().toString());
        Host.pressBack(category);
        // The last row is a quote, since the quotes group comes last; its text must be visible on
        // the details screen.
        MainScreen.row(results(search), rows.size() - 1).performClick();
        Activity details = Host.follow(main);
        assertTrue(details instanceof QuoteDetailsActivity);
        assertTrue(Host.visibleTexts(details).contains(rows.get(rows.size() - 1)));
        Host.pressBack(details);

        search.requireView().findViewById(ViewIds.searchBackButton).performClick();
        Host.idle();
        // Back removes the fragment tagged "search" from the activity.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("search") == null);
    }

    @Test
    public void resultsComeGroupedWithTheMatchHighlightedAndPremiumTopicsLeftOutForAFreeReader() {
        MainActivity main = MainScreen.open();
        SearchFragment search = openSearch(main);
        type(search, "AR");
        List<CharSequence> rows = rows(search);
        // Upper-case "AR" still matches lower-case text such as Mark Twain; the authors are
        // expected in alphabetical order and War is the only category.
        List<String> expected = new ArrayList<>(Arrays.asList("Authors", "Aristotle", "Leonardo da Vinci", "Mark Twain", "Oscar Wilde", "Categories", "War", "Quotes"));
        expected.addAll(bodies("18, 29, 36, 37, 45, 3749"));
        List<String> shown = strings(rows);
        assertEquals(expected, shown);

        // The first match, whatever its case, is bold and in the accent colour; headings are plain.
        int accent = ViewExtensionsKt.resolveThemeAttribute(main, R.attr.colorAccent);
        // In Mark Twain, "ar" sits at index 1 to 3, so the span covers [1, 3).
        assertHighlight((Spanned) rows.get(3), 1, 3, accent);
        // In Aristotle the match is the capital "Ar" at [0, 2), so highlighting ignores case.
        assertHighlight((Spanned) rows.get(1), 0, 2, accent);
        // Index 8 is the first quote body: 0 Authors, 1 to 4 the authors, 5 Categories, 6 War, 7
        // Quotes.
        String body = shown.get(8);
        int at = body.toLowerCase().indexOf("ar");
        assertHighlight((Spanned) rows.get(8), at, at + 2, accent);
        // The "Authors" heading, 7 characters, may be plain text or a Spanned without any
        // StyleSpan.
        assertTrue(!(rows.get(0) instanceof Spanned) || ((Spanned) rows.get(0)).getSpans(0, 7, StyleSpan.class).length == 0);
    }

    @Test
    public void aGroupWithoutResultsHasNoHeadingAndAPremiumReaderFindsEveryTopic() {
        MainActivity main = MainScreen.open();
        // Set after the activity opens but before search opens, so the search runs as a premium
        // reader.
        BillingClient.setPurchasedForTest("premium_subscription");
        SearchFragment search = openSearch(main);
        // No author matches "wis", so no Authors heading appears and the list starts at
        // Categories.
        type(search, "wis");
        List<String> expected = new ArrayList<>(Arrays.asList("Categories", "Wisdom", "Quotes"));
        expected.addAll(bodies("30, 32, 3755"));
        assertEquals(expected, strings(rows(search)));
    }

    /**
     * Requires exactly one bold span and one colour span; the colour span's start is checked but
     * not its end.
     */
    private static void assertHighlight(Spanned text, int start, int end, int color) {
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(start, text.getSpanStart(bold[0]));
        assertEquals(end, text.getSpanEnd(bold[0]));
        ForegroundColorSpan[] colour = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colour.length);
        assertEquals(color, colour[0].getForegroundColor());
        assertEquals(start, text.getSpanStart(colour[0]));
    }
}
