/* Stand-in for the Google Mobile Ads SDK (play-services-ads; needs Google's ad servers): initialization callback. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
