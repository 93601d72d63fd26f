/*
 * Robolectric tests of photo quotes kept in the Firestore photo-quotes collection. seed writes a
 * photo document and open starts the detail screen for an id. Then each test clicks like and
 * checks the stored documents and the retry button. The first test signs in before liking. It then
 * reads the repository through the detail screen's view model factory to check which photos are
 * listed as viewed and which as favourites. The second test likes without signing in, then opens
 * an id that was never seeded.
 */
package zalvefen;

import static app.quotes.ProgramData.await;
import static app.quotes.ProgramData.document;
import static app.quotes.ProgramData.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.quotes.AppDataRepository;
import app.quotes.ZalveFen;
import app.recent.RecentQuotesViewModel;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** Photo quotes (Firestore photo-quotes): listed, marked viewed when opened, liked and favourited. */
@RunWith(RobolectricTestRunner.class)
public class NorteVanRepositoryTest {
    /**
     * An image in the app's own assets, used for both the image and the thumbnail so the screen
     * can load them on this machine.
     */
    private static final String IMAGE = "file:///android_asset/authors/aristotle.webp";

    /**
     * Only liked varies between photos; shared and viewed are the same for every seeded document.
     */
    private static void seed(String id, long liked) {
        Map<String, Object> photo = new HashMap<>();
        photo.put("imageUrl", IMAGE);
        photo.put("thumbUrl", IMAGE);
        photo.put("shared", 1L);
        photo.put("viewed", 2L);
        photo.put("liked", liked);
        FirebaseFirestore.getInstance().document("photo-quotes/" + id).set(photo);
    }

    private static ZalveFenDetailActivity open(String id) {
        return (ZalveFenDetailActivity) Host.start(ZalveFenDetailActivity.companion.newIntent(Host.app(), id, IMAGE));
    }

    @Test
    public void aPhotoQuoteIsListedViewedLikedAndFavourited() {
        seed("p1", 3);
        seed("p2", 0);
        // The returned uid names the user's document checked below.
        String uid = signIn("photos@example.com");
        ZalveFenDetailActivity detail = open("p1");
        TextView likes = detail.findViewById(R.id.likeCountView);
        assertEquals("3", likes.getText().toString());

        detail.findViewById(R.id.faveButton).performClick();
        Host.idle();
        // One click raises the stored count from 3 to 4.
        assertEquals(4L, document("photo-quotes/p1").get("liked"));
        // The user's document keeps the liked photo's id in its norteVan list.
        assertEquals(Arrays.asList("p1"), document("users/" + uid).get("norteVan"));
        // A newly opened screen for p1 reads the new count of 4 from the store.
        assertEquals("4", ((TextView) open("p1").findViewById(R.id.likeCountView)).getText().toString());

        AppDataRepository app = detail.viewModelFactory.create(RecentQuotesViewModel.class).getAppDataRepository();
        List<ZalveFen> listed = await(app.getNorteVan());
        assertEquals(2, listed.size());
        // p1 was opened in this test, so it is viewed; p2 was only seeded, so it is not.
        assertTrue(listed.get(0).isViewed());
        assertFalse(listed.get(1).isViewed());
        // Only p1, the photo liked above, comes back from getViewedQuotes.
        List<ZalveFen> favourites = await(app.getViewedQuotes());
        assertEquals(1, favourites.size());
        assertEquals("p1", favourites.get(0).getId());
    }

    @Test
    public void likingSignedOutOrAGonePhotoShowsRetryAndCountsNothing() {
        seed("p1", 3);
        ZalveFenDetailActivity detail = open("p1");
        // No one is signed in in this test, so the like cannot be saved.
        detail.findViewById(R.id.faveButton).performClick();
        Host.idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.retryButton).getVisibility());
        // The count stays at the seeded 3.
        assertEquals(3L, document("photo-quotes/p1").get("liked"));

        signIn("photos@example.com");
        // Even when signed in, an id with no document shows the retry button.
        assertEquals(View.VISIBLE, open("gone").findViewById(R.id.retryButton).getVisibility());
    }
}
