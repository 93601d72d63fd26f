/*
 * Robolectric tests that open the main screen, switch to the Explore tab and check each of its
 * four pages against the shipped database, read through MainScreen.query. Every test calls
 * MainScreen.open first, then reaches a page by clicking its tab in the sliding strip and calling
 * Host.idle before reading any rows, so the page's loads have finished. The helpers share that
 * order: tab finds the tab view, list finds a page's RecyclerView once the page exists, and bodies
 * builds the expected quote texts. Some tests also change shared state before the page is built:
 * the popular quotes cache, the io scheduler, or the billing purchase.
 */
package explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.author.AuthorFragment;
import app.author.AuthorListFragment;
import app.browse.CategoriesFragment;
import app.di.AppComponentImpl;
import app.prefs.PrefsStore;
import app.quotes.LocalCache;
import app.quotes2.ContentType;
import app.quotes2.ViewIds;
import app.quotes3.PopularQuotesFragment;
import app.recent.RecentQuotesFragment;
import premium.ui.PromoDialogFragment;

import com.android.billingclient.api.BillingClient;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.repository.remote.model.CacheItem;
import com.beltenex.quotes.repository.remote.model.PopularItemDto;
import com.beltenex.quotes.repository.remote.model.PopularQuotesDto;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.MainScreen;
import com.beltenex.quotes.ui.QuotesActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import beltenex.quotes.R;

/** The Explore tab: popular quotes by period, the authors and categories grids, the recent quotes. */
@RunWith(RobolectricTestRunner.class)
public class ExploreFragmentTest {
    /**
     * The nine category names that must show a lock for a reader without premium; the test
     * compares them as a set, so their order here does not matter.
     */
    private static final List<String> PREMIUM_TOPICS = Arrays.asList("Friendship", "Wisdom", "Faith", "Truth & Peace", "Humour", "Knowledge", "Fear", "Art", "Humanity");

