/*
 * Walks the bottom navigation of the main screen opened by MainScreen.open. After each tap through
 * MainScreen.tab, it checks that the matching fragment, searched for through the whole fragment
 * tree, is visible. It then returns to Explore and taps its floating button, which must open the
 * search fragment with its text field focused. Back must remove the search fragment and show
 * Explore again.
 */
package com.beltenex.quotes.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.author.SearchFragment;
import app.decoration.TodayFragment;
import app.quotes2.ViewIds;
import collection.CollectionFragment;
import explore.ExploreFragment;
import history.HistoryFragment;
import melrilio.NorteVanFragment;

import com.beltenex.quotes.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** The main tabbed screen: the bottom navigation switches Today, Explore, Collection, photos and History. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void navigationShowsEachTabAndExploreButtonOpensSearch() {
        MainActivity main = MainScreen.open();
        assertTrue(MainScreen.fragment(main, TodayFragment.class).isVisible());
        assertTrue(main.findViewById(R.id.mainNavigation).isShown());

        MainScreen.tab(main, R.id.navigation_explore);
        assertTrue(MainScreen.fragment(main, ExploreFragment.class).isVisible());
        // MainScreen.fragment throws when a fragment is missing, so reaching isVisible means the
        // Today fragment stays attached but hidden after the switch.
        assertFalse(MainScreen.fragment(main, TodayFragment.class).isVisible());
        assertTrue(Host.visibleTexts(main).containsAll(java.util.Arrays.asList("Popular today", "Authors", "Categories", "Recent")));
        MainScreen.tab(main, R.id.navigation_collection);
        assertTrue(MainScreen.fragment(main, CollectionFragment.class).isVisible());
        MainScreen.tab(main, R.id.navigation_photos);
        assertTrue(MainScreen.fragment(main, NorteVanFragment.class).isVisible());
        MainScreen.tab(main, R.id.navigation_history);
        assertTrue(MainScreen.fragment(main, HistoryFragment.class).isVisible());
        // A new reader has read nothing yet, so History shows its empty-list message.
        assertTrue(Host.visibleTexts(main).contains(main.getString(R.string.feedback_empty_history)));

        // The floating button is looked up on the Explore tab, so that tab is shown again first.
        MainScreen.tab(main, R.id.navigation_explore);
        main.findViewById(ViewIds.exploreFab).performClick();
        Host.idle();
        SearchFragment search = MainScreen.fragment(main, SearchFragment.class);
        assertTrue(search.isVisible());
        assertTrue(((EditText) search.requireView().findViewById(ViewIds.searchEditTextView)).isFocused());
        main.onBackPressed();
        Host.idle();
        // After back and an idle, no fragment with the tag "search" may be left in the manager.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("search") == null);
        assertTrue(MainScreen.fragment(main, ExploreFragment.class).isVisible());
    }
}
