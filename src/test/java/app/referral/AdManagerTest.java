/*
 * Checks when ads show, both through the real screen and through an AdManager built by hand. On
 * the screen, opening QuoteDetailsActivity puts a banner in its holder and counts towards an
 * interstitial. The hand-built AdManager gets the app's billing, a given CountryLocator, analytics
 * and remote flags. Remote Config values are set per test with remote(), premium through the
 * billing client's test purchase, and a foreign country through a lookup server started in the
 * test. Interstitials are counted by InterstitialAd's shown count, taken before and after a run of
 * calls.
 */
package app.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import app.license.PremiumAccessManager;
import app.prefs.PrefsStore;
import app.quotes2.AnalyticsLogger;

import backend.QuotesBackendServer;
import com.android.billingclient.api.BillingClient;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/**
 * Ads show only to free users in a supported country (the country lookup answers US for this machine) with the
 * remote flags on; interstitials wait for the remote minimum of interactions and of minutes since the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static Activity openDetails() {
        Host.idle(); // the country lookup BQApp started
        return Host.start(QuoteDetailsActivity.createIntent(Host.app(), new long[] {1L, 2L}, 1L));
    }

    /** The program's parts as the component joins them, with the given country lookup. */
    private static AdManager adManager(CountryLocator country) {
        BQApp app = (BQApp) Host.app();
        // The same parts the app would pass, except the country lookup, which is swapped for the
        // given one.
        return new AdManager(new PremiumAccessManager(app.getIapBilling()), country, new AnalyticsLogger(app), new RemoteConfigFlags());
    }

    private static AdManager adManager() {
        // Idles first so the start's lookup has stored its country before the manager reads it.
        Host.idle();
        return adManager(((BQApp) Host.app()).getLocationManager());
    }

    /** How many interstitials show when the user does `interactions` more things that may show one. */
    private static int interstitialsAfter(AdManager ads, Activity activity, int interactions) {
        int before = InterstitialAd.getShownCount();
        for (int i = 0; i < interactions; i++) {
            ads.maybeShowInterstitial(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the "ad is loading" pause
        }
        // A difference, so interstitials shown earlier in the test are not counted.
        return InterstitialAd.getShownCount() - before;
    }

    private static void remote(String key, Object value) {
        FirebaseRemoteConfig.getInstance().setFetchedValue(key, value);
        // A fetched value takes effect only after fetchAndActivate, so each call sets one key and
        // activates it.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @Test
    public void quoteDetailsShowABannerAndEverySixthOpeningAnInterstitial() {
        Activity details = openDetails();
        ViewGroup holder = details.findViewById(R.id.adViewHolder);
        // isShown requires the holder and all its parents to be visible, and child 0 must be the
        // banner itself.
        assertTrue(holder.isShown() && holder.getChildAt(0) instanceof AdView);
        // With the opening above, five openings show no interstitial; the sixth, after the
        // 3-second loading pause, shows the first.
        for (int i = 0; i < 4; i++) {
            openDetails();
        }
        assertEquals(0, InterstitialAd.getShownCount());
        openDetails();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, InterstitialAd.getShownCount());
    }

    @Test
    public void premiumUsersGetNoAds() {
        // The purchase is set before opening, so the screen already sees a premium user.
        BillingClient.setPurchasedForTest("premium_subscription");
        Activity details = openDetails();
        assertTrue(!details.findViewById(R.id.adViewHolder).isShown());
        AdManager ads = adManager();
        assertNull(ads.createBannerView(details, AdLevel.LEVEL_1));
        // Seven tries, one more than the six openings that brought an interstitial in the test
        // above, still show none.
        assertEquals(0, interstitialsAfter(ads, details, 7));
    }

    @Test
    public void usersOutsideTheSupportedCountriesGetNoAds() throws Exception {
        // Both loopback addresses, IPv4 and IPv6, map to PL, so the answer is PL whichever address
        // the request comes from.
        QuotesBackendServer lookup = new QuotesBackendServer(Collections.emptyList(),
                java.util.Map.of("127.0.0.1", "PL", "0:0:0:0:0:0:0:1", "PL"), System::currentTimeMillis);
        // The shared lookup URL is saved and put back in finally, so later tests still get the US
        // lookup.
        String shared = System.getProperty(QuotesBackendServer.LOCATION_URL_PROPERTY);
        lookup.start(0);
        System.setProperty(QuotesBackendServer.LOCATION_URL_PROPERTY, lookup.getUrl());
        try {
            // A separate preferences file, so this locator's answer does not overwrite what the
            // app's own locator stored.
            SharedPreferences elsewhere = Host.app().getSharedPreferences("elsewhere", Context.MODE_PRIVATE);
            CountryLocator country = new CountryLocator(new PrefsStore(elsewhere));
            country.fetchLocation();
            Host.idle();
            assertEquals("PL", elsewhere.getString("key_current_location", null));
            AdManager ads = adManager(country);
            assertNull(ads.createBannerView(Host.app(), AdLevel.LEVEL_1));
            // openDetails idles the app's own US lookup, but the tries go through this manager
            // with the PL locator.
            assertEquals(0, interstitialsAfter(ads, openDetails(), 7));
        } finally {
            System.setProperty(QuotesBackendServer.LOCATION_URL_PROPERTY, shared);
            lookup.stop();
        }
    }

    @Test
    public void aBannerLevelSwitchedOffRemotelyIsNotShown() {
        remote("banner_ads_level_2_enabled", false);
        AdManager ads = adManager();
        // Only level 2 is switched off; level 3 still gives a banner.
        assertNull(ads.createBannerView(Host.app(), AdLevel.LEVEL_2));
        assertTrue(ads.createBannerView(Host.app(), AdLevel.LEVEL_3) instanceof AdView);
    }

    @Test
    public void interstitialWaitsForTheRemoteMinimumOfInteractions() {
        Activity details = openDetails();
        remote("interstitial_ads_min_interactions", 2);
        AdManager ads = adManager();
        // With a minimum of 2, the first two interactions show nothing and the third shows one.
        assertEquals(0, interstitialsAfter(ads, details, 2));
        assertEquals(1, interstitialsAfter(ads, details, 1));
    }

    @Test
    public void interstitialWaitsForTheRemoteMinimumOfMinutesSinceTheLastOne() {
        Activity details = openDetails();
        remote("interstitial_ads_min_interactions", 0);
        AdManager ads = adManager();
        assertEquals(1, interstitialsAfter(ads, details, 2)); // the second comes within 3 minutes of the first
        // With the time minimum at 0, the next interaction shows one although the last came only 3
        // seconds before.
        remote("interstitial_ads_min_time", 0);
        assertEquals(1, interstitialsAfter(ads, details, 1));
    }
}
