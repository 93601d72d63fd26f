/* Stand-in for the Play Install Referrer client (com.android.installreferrer:installreferrer; needs the Play Store):
 * the connection callback. */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
