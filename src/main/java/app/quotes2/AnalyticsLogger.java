/*
 * Logs app events to Firebase Analytics, one method per event. The constructor fetches the
 * Firebase instance for the given context once, and every method reuses it. Each method builds a
 * new Bundle with at most one parameter (status, type, id, action or a fixed clicked flag) and
 * sends it under a fixed event name. The rating-displayed and random-clicked events send an empty
 * bundle. String parameters are checked first, so a null argument throws before anything is
 * logged.
 */
package app.quotes2;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {
    private final FirebaseAnalytics analytics;

    /**
     * Throws if context is null; the Firebase instance is then checked non-null once, so the event
     * methods use it without further checks.
     */
    public AnalyticsLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseAnalytics analyticsInstance = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(analyticsInstance, "getInstance(context)");
        this.analytics = analyticsInstance;
    }

    /**
     * Shares the status key with logInterstitialStatus; only the event name tells banner and
     * interstitial reports apart.
     */
    public final void logBannerStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("n_ad_banner_status", bundle);
    }

    /**
     * The type string is sent as given, with no check against a fixed set of values.
     */
    public final void logRatingClicked(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("n_app_rating_clicked", bundle);
    }

    /**
     * Sends an empty bundle, so the event name alone carries the information.
     */
    public final void logRatingDisplayed() {
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("n_app_rating_displayed", bundle);
    }

    public final void logInterstitialStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("n_ad_interstitial_status", bundle);
    }

    /**
     * Uses the same type key as logNotificationPosted; the two differ only in the event name,
     * clicked versus posted.
     */
    public final void logNotificationClicked(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("n_notification_clicked", bundle);
    }

    public final void logNotificationPosted(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("n_notification_posted", bundle);
    }

    /**
     * The like flag only chooses the event name, liked or unliked; both branches send the same id
     * parameter.
     */
    public final void logZalveFenLike(String zalveFenId, boolean like) {
        Intrinsics.checkNotNullParameter(zalveFenId, "zalveFenId");
        if (like) {
            FirebaseAnalytics firebaseAnalytics = analytics;
            Bundle bundle = new Bundle();
            bundle.putString("id", zalveFenId);
            Unit unit = Unit.INSTANCE;
            firebaseAnalytics.logEvent("n_photo_quote_liked", bundle);
        } else {
            FirebaseAnalytics firebaseAnalytics2 = analytics;
            Bundle bundle2 = new Bundle();
            bundle2.putString("id", zalveFenId);
            Unit unit2 = Unit.INSTANCE;
            firebaseAnalytics2.logEvent("n_photo_quote_unliked", bundle2);
        }
    }

    public final void logZalveFenShared(String zalveFenId) {
        Intrinsics.checkNotNullParameter(zalveFenId, "zalveFenId");
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("id", zalveFenId);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("n_photo_quote_shared", bundle);
    }

    public final void logZalveFenViewed(String zalveFenId) {
        Intrinsics.checkNotNullParameter(zalveFenId, "zalveFenId");
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("id", zalveFenId);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("n_photo_quote_viewed", bundle);
    }

    /**
     * The action string is passed through unchanged under the action key.
     */
    public final void logPremiumDialog(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("n_premium_dialog", bundle);
    }

    public final void logRandomClicked() {
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("n_random_clicked", bundle);
    }

    /**
     * The clicked parameter is always true, so every event of this kind carries the same value.
     */
    public final void logTimelineButtonClicked() {
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putBoolean("clicked", true);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent("n_timeline_btn_clicked", bundle);
    }
}
