/* Stand-in for the Google Mobile Ads SDK (play-services-ads; needs Google's ad servers): the SDK is always ready. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
