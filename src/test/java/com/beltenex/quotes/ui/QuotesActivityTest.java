/*
 * Opens QuotesActivity for an author, a category and a #tag, and compares each list with a query
 * on the installed store.db through MainScreen.query, so the expected rows come from the data the
 * program reads. MainScreen.open runs first, so each page starts with a signed-in reader past
 * onboarding. Lists are read row by row through MainScreen.texts, which scrolls each row into
 * view.
 */
package com.beltenex.quotes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes2.ContentType;
import app.quotes2.ViewIds;

import com.beltenex.quotes.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** The author page (biography, quotes, Wikipedia) and the category and #tag quote pages. */
@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {

    private static RecyclerView quotes(QuotesActivity page) {
        return page.findViewById(ViewIds.quotesRecyclerView);
    }

    @Test
    public void authorPageShowsBioAndQuotesExpandsAndOpensWikipedia() {
        MainScreen.open();
        // The author page is opened for author id 2, the row the queries below read.
        QuotesActivity page = (QuotesActivity) Host.start(QuotesActivity.createIntent(Host.app(), ContentType.AUTHOR, 2L));
        assertEquals("Mark Twain", page.getSupportActionBar().getTitle().toString());
        // The biography from the authors table must be among the texts shown on the page.
        assertTrue(Host.visibleTexts(page).contains(MainScreen.query("SELECT bio FROM authors WHERE _id = 2").get(0)));
        // A free reader gets the author's quotes outside the premium topics.
        assertEquals(MainScreen.query("SELECT body FROM quotes WHERE author_id = 2 AND category_name NOT IN ('Humour', 'Truth & Peace', 'Fear', 'Friendship')"
                + " ORDER BY order_index"), MainScreen.texts(quotes(page), ViewIds.quoteBodyView));

        // The shadow view shows while the biography is collapsed.
        assertTrue(page.findViewById(ViewIds.authorBioShadowView).isShown());
        page.findViewById(ViewIds.authorBioViewGroup).performClick();
        assertTrue(!page.findViewById(ViewIds.authorBioShadowView).isShown());
        // Clicking the biography hides the shadow, and the text's height becomes WRAP_CONTENT, so
        // the full biography shows.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, page.findViewById(ViewIds.authorBioTextView).getLayoutParams().height);

        // clickMenuItem returns true when the activity handled the item. The next started activity
        // must then be a VIEW intent for the author's Wikipedia page.
        assertTrue(shadowOf(page).clickMenuItem(R.id.show_wikipedia_page));
        Intent wikipedia = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wikipedia.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Mark_Twain", wikipedia.getDataString());
    }

    @Test
    public void categoryAndTagPagesListTheirQuotes() {
        MainScreen.open();
        QuotesActivity love = (QuotesActivity) Host.start(QuotesActivity.companion.createIntent(Host.app(), ContentType.CATEGORY, 3L, "Love"));
        assertEquals("Love", love.getTitle().toString());
        // The category page must list every quote of category 3, in order_index order.
        assertEquals(MainScreen.query("SELECT body FROM quotes WHERE category_id = 3 ORDER BY order_index"), MainScreen.texts(quotes(love), ViewIds.quoteBodyView));

        // A tag page is opened from text alone, with no id. Its header shows the tag in lower case
        // after '#', so "Friend" becomes "#friend".
        QuotesActivity tag = (QuotesActivity) Host.start(QuotesActivity.createIntent(Host.app(), ContentType.CATEGORY, "Friend"));
        assertEquals("#friend", ((TextView) tag.findViewById(R.id.tagNameView)).getText().toString());
        assertEquals(View.VISIBLE, tag.findViewById(R.id.tagNameView).getVisibility());
        // SQLite's LIKE ignores ASCII case, so the query matches "friend" and "Friend" alike. It
        // has no ORDER BY, so the list must follow the order in which the table returns its rows.
        assertEquals(MainScreen.query("SELECT body FROM quotes WHERE body LIKE '%friend%'"), MainScreen.texts(quotes(tag), ViewIds.quoteBodyView));
    }
}
