/* Stand-in for the Google Mobile Ads SDK (play-services-ads; needs Google's ad servers): a load error with its code (0 internal, 1 invalid request, 2 network, 3 no fill). */
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
