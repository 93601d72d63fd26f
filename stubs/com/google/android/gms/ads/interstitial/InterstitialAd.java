/* Stand-in for the Google Mobile Ads SDK (play-services-ads; needs Google's ad servers): loading always succeeds on the main thread;
   showing one shows nothing and only counts the showings. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private static int shownCount;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        shownCount++;
    }

    /** Stand-in only: how many interstitials have been shown in this process. */
    public static int getShownCount() {
        return shownCount;
    }
}