    /**
     * Finds the page fragment inside the main activity and looks up the list in its view;
     * requireView throws if the page has no view yet, so the page's tab must already have been
     * shown.
     */
    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page, int listId) {
        return MainScreen.fragment(main, page).requireView().findViewById(listId);
    }

    /**
     * The tab layout's first child is the strip of tab views; the tests use position 0 for
     * popular, 1 for authors, 2 for categories and 3 for recent.
     */
    private static View tab(Activity main, int position) {
        return ((ViewGroup) ((ViewGroup) main.findViewById(ViewIds.slidingTabLayout)).getChildAt(0)).getChildAt(position);
    }

    /**
     * The condition is appended to the SQL as it stands, so callers that need a fixed row order
     * must add ORDER BY themselves, as the all-time check does.
     */
    private static List<String> bodies(String where) {
        return MainScreen.query("SELECT body FROM quotes WHERE " + where);
    }

    /** Taps the first tab (the current page) and picks the menu's item at the position. */
    private static void choosePeriod(Activity main, int position) {
        // Tapping the current page's tab opens the period popup; the idle lets it show before the
        // shadow is asked for the latest popup window.
        tab(main, 0).performClick();
        Host.idle();
        ListView menu = (ListView) shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        // performItemClick needs the row view, its position and its id, as a real tap would supply
        // them; getChildAt only works because the popup's few rows are all laid out.
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
        // A second idle lets the popular list reload for the chosen period before the caller reads
        // it.
        Host.idle();
    }

    @Test
    public void popularListsTheQuoteAReaderJustFavoured() {
        MainActivity main = MainScreen.open();
        Activity love = Host.start(QuotesActivity.createIntent(Host.app(), ContentType.CATEGORY, 3L));
        RecyclerView quotes = love.findViewById(ViewIds.quotesRecyclerView);
        // The body is read before the long press so it can later be looked for among the popular
        // rows.
        String favoured = ((TextView) MainScreen.row(quotes, 0).findViewById(ViewIds.quoteBodyView)).getText().toString();
        // A long press on a quote row favours it, which is what puts the quote among today's
        // popular ones.
        MainScreen.row(quotes, 0).performLongClick();
        Host.pressBack(love);
        MainScreen.tab(main, R.id.navigation_explore);
        assertEquals("Popular today", ((TextView) tab(main, 0)).getText().toString());
        assertTrue(MainScreen.texts(list(main, PopularQuotesFragment.class, ViewIds.quotesRecyclerView), ViewIds.quoteBodyView).contains(favoured));
    }

    @Test
    public void periodMenuSwitchesThePopularList() {
        MainActivity main = MainScreen.open();
        // What the backend answered a moment ago, kept in the program's cache: 3747 today, 3748 this week, 3749 earlier.
        PopularQuotesDto popular = new PopularQuotesDto(Arrays.asList(new PopularItemDto(3747L, 1L)),
                Arrays.asList(new PopularItemDto(3748L, 2L), new PopularItemDto(3747L, 1L)),
                Arrays.asList(new PopularItemDto(3749L, 3L), new PopularItemDto(3748L, 2L), new PopularItemDto(3747L, 1L)));
        // The entry is written with the current time under the key the popular page reads. Because
        // of this, the page shows these three lists and no other data.
        new LocalCache(new PrefsStore(PreferenceManager.getDefaultSharedPreferences(Host.app())), new AppComponentImpl(Host.app()).provideGson())
                .put("cache_popular_quotes", new CacheItem<>(popular, System.currentTimeMillis()));
        MainScreen.tab(main, R.id.navigation_explore);
        RecyclerView list = list(main, PopularQuotesFragment.class, ViewIds.quotesRecyclerView);
        // Today's list holds the single id 3747.
        assertEquals(bodies("_id = 3747"), MainScreen.texts(list, ViewIds.quoteBodyView));

        choosePeriod(main, 1);
        assertEquals("Popular this week", ((TextView) tab(main, 0)).getText().toString());
        // The week's order follows the cached list, 3748 before 3747, so the expected texts are
        // built from two single-row queries rather than one query with an unstated order.
        assertEquals(Arrays.asList(bodies("_id = 3748").get(0), bodies("_id = 3747").get(0)), MainScreen.texts(list, ViewIds.quoteBodyView));
        choosePeriod(main, 2);
        assertEquals("Popular of all time", ((TextView) tab(main, 0)).getText().toString());
        // For all time the cached order 3749, 3748, 3747 is also descending id order, so one
        // ordered query gives the expected list.
        assertEquals(bodies("_id IN (3749, 3748, 3747) ORDER BY _id DESC"), MainScreen.texts(list, ViewIds.quoteBodyView));

        // From another page, the first tab only goes back to the popular page.
        tab(main, 1).performClick();
        Host.idle();
        // The popup shown by the last period choice is remembered; if tapping tab 0 from the
        // authors page opened the menu, a new popup would replace it or this one would show again.
        PopupWindow before = shadowOf(Host.app()).getLatestPopupWindow();
        tab(main, 0).performClick();
        Host.idle();
        assertTrue(shadowOf(Host.app()).getLatestPopupWindow() == before && !before.isShowing());
    }

    @Test
    public void authorsGridOpensAnAuthorsPage() {
        MainActivity main = MainScreen.open();
        MainScreen.tab(main, R.id.navigation_explore);
        tab(main, 1).performClick();
        Host.idle();
        // The grid's names must match the authors table in name order; indexOf then finds the row
        // of the author to tap.
        RecyclerView grid = list(main, AuthorListFragment.class, ViewIds.authorRecyclerView);
        List<String> names = MainScreen.texts(grid, ViewIds.authorNameView);
        assertEquals(MainScreen.query("SELECT name FROM authors ORDER BY name"), names);
        MainScreen.row(grid, names.indexOf("Mark Twain")).performClick();
        // Host.follow returns the activity that the row's click started, here the author's quotes
        // screen.
        Activity page = Host.follow(main);
        assertEquals("Mark Twain", ((QuotesActivity) page).getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theWikipediaItemBeforeTheAuthorHasLoadedDoesNothing() {
        MainScreen.open();
        // Each request for the io scheduler gets a fresh TestScheduler that is never advanced, so
        // work scheduled on io never runs and the author's page stays without data.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler()); // the author's data never arrives
        try {
            QuotesActivity page = (QuotesActivity) Host.start(QuotesActivity.createIntent(Host.app(), ContentType.AUTHOR, 1L));
            AuthorFragment author = MainScreen.fragment(page, AuthorFragment.class);
            // true means the menu item was handled without the author data; the call returning
            // normally is the point.
            assertTrue(author.onOptionsItemSelected(new RoboMenuItem(R.id.show_wikipedia_page)));
        } finally {
            // The reset runs even if the assertion fails, so later tests get the normal schedulers
            // back.
            RxJavaPlugins.reset();
        }
    }

    /** The categories showing a lock; names gets every category's name, top to bottom. */
    private static List<String> locked(RecyclerView grid, List<String> names) {
        // names must come in empty: names.get(i) assumes row i's name was just added at index i,
        // so any earlier entries would make the wrong names count as locked.
        List<String> locked = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = MainScreen.row(grid, i);
            names.add(((TextView) row.findViewById(ViewIds.categoryNameView)).getText().toString());
            // A row counts as locked only while its lock image is VISIBLE; GONE and INVISIBLE both
            // count as unlocked.
            if (row.findViewById(ViewIds.categoryLockImageView).getVisibility() == View.VISIBLE) {
                locked.add(names.get(i));
            }
        }
        return locked;
    }

    @Test
    public void categoriesGridLocksPremiumTopicsForAFreeReader() {
        MainActivity main = MainScreen.open();
        MainScreen.tab(main, R.id.navigation_explore);
        tab(main, 2).performClick();
        Host.idle();
        RecyclerView grid = list(main, CategoriesFragment.class, ViewIds.categoryRecyclerView);
        List<String> names = new ArrayList<>();
        // The locked names are compared as a set, while the second check requires the grid to list
        // all categories in the table's own row order.
        assertEquals(new HashSet<>(PREMIUM_TOPICS), new HashSet<>(locked(grid, names)));
        assertEquals(MainScreen.query("SELECT name FROM categories"), names);

        MainScreen.row(grid, names.indexOf("Friendship")).performClick();
        Host.idle();
        // A locked topic opens the promo dialog instead of a quotes screen, which the next line
        // confirms by finding no started activity.
        assertTrue(MainScreen.fragment(main, PromoDialogFragment.class).getDialog().isShowing());
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
        MainScreen.row(grid, names.indexOf("Love")).performClick();
        // An unlocked category opens a screen titled with its name.
        assertEquals("Love", Host.follow(main).getTitle().toString());
    }

    @Test
    public void aPremiumReaderHasNoLockedCategories() {
        MainActivity main = MainScreen.open();
        // The purchase is set before the Explore tab is opened, so the categories grid is built
        // with it already in place.
        BillingClient.setPurchasedForTest("premium_subscription");
        MainScreen.tab(main, R.id.navigation_explore);
        tab(main, 2).performClick();
        Host.idle();
        // An empty list means no row's lock image is visible.
        assertEquals(new ArrayList<String>(), locked(list(main, CategoriesFragment.class, ViewIds.categoryRecyclerView), new ArrayList<>()));
    }

    @Test
    public void recentListsTheQuotesFromTheFirstRecentIdLeastRecentlyReadFirst() {
        MainActivity main = MainScreen.open();
        MainScreen.tab(main, R.id.navigation_explore);
        tab(main, 3).performClick();
        Host.idle();
        RecyclerView list = list(main, RecentQuotesFragment.class, ViewIds.recentQuotesRecyclerView);
        // The recent page starts with every quote whose id is 3746 or more, oldest id first, which
        // the program treats as read least recently.
        List<String> recent = bodies("_id >= 3746 ORDER BY _id");
        assertEquals(recent, MainScreen.texts(list, ViewIds.quoteBodyView));

        // Once read, the first one goes to the end.
        MainScreen.row(list, 0).performClick();
        // Opening the row starts the quote screen; going back returns to the list, which by then
        // has been reordered.
        Host.pressBack(Host.follow(main));
        // Moves the first body to the end, e.g. [a, b, c] becomes [b, c, a], which is the order
        // expected after reading a.
        recent.add(recent.remove(0));
        assertEquals(recent, MainScreen.texts(list, ViewIds.quoteBodyView));
    }
}
