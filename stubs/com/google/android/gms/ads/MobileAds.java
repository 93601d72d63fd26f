/* Stand-in for the Google Mobile Ads SDK (play-services-ads; needs Google's ad servers): initializes nothing and reports completion at once. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
