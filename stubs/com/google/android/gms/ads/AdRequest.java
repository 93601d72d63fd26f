/* Stand-in for the Google Mobile Ads SDK (play-services-ads; needs Google's ad servers): an ad request with nothing in it. */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
