/*
 * Drives the Collection tab as a signed-in reader through CollectionScreen: opening screens,
 * tapping and long-pressing rows, and reading row texts. One test covers favouriting by long press
 * from the today list and the details page, then unfavouriting from the favourites list. Others
 * check the premium gate on the my-quotes menu and the editor's required fields. The last adds,
 * edits, exports and deletes my quotes with premium marked as bought.
 */
package collection;

import static collection.CollectionScreen.chosen;
import static collection.CollectionScreen.collectionPage;
import static collection.CollectionScreen.list;
import static collection.CollectionScreen.menu;
import static collection.CollectionScreen.rows;
import static collection.CollectionScreen.shownFragment;
import static collection.CollectionScreen.tabFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import beltenex.quotes.R;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    @Before
    public void signIn() {
        // Each test starts with an account, which the launcher needs to get past onboarding to the
        // main screen.
        CollectionScreen.signIn();
    }

    /** A long press favourites a quote of a list (today's trending, related quotes); favourites list them, a long press there unfavourites. */
    @Test
    public void favouritesFromTheListsShowInFavouritesUntilUnfavourited() {
        Fragment today = tabFragment(CollectionScreen.launch(), R.id.navigation_today);
        // Scrolls to the last item so the trending row is laid out and can be read as the last
        // child.
        list(today).scrollToPosition(list(today).getAdapter().getItemCount() - 1);
        Host.idle();
        View trending = list(today).getChildAt(list(today).getChildCount() - 1);
        // The trending row's quote text is read before the long press, because the favourites list
        // is later checked against it.
        String trendingQuote = Host.texts(trending.findViewById(R.id.quoteBodyView)).get(0);
        trending.performLongClick();
        // Opens the details of quote 7 with a one-element id list. The shown page's third row is
        // the related quote long-pressed next.
        Activity details = Host.start(QuoteDetailsActivity.createIntent(Host.app(), new long[] {7}, 7L));
        list(shownFragment(((FragmentActivity) details).getSupportFragmentManager().getFragments())).getChildAt(2).performLongClick();
        Host.idle();

        Fragment favourites = collectionPage(CollectionScreen.tab(R.id.navigation_collection), 0);
        String related = "The secret of getting ahead is getting started.";
        List<String> rows = rows(favourites);
        // If the trending quote is the related quote, both long presses favourite one quote and
        // one row shows; otherwise two do.
        assertEquals(rows.toString(), trendingQuote.equals(related) ? 1 : 2, rows.size());
        assertTrue(rows.toString(), String.join(" ", rows).contains(trendingQuote));
        assertTrue(rows.toString(), String.join(" ", rows).contains(related + " | Mark Twain"));
        for (int i = 0; i < rows.size(); i++) {
            // The first child is pressed each time: every unfavourite removes a row, so the next
            // one moves to index 0. The loop runs the original row count times.
            list(favourites).getChildAt(0).performLongClick();
            Host.idle();
        }
        assertEquals(List.of(), rows(favourites));
        assertTrue(Host.texts(favourites.requireView()).contains("Your favourite quotes will show up here."));
    }

    /** Without premium, opening the my-quotes menu shows the premium promo instead. */
    @Test
    public void myQuotesMenuNeedsPremium() {
        Fragment myQuotes = collectionPage(CollectionScreen.tab(R.id.navigation_collection), 1);
        FloatingActionsMenu menu = myQuotes.requireView().findViewById(R.id.floatingMenu);
        // Without premium the expand tap leaves the menu collapsed and raises the promo dialog
        // instead.
        menu.findViewById(R.id.fab_expand_menu_button).performClick();
        Host.idle();
        assertFalse(menu.isExpanded());
        List<String> dialog = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("Upgrade to Premium to use this feature."));
        assertTrue(Host.texts(myQuotes.requireView()).contains("The quotes you add will show up here."));
        // The export button stays hidden while there are no quotes to export.
        assertEquals(View.GONE, myQuotes.requireView().findViewById(R.id.floatingExportButton).getVisibility());
    }

    /** The editor saves nothing without the quote or its author. */
    @Test
    public void editorNeedsQuoteAndAuthor() {
        // The program is started from the launcher first, so the editor opens on a started
        // program.
        Host.start(Host.launcherIntent());
        Activity editor = Host.start(MyIxdeTiaNewActivity.createIntent(Host.app(), null));
        ((EditText) editor.findViewById(R.id.myQuoteAuthorEditText)).setText("Me");
        editor.findViewById(R.id.myQuoteSaveButton).performClick();
        Host.idle();
        // With the body empty, saving marks it "Required" and saves nothing.
        assertEquals("Required", ((EditText) editor.findViewById(R.id.myQuoteBodyEditText)).getError().toString());
        ((EditText) editor.findViewById(R.id.myQuoteBodyEditText)).setText("Write every day.");
        ((EditText) editor.findViewById(R.id.myQuoteAuthorEditText)).setText(" ");
        editor.findViewById(R.id.myQuoteSaveButton).performClick();
        Host.idle();
        assertEquals("Required", ((EditText) editor.findViewById(R.id.myQuoteAuthorEditText)).getError().toString());
        // The editor stays open after a failed save, and the my-quotes list below stays empty.
        assertFalse(editor.isFinishing());
        assertEquals(List.of(), rows(collectionPage(CollectionScreen.tab(R.id.navigation_collection), 1)));
    }

    /** With premium: quotes added show newest first, an edit shows, a delete removes; export shares them all. */
    @Test
    public void myQuotesAreAddedEditedDeletedAndExported() {
        // Marks the premium subscription as bought, so the my-quotes menu opens instead of the
        // promo.
        BillingClient.setPurchasedForTest("premium_subscription");
        Activity main = CollectionScreen.tab(R.id.navigation_collection);
        main = write(main, "Write every day.", "Me", "writing habits");
        main = write(main, "Read before sleep.", "Me", "");
        Fragment myQuotes = collectionPage(main, 1);
        // The quote written last comes first.
        assertEquals(List.of("Read before sleep. | Me", "Write every day. | Me"), rows(myQuotes));

        // Long-pressing a row opens the editor for that quote; index 1 is the older "Write every
        // day.".
        list(myQuotes).getChildAt(1).performLongClick();
        Activity editor = Host.follow(main);
        ((EditText) editor.findViewById(R.id.myQuoteBodyEditText)).setText("Write every single day.");
        editor.findViewById(R.id.myQuoteSaveButton).performClick();
        main = Host.back(editor);
        myQuotes = collectionPage(main, 1);
        // The edited quote now comes first, ahead of the one written later.
        assertEquals(List.of("Write every single day. | Me", "Read before sleep. | Me"), rows(myQuotes));

        myQuotes.requireView().findViewById(R.id.floatingExportButton).performClick();
        Host.idle();
        Intent export = chosen();
        // Export writes each quote as its text, a newline and "- author", with a blank line
        // between quotes, in list order.
        assertEquals("Write every single day.\n- Me\n\nRead before sleep.\n- Me", export.getStringExtra(Intent.EXTRA_TEXT));

        // Opens the now-first edited quote, deletes it from the toolbar menu, then confirms with
        // the dialog's positive button.
        list(myQuotes).getChildAt(0).performLongClick();
        editor = Host.follow(main);
        menu(editor, R.id.my_quote_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main = Host.back(editor);
        assertEquals(List.of("Read before sleep. | Me"), rows(collectionPage(main, 1)));
    }

    /** Opens the editor from the my-quotes menu, writes the quote and saves; returns the screen shown after. */
    private static Activity write(Activity main, String body, String author, String tags) {
        Fragment myQuotes = collectionPage(main, 1);
        // The floating menu must be expanded before its add button can be tapped.
        myQuotes.requireView().findViewById(R.id.fab_expand_menu_button).performClick();
        myQuotes.requireView().findViewById(R.id.floatingAddNewButton).performClick();
        // The activity the add tap started is the editor.
        Activity editor = Host.follow(main);
        ((EditText) editor.findViewById(R.id.myQuoteBodyEditText)).setText(body);
        ((EditText) editor.findViewById(R.id.myQuoteAuthorEditText)).setText(author);
        ((EditText) editor.findViewById(R.id.myQuoteTagsEditText)).setText(tags);
        editor.findViewById(R.id.myQuoteSaveButton).performClick();
        return Host.back(editor);
    }
}
