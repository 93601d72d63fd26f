/* Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging; needs its maker's servers):
 * topic subscriptions are kept in this process, so a test can read which topics the app is subscribed to. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Set<String> subscribedTopics = new LinkedHashSet<>();
    private final List<String> requests = new ArrayList<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        checkTopic(topic);
        subscribedTopics.add(topic);
        requests.add("subscribe:" + topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        checkTopic(topic);
        subscribedTopics.remove(topic);
        requests.add("unsubscribe:" + topic);
        return Tasks.forResult(null);
    }

    /** Topics this app is subscribed to now. */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(subscribedTopics));
    }

    /** Every request in order, as "subscribe:topic" or "unsubscribe:topic". */
    public synchronized List<String> getTopicRequests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** Forgets all subscriptions and requests (a fresh install). */
    public static synchronized void reset() {
        instance = null;
    }

    private static void checkTopic(String topic) {
        // The real client accepts topic names matching [a-zA-Z0-9-_.~%]{1,900}.
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
    }
}
