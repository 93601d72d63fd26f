/*
 * Checks the push topics the app asks for on each launcher start, and the quote ids it reads from
 * a push. The topic requests are recorded by the FirebaseMessaging instance: topicRequests gives
 * them in order, getSubscribedTopics the topics left at the end. NotificationSubscriptions reads
 * comma-separated ids from a push's "quotes" extra.
 */
package app.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Bundle;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.host.Host;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push topics the program keeps on each start, and the quote ids it reads from a push. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSubscriptionsTest {

    private static String topicRequests() {
        return FirebaseMessaging.getInstance().getTopicRequests().toString();
    }

    @Test
    public void eachStartSubscribesToGeneralNotificationsAndLeavesTheWeeklyTopicOnce() {
        Host.start(Host.launcherIntent());
        Host.start(Host.launcherIntent());
        // Over two starts the general topic is subscribed each time but the weekly topic is left
        // only on the first, so there are three requests.
        assertEquals("[subscribe:general_notifications, unsubscribe:weekly_quotes, subscribe:general_notifications]", topicRequests());
        assertEquals("[general_notifications]", FirebaseMessaging.getInstance().getSubscribedTopics().toString());
    }

    @Test
    public void theNextStartAfterTheUserTurnedOtherNotificationsOffUnsubscribes() {
        Host.start(Host.launcherIntent());
        NotificationManager notifications = Host.app().getSystemService(NotificationManager.class);
        NotificationChannel other = notifications.getNotificationChannel("other_channel");
        // Re-creating the channel with importance none stands for the user turning it off; the
        // next start then unsubscribes from the general topic.
        other.setImportance(NotificationManager.IMPORTANCE_NONE);
        notifications.createNotificationChannel(other);
        Host.start(Host.launcherIntent());
        assertEquals("[subscribe:general_notifications, unsubscribe:weekly_quotes, unsubscribe:general_notifications]", topicRequests());
        // The second start's unsubscribe removes the topic, so no subscription is left.
        assertEquals("[]", FirebaseMessaging.getInstance().getSubscribedTopics().toString());
    }

    private static Bundle push(String quotes) {
        Bundle extras = new Bundle();
        extras.putString("quotes", quotes);
        return extras;
    }

    @Test
    public void pushIdsAreReadWithoutTrailingSeparators() {
        NotificationSubscriptions subscriptions = new NotificationSubscriptions(((BQApp) Host.app()).getConsentManager());
        // Empty pieces are dropped: "5,7,," gives [5, 7].
        assertEquals(Arrays.asList(5L, 7L), subscriptions.parseQuoteIds(push("5,7")));
        assertEquals(Arrays.asList(5L, 7L), subscriptions.parseQuoteIds(push("5,7,,")));
    }

    @Test
    public void aPushWithoutIdsGivesNone() {
        NotificationSubscriptions subscriptions = new NotificationSubscriptions(((BQApp) Host.app()).getConsentManager());
        // No bundle, no extra, an empty extra and commas alone each give null, not an empty list.
        assertNull(subscriptions.parseQuoteIds(null));
        assertNull(subscriptions.parseQuoteIds(new Bundle()));
        assertNull(subscriptions.parseQuoteIds(push("")));
        assertNull(subscriptions.parseQuoteIds(push(",,")));
    }
}
