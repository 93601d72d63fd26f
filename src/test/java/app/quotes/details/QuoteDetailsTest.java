/*
 * Drives the quote details screen under Robolectric. Most tests first start the launcher so the
 * quote database is installed, then open QuoteDetailsActivity over an array of quote ids with one
 * selected, and read the page of the fragment on screen. Clicks on menu items, tap zones, tags and
 * related rows are followed with Host.follow into the activity they start. The checks compare
 * visible texts, chooser intents, pending jobs and the read history. CollectionScreen supplies
 * sign-in, menu clicks, the chosen intent and recycler rows, and the private helpers below narrow
 * an activity to its shown page.
 */
package app.quotes.details;

import static collection.CollectionScreen.chosen;
import static collection.CollectionScreen.collectionPage;
import static collection.CollectionScreen.menu;
import static collection.CollectionScreen.rows;
import static collection.CollectionScreen.shownFragment;
import static com.beltenex.quotes.host.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.quotes.dao.Quote;
import collection.CollectionScreen;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

@RunWith(RobolectricTestRunner.class)
public class QuoteDetailsTest {
    /**
     * The texts of quotes 7, 8 and 9 in the installed database, as the tests show them;
     * GETTING_AHEAD is the first related quote listed under quote 7.
     */
    private static final String TRUTH = "If you tell the truth you don't have to remember anything.";
    private static final String AGE = "Age is an issue of mind over matter. If you don't mind, it doesn't matter.";
    private static final String COURAGE = "Courage is resistance to fear, mastery of fear, not absence of fear.";
    private static final String GETTING_AHEAD = "The secret of getting ahead is getting started.";

    @Test
    public void showsQuoteAuthorAvatarTagsAndRelatedQuotes() {
        // A pager holding only id 7, showing quote 7.
        Activity details = details(7, 7);
        View page = page(details);
        assertEquals(TRUTH, text(page, R.id.authorQuoteTextView));
        assertEquals("Mark Twain", text(page, R.id.authorNameTextView));
        ImageView avatar = page.findViewById(R.id.authorQuoteImageView);
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertNotNull(avatar.getDrawable());
        // The rows come in this order: the shown quote's tag line, the heading, then the related
        // quotes.
        List<String> rows = rows(shownPage(details));
        assertEquals("#truth | #honesty", rows.get(0));
        assertEquals("Related quotes", rows.get(1));
        assertTrue(rows.toString(), rows.get(2).startsWith(GETTING_AHEAD));
        // The tap-zone setting is not turned on in this test, so the right zone is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tapzoneRightView).getVisibility());
    }

    @Test
    public void favouriteSetInDetailsShowsInCollection() {
        CollectionScreen.signIn();
        // Quote 8 is selected in a pager of 7 and 8; the favourite applies to the shown quote, and
        // the menu item's title turns into the remove action.
        Activity details = details(8, 7, 8);
        menu(details, R.id.quote_details_fav);
        assertEquals("Remove from favourites", title(details, R.id.quote_details_fav));
        Activity main = CollectionScreen.tab(R.id.navigation_collection);
        // Page 0 of the collection lists favourites; its first row is quote 8, just marked.
        assertTrue(rows(collectionPage(main, 0)).get(0).startsWith(AGE));
    }

    @Test
    public void shareAndReportMistakeHandTheQuoteToTheirApps() {
        Activity details = details(7, 7);
        menu(details, R.id.quote_details_share);
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the quote, a new line, "- " and the author.
        assertEquals(TRUTH + "\n- Mark Twain", share.getStringExtra(Intent.EXTRA_TEXT));
        menu(details, R.id.quote_details_report_mistake);
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The mail has no address, and its subject carries the quote id, so quote 7 gives "Mistake
        // in quote 7".
        assertEquals("Mistake in quote 7", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(TRUTH));
    }

