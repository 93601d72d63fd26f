/*
 * Checks that signing in through the sign-in screen merges favourites and my quotes kept on the
 * device into the user's Firestore data. The test creates an account, signs out, and seeds that
 * account's document with a favourite. It then saves a favourite and a quote while signed out and
 * signs in through the form. Finally it reads the account, the my-quotes subcollection, the device
 * preferences and the users store back.
 */
package app.referral;

import static app.quotes.ProgramData.await;
import static app.quotes.ProgramData.document;
import static app.quotes.ProgramData.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import app.cyrifen.Quote;
import app.quotes.ProgramData;
import com.beltenex.quotes.host.Host;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** Signing in merges what was kept on the device into the account (UserDataSync on the bus). */
@RunWith(RobolectricTestRunner.class)
public class UserDataSyncTest {

    @Test
    public void signingInMergesLocalFavouritesAndMyQuotesIntoTheAccount() {
        ProgramData data = new ProgramData();
        // Creating the account also signs it in, so the uid can be read on the next line.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("sync@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        // Signing out here means the two awaited writes below happen with no one signed in, before
        // the sign-in under test.
        FirebaseAuth.getInstance().signOut();
        // the account already holds a favourite from another device
        FirebaseFirestore.getInstance().document("users/" + uid).set(Collections.singletonMap("favourites", Arrays.asList(5L)));
        // await blocks until each task completes, so both local writes exist before the sign-in
        // click.
        await(data.users.setFavourite(3, true));
        await(data.users.saveQuote(new Quote("local-1", "Written offline.", "Me", null, 1000L)));

        ((EditText) data.signInScreen.findViewById(R.id.etEmail)).setText("sync@example.com");
        ((EditText) data.signInScreen.findViewById(R.id.etPassword)).setText("secret12");
        data.signInScreen.findViewById(R.id.btnSignIn).performClick();
        // The sign-in is followed to its resulting screen before any assertion runs.
        Host.follow(data.signInScreen);

        // The check uses sets, so order and duplicates do not matter. Local id 3 plus account id 5
        // must give {3, 5}. Keeping only one side would give {3} or {5}.
        assertEquals(new HashSet<>(Arrays.asList(3L, 5L)), new HashSet<>((List<?>) document("users/" + uid).get("favourites")));
        List<Object> mine = new ArrayList<>();
        // My quotes sit in a subcollection under the user's document, one document per quote with
        // its text under "quote".
        for (QueryDocumentSnapshot doc : FirebaseFirestore.getInstance().collection("users/" + uid + "/cyrifen").get().getResult()) {
            mine.add(doc.getData().get("quote"));
        }
        assertEquals(Arrays.asList("Written offline."), mine);
        // After the merge neither local key may remain in the preferences.
        assertFalse(prefs().contains("key_user_favourites"));
        assertFalse(prefs().contains("key_user_quotes"));
        // Reading favourites through the store afterwards yields the merged account set.
        assertEquals(new HashSet<>(Arrays.asList(3L, 5L)), await(data.users.getFavouriteIds()));
    }
}
