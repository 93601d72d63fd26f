/*
 * Checks the user quote repository in both modes: signed out, favourites go to the shared
 * preferences and each one set is also counted by the backend; signed in, favourites are a field
 * of the users/<uid> Firestore document and own quotes are documents under it. Each test builds
 * its own ProgramData and writes through data.users or through view models. It then reads the
 * result back another way, through a freshly built LocalQuoteRepository, the raw Firestore
 * documents or a new list view model, not through the object that wrote it.
 */
package app.quotes;

import static app.quotes.ProgramData.await;
import static app.quotes.ProgramData.document;
import static app.quotes.ProgramData.failure;
import static app.quotes.ProgramData.prefs;
import static app.quotes.ProgramData.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cyrifen.Quote;
import app.di.AppComponentImpl;
import app.ixdetia.AddQuoteViewModel;
import app.quotes2.Resource;
import app.prefs.PrefsStore;
import app.quotes.home.ListItem;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.host.NewProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's favourites and own quotes: kept in preferences while signed out, in Firestore while signed in. */
@RunWith(RobolectricTestRunner.class)
public class UserQuoteRepositoryTest {

    /** What a new process of the program reads back from the preferences. */
    private static LocalQuoteRepository storedOnDevice() {
        // Builds the whole chain from the preferences up, with the Gson the app component
        // provides, so only a value that is in the preferences can show up here.
        return new LocalQuoteRepository(new LocalCache(new PrefsStore(prefs()), new AppComponentImpl(Host.app()).provideGson()));
    }

    @Test
    public void aFavouriteSignedOutIsKeptInPreferencesAndSentToTheBackend() throws Exception {
        ProgramData data = new ProgramData();
        // The backend count is read before the write so the checks below test the change: if it
        // starts at n, one favourite makes it n + 1.
        long sent = NewProcess.backend().favouriteCount(7);
        await(data.users.setFavourite(7, true));
        assertTrue(await(data.app.getQuoteWithFavourite(7)).isFavorite());
        assertTrue(await(storedOnDevice().getFavouriteIds()).contains(7L));
        ProgramData.awaitFavourites(7, sent + 1);

        await(data.users.setFavourite(7, false));
        assertFalse(await(data.app.getQuoteWithFavourite(7)).isFavorite());
        assertFalse(await(storedOnDevice().getFavouriteIds()).contains(7L));
        // Unsetting the favourite does not lower the backend count; it stays at sent + 1.
        assertEquals(sent + 1, NewProcess.backend().favouriteCount(7));
    }

    @Test
    public void aFavouriteSignedInIsKeptInTheUsersDocument() throws Exception {
        ProgramData data = new ProgramData();
        String uid = signIn("reader@example.com");
        assertTrue(await(data.users.getFavouriteIds()).isEmpty()); // no document yet
        long sent = NewProcess.backend().favouriteCount(9);
        await(data.users.setFavourite(7, true));
        await(data.users.setFavourite(9, true));
        // Compared as sets, so the order of the ids in the favourites array does not matter here.
        assertEquals(new HashSet<>(Arrays.asList(7L, 9L)), new HashSet<>((List<?>) document("users/" + uid).get("favourites")));

        await(data.users.setFavourite(7, false));
        assertEquals(Arrays.asList(9L), document("users/" + uid).get("favourites"));
        assertFalse(await(data.app.getQuoteWithFavourite(7)).isFavorite());
        // Signed in, nothing goes to the preferences key that holds favourites while signed out.
        assertFalse(prefs().contains("key_user_favourites"));
        ProgramData.awaitFavourites(9, sent + 1);
    }

    /**
     * Loads the list, lets queued work on the host run so the load completes, and returns each
     * item's quote text in list order for the caller to compare.
     */
    private static List<String> texts(app.cyrifen.QuotesViewModel list) {
        list.loadQuotes();
        Host.idle();
        List<String> texts = new ArrayList<>();
        for (ListItem item : list.getQuotes().getValue().getData()) texts.add(((Quote) item.getData()).getQuote());
        return texts;
    }

    @Test
    public void myQuotesAreAddedUpdatedDeletedAndListedNewestFirst() {
        ProgramData data = new ProgramData();
        // Three separate view models, so each write's result can be checked on the view model that
        // made it and found absent on the others.
        AddQuoteViewModel first = data.viewModels.create(AddQuoteViewModel.class);
        AddQuoteViewModel second = data.viewModels.create(AddQuoteViewModel.class);
        AddQuoteViewModel third = data.viewModels.create(AddQuoteViewModel.class);
        first.addQuote("Slow is smooth.", "Me", "work");
        // Idling after each call lets that write finish before the next one starts, so the writes
        // land in the order of the calls.
        Host.idle();
        second.addQuote("Draft one.", "Me", "");
        Host.idle();
        third.addQuote("Gone soon.", "Me", "");
        Host.idle();
        // first saves over the quote it added, so "Slow is smooth." is edited rather than joined
        // by a new entry.
        first.saveQuote("Smooth is fast.", "Me", "work");
        Host.idle();
        third.deleteQuote();
        Host.idle();
        // each write is reported on its own result, and on no other
        assertEquals(Resource.Status.SUCCESS, first.getUpdateResult().getValue().getStatus());
        assertNull(first.getDeleteResult().getValue());
        assertEquals(Resource.Status.SUCCESS, third.getDeleteResult().getValue().getStatus());
        assertNull(third.getUpdateResult().getValue());

        // Three adds less the deleted one leave two quotes. The edited quote comes before "Draft
        // one." although it was added first, so the update counts as the newer write. The device
        // store holds the same two.
        assertEquals(Arrays.asList("Smooth is fast.", "Draft one."), texts(data.viewModels.create(app.cyrifen.QuotesViewModel.class)));
        assertEquals(2, storedOnDevice().getCyriFen().blockingGet().size());
    }

    @Test
    public void myQuotesSignedInAreFirestoreDocumentsAndAMissingOneFails() {
        ProgramData data = new ProgramData();
        String uid = signIn("writer@example.com");
        // Each quote is passed with the id "new"; the returned id, not "new", names its document
        // under users/<uid>/cyrifen and is used by the update.
        String id = await(data.users.saveQuote(new Quote("new", "Kept online.", "Me", null, 1000L)));
        String gone = await(data.users.saveQuote(new Quote("new", "Deleted online.", "Me", null, 2000L)));
        await(data.users.updateQuote(new Quote(id, "Kept and edited.", "Me", "edit", 3000L)));
        await(data.users.deleteQuote(gone));

        assertEquals("Kept and edited.", document("users/" + uid + "/cyrifen/" + id).get("quote"));
        assertNull(document("users/" + uid + "/cyrifen/" + gone));
        // Reading the deleted id fails with the missing-snapshot message rather than returning
        // null.
        assertEquals("DocumentSnapshot cannot be found", failure(data.users.getQuote(gone)).getMessage());
        // Only the kept quote remains, equal to the Quote passed to updateQuote, including its
        // time of 3000.
        assertEquals(Arrays.asList(new Quote(id, "Kept and edited.", "Me", "edit", 3000L)), await(data.users.getCyriFen()));
    }
}
