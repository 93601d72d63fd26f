package melrilio;

import static collection.CollectionScreen.chosen;
import static collection.CollectionScreen.collectionPage;
import static collection.CollectionScreen.list;
import static collection.CollectionScreen.tabFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quotes.home.ListItem;
import app.quotes.home.QuotesAdapter;
import collection.CollectionScreen;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import beltenex.quotes.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoQuotesTest {

    /** A signed-in reader; the photo quotes collection holds two photos, their images files on this machine. */
    @Before
    public void photoQuotes() throws Exception {
        CollectionScreen.signIn();
        Host.start(Host.launcherIntent());
        photo("p1", 3);
        photo("p2", 1234);
    }

    /** The gallery opens a photo with its like count; a like raises the count and keeps the photo among the favourite photos. */
    @Test
    public void aLikeRaisesTheCountAndKeepsThePhotoInCollection() {
        Activity photo = openFirstPhoto();
        assertEquals("3", likes(photo));
        Bitmap image = ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.zalveFenImageView)).getDrawable()).getBitmap();
        assertEquals(60, image.getHeight()); // the full image (the grid's thumbnail is 30 high), set on the main thread
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.type == Log.ERROR && log.tag.startsWith("Glide"));
        }
        photo.findViewById(R.id.faveButton).performClick();
        Host.idle();
        assertEquals("4", likes(photo));
        assertEquals(4L, FirebaseFirestore.getInstance().document("photo-quotes/p1").get().getResult().getData().get("liked"));
        Fragment favourites = collectionPage(CollectionScreen.tab(R.id.navigation_collection), 2);
        assertEquals(List.of("p1"), ids(favourites));
        list(favourites).getChildAt(0).findViewById(R.id.zalveFenImageView).performClick();
        assertEquals("4", likes(Host.follow(favourites.requireActivity())));
    }

    /** Photos not seen yet come first in the gallery. */
    @Test
    public void galleryShowsUnseenPhotosFirst() {
        Host.pressBack(openFirstPhoto());
        assertEquals(List.of("p2", "p1"), ids(tabFragment(CollectionScreen.tab(R.id.navigation_photos), R.id.navigation_photos)));
    }

    @Test
    public void shareSendsTheImage() {
        Activity photo = openFirstPhoto();
        photo.findViewById(R.id.shareButton).performClick();
        Host.idle();
        Intent share = chosen();
        assertEquals("image/*", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A tap on the photo hides the buttons, counts and ad (full screen); the next tap brings them back. */
    @Test
    public void aTapTogglesFullScreen() {
        Activity photo = openFirstPhoto();
        photo.findViewById(R.id.mainContainer).performClick();
        assertEquals(View.INVISIBLE, photo.findViewById(R.id.faveButton).getVisibility());
        assertEquals(View.INVISIBLE, photo.findViewById(R.id.statsContainer).getVisibility());
        photo.findViewById(R.id.mainContainer).performClick();
        assertEquals(View.VISIBLE, photo.findViewById(R.id.faveButton).getVisibility());
        assertEquals(View.VISIBLE, photo.findViewById(R.id.statsContainer).getVisibility());
    }

    /** A photo that cannot be loaded offers a retry, which loads it once it is there. */
    @Test
    public void aPhotoThatDoesNotLoadOffersRetry() throws Exception {
        Activity photo = Host.start(ZalveFenDetailActivity.companion.newIntent(Host.app(), "p3", null));
        assertEquals(View.VISIBLE, photo.findViewById(R.id.retryButton).getVisibility());
        assertEquals(View.GONE, photo.findViewById(R.id.faveButton).getVisibility());
        photo.findViewById(R.id.mainContainer).performClick(); // full screen, and back
        photo.findViewById(R.id.mainContainer).performClick();
        assertNotEquals(View.VISIBLE, photo.findViewById(R.id.shareButton).getVisibility());
        photo("p3", 7);
        photo.findViewById(R.id.retryButton).performClick();
        Host.idle();
        assertEquals(View.GONE, photo.findViewById(R.id.retryButton).getVisibility());
        assertEquals("7", likes(photo));
    }

    /** The device turns before the full image's delayed load: the destroyed screen starts no load. */
    @Test
    public void turningThePhotoBeforeItsFullImageLoadsKeepsRunning() throws Exception {
        ActivityController<ZalveFenDetailActivity> controller = Robolectric.buildActivity(ZalveFenDetailActivity.class,
                ZalveFenDetailActivity.companion.newIntent(Host.app(), "p1", null)).setup();
        View fave = controller.get().findViewById(R.id.faveButton);
        for (int i = 0; i < 500 && fave.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20); // the details arrive; the main looper's clock stays put
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, fave.getVisibility());
        controller.recreate();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
    }

    /** Opens the Photos tab and taps the first photo; returns the photo screen once its full image is in. */
    private static Activity openFirstPhoto() {
        Activity main = CollectionScreen.tab(R.id.navigation_photos);
        Fragment gallery = tabFragment(main, R.id.navigation_photos);
        assertEquals(List.of("p1", "p2"), ids(gallery));
        list(gallery).getChildAt(0).findViewById(R.id.zalveFenImageView).performClick();
        Activity photo = Host.follow(main);
        assertTrue(photo instanceof ZalveFenDetailActivity);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS); // the full image loads after a short delay
        Host.idle();
        return photo;
    }

    private static String likes(Activity photo) {
        return ((TextView) photo.findViewById(R.id.likeCountView)).getText().toString();
    }

    /** The photo ids a grid shows, in order. */
    private static List<String> ids(Fragment grid) {
        List<String> ids = new ArrayList<>();
        for (ListItem item : ((QuotesAdapter) list(grid).getAdapter()).getItems()) {
            ids.add(((ZalveFenViewData) item.getData()).getId());
        }
        return ids;
    }

    /** Stores a photo quote document whose image and thumbnail are PNG files of this machine. */
    private static void photo(String id, long liked) throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("imageUrl", png(id, 60));
        fields.put("thumbUrl", png(id + "-thumb", 30));
        fields.put("shared", 2L);
        fields.put("viewed", 5L);
        fields.put("liked", liked);
        FirebaseFirestore.getInstance().collection("photo-quotes").document(id).set(fields);
    }

    private static String png(String name, int height) throws Exception {
        File file = new File(Host.app().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }
}
