/*
 * Decides whether banner and interstitial ads appear, and shows them only to users without premium
 * access in supported countries. createBannerView builds a banner for a placement level if that
 * level's remote-config flag is on, and logs request, load and failure status.
 * maybeShowInterstitial is meant for each user interaction. It counts interactions, and once both
 * the minimum time since the last display and the minimum interaction count are exceeded and an ad
 * is loaded, it shows a loading dialog and posts ShowAdRunnable to display the ad two seconds
 * later. Every call that passes the premium and country checks also starts loading the next
 * interstitial, so lastShownTime, interactionCount and interstitial are shared between this path,
 * the load callbacks and displayInterstitial.
 */
package app.referral;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.license.PremiumAccessManager;
import app.quotes.home.DialogHelper;
import app.quotes2.AnalyticsLogger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdManager {
    public static final Companion INSTANCE = new Companion(null);
    private final RemoteConfigFlags remoteConfigService;
    private final CountryLocator locationManager;
    private final PremiumAccessManager premiumAccessManager;
    private final AnalyticsLogger analyticsService;
    /**
     * Wall-clock milliseconds of the last display; it starts at 0, so the first interval check
     * measures from the epoch.
     */
    private long lastShownTime;
    /**
     * Interactions counted since the last display; displayInterstitial resets it to 0.
     */
    private int interactionCount;
    /**
     * Most recently loaded ad, set by the load callback and set to null on a failed load; null
     * means no ad is ready to show.
     */
    private InterstitialAd interstitial;

    public AdManager(PremiumAccessManager premiumAccessManager, CountryLocator locationManager, AnalyticsLogger analyticsService, RemoteConfigFlags remoteConfigService) {
        Intrinsics.checkNotNullParameter(premiumAccessManager, "premiumAccessManager");
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        Intrinsics.checkNotNullParameter(remoteConfigService, "remoteConfigService");
        this.premiumAccessManager = premiumAccessManager;
        this.locationManager = locationManager;
        this.analyticsService = analyticsService;
        this.remoteConfigService = remoteConfigService;
    }

    private final String getBannerAdUnitId() {
        return "YOUR_BANNER_AD_UNIT_ID";
    }

    private final String getInterstitialAdUnitId() {
        return "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }



    /**
     * Returns null without requesting anything when the user has premium access, the country is
     * unsupported or the level's flag is off. Otherwise it returns a banner whose load is already
     * requested: AD_REQUESTED is logged at once, and AD_LOADED or an error name is logged later by
     * the listener.
     */
    public final View createBannerView(Context context, AdLevel adLevel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adLevel, "adLevel");
        if (premiumAccessManager.hasPremiumAccess()) {
            return null;
        }
        if (!locationManager.isSupportedCountry()) {
            return null;
        }
        if (!isBannerEnabled(adLevel)) {
            return null;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getBannerAdUnitId());

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "p0");
                Log.d("AdsManager", "onAdFailedToLoad: " + loadAdError.getCode());
                AdManager.this.analyticsService.logBannerStatus(AdManager.this.errorMessage(loadAdError.getCode()));
            }

            @Override
            public void onAdLoaded() {
                Log.d("AdsManager", "onAdLoaded");
                AdManager.this.analyticsService.logBannerStatus("AD_LOADED");
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
        adView.loadAd(adRequest);
        analyticsService.logBannerStatus("AD_REQUESTED");
        return adView;
    }

    public final void maybeShowInterstitial(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (premiumAccessManager.hasPremiumAccess()) {
            return;
        }
        if (!locationManager.isSupportedCountry()) {
            return;
        }
        // The time check runs first and short-circuits, so the interaction check only runs once
        // the interval has passed. With a 5-minute minimum and a limit of 3, a show is due only
        // after more than 300000 ms and when interactionCount is at least 3.
        if (isIntervalElapsed() && isInteractionLimitReached()) {
            if (interstitial != null) {
                AlertDialog adDialog = DialogHelper.Companion.showLoadingDialog(activity);
                // The dialog stays up for 2000 ms, then ShowAdRunnable shows the ad and dismisses
                // the dialog; the count is not raised here because displayInterstitial resets it
                // anyway.
                new Handler(Looper.getMainLooper()).postDelayed(new ShowAdRunnable(this, activity, adDialog), 2000L);
            }
            else{
                // Both gates passed but no ad is loaded; the interaction still counts, so the next
                // call tries again straight away.
                interactionCount++;
                analyticsService.logInterstitialStatus("AD_NOT_READY");
            }
        }
        else {
            interactionCount++;
        }
        // Whenever this load completes, its callback overwrites interstitial, and a failure sets
        // it to null; displayInterstitial then shows nothing for a null ad.
        loadInterstitial(activity);
    }


    private final boolean isBannerEnabled(AdLevel adLevel) {

        // Matches on ordinal: LEVEL_1 is 0, LEVEL_2 is 1 and LEVEL_3 is 2, so reordering the enum
        // constants would swap which flag gates each level.
        switch (adLevel.ordinal()) {
            case 0:
                return remoteConfigService.isBannerAdsLevel1Enabled();
            case 1:
                return remoteConfigService.isBannerAdsLevel2Enabled();
            case 2:
                return remoteConfigService.isBannerAdsLevel3Enabled();
        }
        // Only reached if a constant is added without a matching case.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    private final boolean isIntervalElapsed() {
        long l = System.currentTimeMillis() - lastShownTime;
        // The config value is in minutes, so 5 becomes 5 * 60 * 1000 = 300000 ms; the comparison
        // is strict, so an elapsed time exactly at the limit does not pass.
        long l2 = remoteConfigService.getInterstitialMinTime() * 60 * 1000;
        Log.d("AdsManager", "Interval lapsed: " + l + " | limit: " + l2);
        return l > l2;
    }

    private final boolean isInteractionLimitReached() {
        // The current interaction is counted too: with a limit of 3, counts 0 to 2 fail and a
        // count of 3 passes because 3 + 1 > 3.
        int n = interactionCount + 1;
        long l = remoteConfigService.getInterstitialMinInteractions();
        Log.d("AdsManager", "Interactions lapsed: " + n + " | limit: " + l);
        return n > l;
    }

    private final void loadInterstitial(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
        InterstitialAd.load(context, getInterstitialAdUnitId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                // Kept for the next maybeShowInterstitial call that passes both gates.
                interstitial = interstitialAd;
                Log.d("AdsManager", "I onAdLoaded");
                analyticsService.logInterstitialStatus("AD_LOADED");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                AdManager manager = AdManager.this;
                manager.interstitial = null;
                Log.d("AdsManager", "I onAdFailedToLoad: " + loadAdError.getCode());
                analyticsService.logInterstitialStatus(errorMessage(loadAdError.getCode()));
            }
        });
    }

    /**
     * Maps the four known load error codes to names for analytics; any other code is logged as its
     * decimal digits, so 9 becomes "9".
     */
    private final String errorMessage(int n) {
        switch (n) {
            default:
                return String.valueOf(n);
            case 3:
                return "ERROR_NO_FILL";
            case 2:
                return "ERROR_NETWORK";
            case 1:
                return "ERROR_INVALID_REQUEST";
            case 0:
                return "ERROR_INTERNAL";
        }
    }

    /**
     * Static entry point for ShowAdRunnable, which runs it on the main looper after the 2000 ms
     * delay.
     */
    public static void showInterstitial(AdManager owner, Activity activity, AlertDialog dialog) {
        displayInterstitial(owner, activity, dialog);
    }

    private static final void displayInterstitial(AdManager owner, Activity activity, AlertDialog dialog) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(dialog, "$adDialog");
        owner.analyticsService.logInterstitialStatus("AD_LOADED");
        // Records the display and restarts both gates, timing from now and counting from 0, before
        // showing the ad if one is still loaded; the dialog is dismissed in either case.
        owner.lastShownTime = System.currentTimeMillis();
        owner.interactionCount = 0;
        InterstitialAd interstitialAd = owner.interstitial;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
        dialog.dismiss();
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
