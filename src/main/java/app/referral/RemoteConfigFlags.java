/*
 * Wraps Firebase Remote Config and exposes ad-related flags and thresholds, each read by key. The
 * constructor configures the client, sets the bundled defaults and starts a fetch-and-activate.
 * The getters read whatever values are active at the time of the call.
 */
package app.referral;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import beltenex.quotes.R;

/**
 * Helper for the remote config flags.
 */
public final class RemoteConfigFlags {
    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigFlags() {
        FirebaseRemoteConfig remoteConfigClient = FirebaseRemoteConfig.getInstance();
        this.remoteConfig = remoteConfigClient;
        // With a minimum interval of 3600 seconds, fetches made within one hour of a previous
        // fetch may be served from the cache.
        FirebaseRemoteConfigSettings build = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        // Apply the settings and the defaults from remote_config_defaults.
        remoteConfigClient.setConfigSettingsAsync(build);
        remoteConfigClient.setDefaultsAsync(R.xml.remote_config_defaults);
        // None of the async calls are awaited, so getters called soon after construction return
        // the bundled defaults until fetched values are activated.
        remoteConfigClient.fetchAndActivate();
    }

    public final boolean isBannerAdsLevel1Enabled() {
        return remoteConfig.getBoolean("banner_ads_level_1_enabled");
    }

    public final boolean isBannerAdsLevel2Enabled() {
        return remoteConfig.getBoolean("banner_ads_level_2_enabled");
    }

    public final boolean isBannerAdsLevel3Enabled() {
        return remoteConfig.getBoolean("banner_ads_level_3_enabled");
    }

    public final long getInterstitialMinInteractions() {
        return remoteConfig.getLong("interstitial_ads_min_interactions");
    }

    public final long getInterstitialMinTime() {
        return remoteConfig.getLong("interstitial_ads_min_time");
    }
}
