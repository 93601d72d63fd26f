/*
 * Forwards the ads SDK's initialization-complete callback, with its status, to the static
 * BQApp.onAdsInitialized handler, keeping no state of its own.
 */
package app.quotes2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.beltenex.quotes.BQApp;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus status) {
        BQApp.onAdsInitialized(status);
    }
}