    @Test
    public void showInWidgetAsksTheWidgetsForTheQuote() {
        Activity details = details(9, 9);
        menu(details, R.id.quote_details_show_in_appwidget);
        JobInfo update = null;
        // Keeps the last pending job whose service class ends in AppWidgetJobService; its extras
        // hold the quote id, the author id (here 9 and 2) and the action.
        for (JobInfo job : Host.app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getService().getClassName().endsWith("AppWidgetJobService")) {
                update = job;
            }
        }
        assertNotNull(update);
        assertEquals(9L, update.getExtras().getLong("quote_id"));
        assertEquals(2L, update.getExtras().getLong("author_id"));
        assertTrue(update.getExtras().getString("action").endsWith("ACTION_SHOW_IN_APPWIDGET"));
    }

    @Test
    public void relatedQuoteAuthorAndTagOpenTheirPages() {
        Activity details = details(7, 7);
        RecyclerView related = page(details).findViewById(R.id.quotesRecyclerView);
        // Child 2 is the first related quote, after the tags row and the heading, matching
        // rows.get(2) above.
        related.getChildAt(2).performClick();
        // The same details activity is followed again after each click, so every check reads the
        // activity that click started.
        Activity next = Host.follow(details);
        assertEquals(GETTING_AHEAD, text(page(next), R.id.authorQuoteTextView));

        page(details).findViewById(R.id.authorNameTextView).performClick();
        Activity author = Host.follow(details);
        assertTrue(author instanceof QuotesActivity);
        assertTrue(Host.visibleTexts(author).toString(), Host.visibleTexts(author).contains("American writer and humorist, author of The Adventures of Tom Sawyer."));

        ((android.view.ViewGroup) related.getChildAt(0).findViewById(R.id.tagContainerView)).getChildAt(0).performClick();
        Activity tag = Host.follow(details);
        assertTrue(tag instanceof QuotesActivity);
        assertTrue(Host.visibleTexts(tag).toString(), String.join(" ", Host.visibleTexts(tag)).contains(TRUTH));
    }

    /** A quote the database does not hold (before the first start installs it, or an unknown id) leaves the page empty. */
    @Test
    public void aQuoteThatIsNotThereLeavesThePageEmpty() {
        Activity details = Host.start(QuoteDetailsActivity.createIntent(Host.app(), new long[] {7}, 7L));
        assertEquals(List.of(), texts(page(details).findViewById(R.id.appBarLayout)));
        // After a proper first start, an id that no quote holds gives the same empty app bar.
        details = details(999999, 999999);
        assertEquals(List.of(), texts(page(details).findViewById(R.id.appBarLayout)));
    }

    /** Tap zones, when the setting is on: the right one shows the next quote, the left one the previous. */
    @Test
    public void tapZonesTurnThePagesWhenTheSettingIsOn() {
        Host.start(Host.launcherIntent());
        // commit() writes synchronously, so the setting is stored before the activity below starts
        // and reads it.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean("app_pref_use_tapzones", true).commit();
        Activity details = Host.start(QuoteDetailsActivity.createIntent(Host.app(), new long[] {7, 8, 9}, 8L));
        // From quote 8 the right zone goes to 9 (COURAGE); the two left presses then go 9 to 8 to
        // 7 (TRUTH).
        page(details).findViewById(R.id.tapzoneRightView).performClick();
        // Idling lets the page change and the new page's binding run before the text is read.
        Host.idle();
        assertEquals(COURAGE, text(page(details), R.id.authorQuoteTextView));
        page(details).findViewById(R.id.tapzoneLeftView).performClick();
        Host.idle();
        page(details).findViewById(R.id.tapzoneLeftView).performClick();
        Host.idle();
        assertEquals(TRUTH, text(page(details), R.id.authorQuoteTextView));
    }

    /** The quote shown is marked read (it joins the history); the pages beside it only when swiped to. */
    @Test
    public void marksTheShownQuoteReadAndTheNextOnPageChange() throws Exception {
        Activity details = details(7, 7, 8);
        // Only the selected quote 7 is in the history at first, although 8 sits in the same pager.
        assertEquals(List.of(7L), history(details));
        ((ViewPager) details.findViewById(R.id.quoteDetailsViewPager)).setCurrentItem(1);
        Host.idle();
        // Sorted, since the order in which the history returns ids is not what this test checks.
        assertEquals(List.of(7L, 8L), sorted(history(details)));
    }

    /** The user's own quote: text, author and tags (a tag opens its quotes), share, edit, and the tap zones. */
    @Test
    public void myQuoteDetailsShowTagsAndOfferShareEditAndTapZones() {
        CollectionScreen.signIn();
        Host.start(Host.launcherIntent());
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean("app_pref_use_tapzones", true).commit();
        // The tags "writing Habits" show as #writing and #habits, split at the space and
        // lower-cased, while the tag's page keeps "Habits" as its title.
        write("Write every day.", "writing Habits");
        write("Read before sleep.", "");
        Activity main = CollectionScreen.tab(R.id.navigation_collection);
        // Collection page 1 lists own quotes; child 1 is "Write every day.", written before "Read
        // before sleep.".
        CollectionScreen.list(collectionPage(main, 1)).getChildAt(1).performClick();
        Activity details = Host.follow(main);
        // The page is taken from whichever fragment is shown, without the cast to
        // QuoteDetailsFragment that page() makes.
        View page = shownFragment(((FragmentActivity) details).getSupportFragmentManager().getFragments()).requireView();
        assertEquals(List.of("Write every day.", "Me", "#writing", "#habits"), texts(page));

        menu(details, R.id.quote_details_share);
        assertEquals("Write every day.\n- Me", chosen().getStringExtra(Intent.EXTRA_TEXT));
        ((android.view.ViewGroup) page.findViewById(R.id.tagContainerView)).getChildAt(1).performClick();
        Activity tag = Host.follow(details);
        assertEquals("Habits", tag.getIntent().getStringExtra("key_title"));
        // Back from the tag page, so the menu click below reaches the details activity.
        Host.pressBack(tag);

        menu(details, R.id.myquote_edit);
        Activity editor = Host.follow(details);
        ((EditText) editor.findViewById(R.id.myQuoteBodyEditText)).setText("Write every single day.");
        editor.findViewById(R.id.myQuoteSaveButton).performClick();
        // After the save, Host.back returns to details; the page kept from before now shows the
        // edited text.
        details = Host.back(editor);
        assertEquals("Write every single day.", text(page, R.id.authorQuoteTextView));

        // From item 1 the left zone goes to item 0, the other own quote.
        page.findViewById(R.id.tapzoneLeftView).performClick();
        Host.idle();
        assertEquals(0, ((ViewPager) details.findViewById(R.id.quoteDetailsViewPager)).getCurrentItem());
    }

    /** Writes a quote of "Me" in the program's editor and saves it. */
    private static void write(String body, String tags) {
        // A null passed to createIntent opens the editor for a new quote.
        Activity editor = Host.start(MyIxdeTiaNewActivity.createIntent(Host.app(), null));
        ((EditText) editor.findViewById(R.id.myQuoteBodyEditText)).setText(body);
        ((EditText) editor.findViewById(R.id.myQuoteAuthorEditText)).setText("Me");
        ((EditText) editor.findViewById(R.id.myQuoteTagsEditText)).setText(tags);
        editor.findViewById(R.id.myQuoteSaveButton).performClick();
        Host.back(editor);
    }

    /** Starts the details of the ids at the selected one, as the program's lists do, after a first start. */
    private static Activity details(long selected, long... ids) {
        // The launcher start installs the database; without it the page stays empty, as
        // aQuoteThatIsNotThereLeavesThePageEmpty shows.
        Host.start(Host.launcherIntent());
        return Host.start(QuoteDetailsActivity.createIntent(Host.app(), ids, selected));
    }

    private static QuoteDetailsFragment shownPage(Activity details) {
        // The fragment manager also holds the pager's neighbouring pages, so shownFragment picks
        // the one on screen.
        return (QuoteDetailsFragment) shownFragment(((FragmentActivity) details).getSupportFragmentManager().getFragments());
    }

    private static View page(Activity details) {
        return shownPage(details).requireView();
    }

    private static String text(View page, int id) {
        // The first text found under the view with that id.
        return texts(page.findViewById(id)).get(0);
    }

    private static String title(Activity activity, int item) {
        // Menu items live in the toolbar's menu, so their titles are read there.
        return ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(item).getTitle().toString();
    }

    /** The ids of the quotes read, as the program's history holds them. */
    private static List<Long> history(Activity details) throws Exception {
        // Made with the fragment's own factory, so the view model reaches the repository the
        // screen writes the history to.
        QuoteDetailsViewModel viewModel = shownPage(details).getViewModelFactory().create(QuoteDetailsViewModel.class);
        List<Long> ids = new ArrayList<>();
        // blockingGet runs on a separate thread, and the test waits for it with get(), so the
        // blocking call does not hold the main looper.
        for (Quote quote : Executors.newSingleThreadExecutor().submit(() -> viewModel.getAppDataRepository().getQuotesHistory().blockingGet()).get()) {
            ids.add(quote.getId());
        }
        return ids;
    }

    private static List<Long> sorted(List<Long> ids) {
        // A null comparator sorts in natural order, in place; the same list is returned.
        ids.sort(null);
        return ids;
    }
}
