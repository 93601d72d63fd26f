/* Stand-in for the Play Install Referrer client (com.android.installreferrer:installreferrer; needs the Play Store):
 * a plain client that answers from what a test set with setInstallReferrer (no referrer, an empty string, by default). */
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

public class InstallReferrerClient {
    /** Setup result codes as the real client reports them: 0 OK, 1 service unavailable, 2 not supported. */
    private static final int OK = 0;

    private static String installReferrer = "";
    private static int responseCode = OK;

    private final Context context;
    private boolean ready;

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Sets the referrer string the store reports for this install, e.g. "referralId=abc&referralName=Ann". */
    public static synchronized void setInstallReferrer(String referrer) {
        installReferrer = referrer == null ? "" : referrer;
    }

    /** Sets the code the next connections finish with (0 OK, 1 service unavailable, 2 not supported). */
    public static synchronized void setResponseCode(int code) {
        responseCode = code;
    }

    public static synchronized void reset() {
        installReferrer = "";
        responseCode = OK;
    }

    public void startConnection(InstallReferrerStateListener listener) {
        int code;
        synchronized (InstallReferrerClient.class) {
            code = responseCode;
        }
        ready = code == OK;
        listener.onInstallReferrerSetupFinished(code);
    }

    public void endConnection() {
        ready = false;
    }

    /** Declared as the real client declares it; this stand-in never throws RemoteException. */
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!ready) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        String referrer;
        synchronized (InstallReferrerClient.class) {
            referrer = installReferrer;
        }
        return new ReferrerDetails(referrer, installVersion());
    }

    private String installVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }
}
