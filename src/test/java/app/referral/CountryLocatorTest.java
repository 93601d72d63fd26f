/*
 * Checks the country locator against a lookup server. The app's own start stores US in the default
 * preferences and counts it as supported. A locator made in the test asks a server with a given
 * table and stores the answer upper-cased, or stores nothing. lookUp points the lookup URL
 * property at a fresh server, clears the stored key, fetches and idles. It then restores the
 * property and stops the server.
 */
package app.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.prefs.PrefsStore;
import backend.QuotesBackendServer;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.host.Host;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's country, asked of the lookup server at start and stored upper-case. */
@RunWith(RobolectricTestRunner.class)
public class CountryLocatorTest {
    /**
     * The preferences key the locator stores the country under.
     */
    private static final String KEY = "key_current_location";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Host.app());
    }

    @Test
    public void theCountryIsLookedUpAtStartAndStored() {
        Host.idle(); // BQApp.onCreate asked the lookup
        assertEquals("US", prefs().getString(KEY, null));
        assertTrue(((BQApp) Host.app()).getLocationManager().isSupportedCountry());
    }

    /** A new locator asks the lookup server that answers for this machine with the given table. */
    private static CountryLocator lookUp(Map<String, String> ipToCountry) throws Exception {
        QuotesBackendServer lookup = new QuotesBackendServer(Collections.emptyList(), ipToCountry, System::currentTimeMillis);
        String previous = System.getProperty(QuotesBackendServer.LOCATION_URL_PROPERTY);
        System.setProperty(QuotesBackendServer.LOCATION_URL_PROPERTY, lookup.start(0));
        try {
            // Cleared first, so a value from the app's start or an earlier call cannot pass for
            // this lookup's answer.
            prefs().edit().remove(KEY).commit();
            CountryLocator locator = new CountryLocator(new PrefsStore(prefs()));
            locator.fetchLocation();
            Host.idle();
            return locator;
        } finally {
            // The previous URL is restored and the server stopped even when the lookup throws.
            System.setProperty(QuotesBackendServer.LOCATION_URL_PROPERTY, previous);
            lookup.stop();
        }
    }

    @Test
    public void aLowerCaseAnswerIsStoredUpperCaseAndNoCountryLeavesItUnknown() throws Exception {
        Map<String, String> canada = new HashMap<>();
        // Both loopback forms map to a lower-case "ca", so the request matches whichever address
        // it comes from.
        canada.put("127.0.0.1", "ca");
        canada.put("0:0:0:0:0:0:0:1", "ca");
        assertTrue(lookUp(canada).isSupportedCountry());
        assertEquals("CA", prefs().getString(KEY, null));

        // An empty table gives no country: nothing is stored and the country is not supported.
        assertFalse(lookUp(Collections.emptyMap()).isSupportedCountry());
        assertNull(prefs().getString(KEY, null));
    }
}
