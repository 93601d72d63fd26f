/*
 * Checks the referral flow end to end, as WorkManager runs it with the app's worker factory. The
 * install referrer string set on InstallReferrerClient carries referralId and referralName. Work
 * tagged register_referral, register_referral_user_id and order-<product> writes, in turn, the
 * referral, the new user's id and the subscription into Firestore's referrals/<referralId>. Each
 * test first gives the device a validated network with connect(). finished() then waits until all
 * work of a tag has ended and returns its states, and the referral document is checked.
 */
package app.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.android.installreferrer.api.InstallReferrerClient;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.ui.auth.AuthActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import beltenex.quotes.R;

/**
 * The referral of an install from a shared link: the start registers it, sign-up and a premium
 * purchase add to it. The work waits for a network, as on a device, and runs in WorkManager with
 * the program's worker factory.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralManagerTest {
    /**
     * The referrer string, with referralId before referralName.
     */
    private static final String LINK = "referralId=abc&referralName=Ann";

    /** The device gets a working network: WorkManager's network constraint is met. */
    private static void connect() {
        ConnectivityManager manager = Host.app().getSystemService(ConnectivityManager.class);
        // Sets a connected Wi-Fi network as active.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Network network = manager.getActiveNetwork();
        // Marks the network as having validated internet access, so it meets a constraint that
        // needs a network.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(network, capabilities);
        // Setting capabilities on the shadow notifies no one, so each registered callback is told
        // directly.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    /** Waits until the work of the tag has finished; returns its states. */
    private static String finished(String tag) throws Exception {
        // Polls up to 40 times, 100 ms apart (about 4 seconds), idling between polls; states are
        // joined by commas, e.g. "SUCCEEDED" for one job, "SUCCEEDED,SUCCEEDED" for two.
        for (int i = 0; i < 40; i++) {
            List<WorkInfo> work = WorkManager.getInstance(Host.app()).getWorkInfosByTag(tag).get();
            // An empty list means nothing is queued yet, which must not count as finished.
            if (!work.isEmpty() && work.stream().allMatch(w -> w.getState().isFinished())) {
                return work.stream().map(w -> w.getState().name()).reduce((a, b) -> a + "," + b).get();
            }
            Thread.sleep(100);
            Host.idle();
        }
        throw new AssertionError("the work of " + tag + " did not finish: " + WorkManager.getInstance(Host.app()).getWorkInfosByTag(tag).get());
    }

    private static Map<String, Object> referral() {
        // getData is null when the document does not exist, which the failing tests assert.
        return FirebaseFirestore.getInstance().collection("referrals").document("abc").get().getResult().getData();
    }

    private static ReferralManager referralManager() {
        return ((BQApp) Host.app()).getReferralManager();
    }

    private static void signUp(String email) {
        // Switches the auth screen to sign-up, then fills in name, address and password and
        // submits.
        Activity auth = Host.start(AuthActivity.companion.createIntent(Host.app()));
        auth.findViewById(R.id.tvSignUp).performClick();
        Host.idle();
        ((EditText) auth.findViewById(R.id.etFullName)).setText("Ada Reader");
        ((EditText) auth.findViewById(R.id.etEmail)).setText(email);
        ((EditText) auth.findViewById(R.id.etPassword)).setText("secret2");
        auth.findViewById(R.id.btnSignUp).performClick();
        Host.idle();
    }

    @Test
    public void theReferralIsWrittenThenGetsTheAccountAndTheSubscription() throws Exception {
        InstallReferrerClient.setInstallReferrer(LINK);
        connect();
        assertEquals("SUCCEEDED", finished("register_referral"));
        Map<String, Object> referral = referral();
        assertEquals("abc", referral.get("referralId"));
        assertEquals("Ann", referral.get("referrer"));
        // installVersion must equal the version name the package manager reports for this app.
        assertEquals(Host.app().getPackageManager().getPackageInfo(Host.app().getPackageName(), 0).versionName, referral.get("installVersion"));

        signUp("ada@example.com");
        // Signing up starts the user-id work, after which the referral carries the signed-in
        // user's uid.
        assertEquals("SUCCEEDED", finished("register_referral_user_id"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), referral().get("userId"));

        BillingClient.setPurchasedForTest("premium_subscription");
        // The purchase starts work tagged order-<product>, and the subscriptions map is keyed by
        // that same name.
        assertEquals("SUCCEEDED", finished("order-premium_subscription"));
        Map<?, ?> subscriptions = (Map<?, ?>) referral().get("subscriptions");
        assertEquals("[order-premium_subscription]", subscriptions.keySet().toString());
    }

    @Test
    public void anExistingReferralIsNeitherReplacedNorRegisteredTwice() throws Exception {
        Map<String, Object> earlier = new HashMap<>();
        earlier.put("referrer", "Ann");
        earlier.put("userId", "first-reader");
        // A referral with a user id exists before the install; at the end the document must equal
        // this map, so nothing was written over it.
        FirebaseFirestore.getInstance().collection("referrals").document("abc").set(earlier);
        InstallReferrerClient.setInstallReferrer(LINK);
        connect();
        assertEquals("SUCCEEDED", finished("register_referral"));
        // A second registration is called directly in a blocking coroutine; the tag still reports
        // a single SUCCEEDED work afterwards.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> referralManager().registerReferralRecipient(next));
        assertEquals("SUCCEEDED", finished("register_referral"));

        // The account is made directly through FirebaseAuth rather than the sign-up screen, and
        // the id update is then called directly too.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "secret2");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> referralManager().updateReferralRecipientId(next));
        assertEquals("SUCCEEDED", finished("register_referral_user_id"));
        assertEquals(earlier, referral());
    }

    @Test
    public void anInstallWithoutAReferralWritesNothing() throws Exception {
        connect();
        // With no referrer set, the registration ends FAILED, and so does the user-id work after
        // sign-up.
        assertEquals("FAILED", finished("register_referral"));
        signUp("ada@example.com");
        assertEquals("FAILED", finished("register_referral_user_id"));
        assertNull(referral());
    }

    @Test
    public void aReferrerWithTheNameBeforeTheIdFailsRatherThanRetrying() throws Exception {
        InstallReferrerClient.setInstallReferrer("utm_source=share&referralName=Ann&referralId=abc");
        connect();
        // With the name before the id, the work ends FAILED within the polling time instead of
        // staying queued, and no document is written.
        assertEquals("FAILED", finished("register_referral"));
        assertNull(referral());
    }
}
