/*
 * Parses quote ids from a push message bundle and manages the app's Firebase topic subscriptions.
 * parseQuoteIds reads a comma-separated string under the quotes key, while the topic methods call
 * FirebaseMessaging directly. The preference store is used only to make the legacy weekly
 * unsubscribe happen once.
 */
package app.referral;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.prefs.PrefsStore;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

/**
 * A helper class for subscribing and unsubscribing from push topics.
 */
public final class NotificationSubscriptions {
    public static final String QUOTES_KEY = "quotes";
    public static final String QUOTES_SEPARATOR = ",";

    public static final Companion companion = new Companion();

    private final PrefsStore localPreference;

    public NotificationSubscriptions(PrefsStore localPreference) {
        this.localPreference = localPreference;
    }

    /**
     * Parse Quote Ids
     *
     * @return the list of quotes parsed from the push, null if no ids are present.
     */
    public final List<Long> parseQuoteIds(Bundle extras) {
        List<Long> quoteIds = null;
        if (extras == null) return null;
        List<String> split;
        String quotes = extras.getString(QUOTES_KEY);
        if (TextUtils.isEmpty(quotes)) {
            return null;
        }
        // Kotlin's Regex split with limit 0 keeps trailing empty parts, so "12,34," becomes "12",
        // "34" and an empty string.
        split = new Regex(QUOTES_SEPARATOR).split(quotes, 0);

        // Drop the trailing empty parts.
        Iterable<String> strings = CollectionsKt.emptyList();
        if (!split.isEmpty()) {
            // Walks back from the end to the last non-empty part and keeps everything up to it;
            // "12,34," keeps two parts, while "," keeps none, so the method returns null.
            ListIterator<String> iterator = split.listIterator(split.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    strings = CollectionsKt.take(split, iterator.nextIndex() + 1);
                    break;
                }
            }
        }

        ArrayList<Long> quoteIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(strings, 10));
        for (String it : strings) {
            // An empty middle part, as in "1,,2", or any non-digit text makes Long.parseLong throw
            // NumberFormatException.
            quoteIdList.add(Long.parseLong(it));
        }

        if (!quoteIdList.isEmpty()) {
           quoteIds = quoteIdList;
        }
        return quoteIds;
    }

    public final void subscribeGeneral() {
        FirebaseMessaging.getInstance().subscribeToTopic("general_notifications");
    }

    public final void unsubscribeGeneral() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("general_notifications");
    }

    public final void unsubscribeLegacyWeekly() {
        // The flag is written without waiting for the returned task, so later calls skip the
        // unsubscribe whatever its outcome.
        if (!localPreference.readBoolean("key_has_unsubscribed_from_v3_notifications")) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("weekly_quotes");
            localPreference.writeBoolean("key_has_unsubscribed_from_v3_notifications", true);
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
