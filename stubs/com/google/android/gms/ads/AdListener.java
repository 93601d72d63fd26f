/* Stand-in for the Google Mobile Ads SDK (play-services-ads; needs Google's ad servers): banner callbacks. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
