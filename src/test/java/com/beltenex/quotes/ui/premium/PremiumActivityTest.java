/*
 * Opens the premium screen and checks the offers it lists, the offer tokens its two subscription
 * rows pass to BillingClient, and the error text shown when billing refuses. A test may first set
 * one of BillingClient's test switches, then clicks a row and reads both the visible texts and the
 * recorded tokens.
 */
package com.beltenex.quotes.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.beltenex.quotes.host.Host;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** The premium screen as the profile's upgrade row and the promo dialog open it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    private Activity premium;

    @Before
    public void open() {
        premium = Host.start(PremiumActivity.Companion.createIntent(Host.app()));
    }

    private void click(int id) {
        premium.findViewById(id).performClick();
        Host.idle();
    }

    private boolean errorShown() {
        // The error counts as shown only when its exact string is among the screen's visible
        // texts.
        return Host.visibleTexts(premium).contains(premium.getString(R.string.iap_error_details));
    }

    @Test
    public void listsTheOffersAndLaunchesTheirPurchase() {
        assertTrue(Host.visibleTexts(premium).containsAll(Arrays.asList("$1.99 / month", "$9.99 / year")));
        click(R.id.monthlySubscriptionLayout);
        click(R.id.yearlySubscriptionLayout);
        // Tokens are listed in click order, monthly then yearly.
        assertEquals(Arrays.asList("premium_subscription-monthly-token", "premium_subscription-yearly-token"), BillingClient.getLaunchedOfferTokens());
        assertTrue(!errorShown());
    }

    @Test
    public void showsAnErrorWhenSubscriptionsAreUnsupported() {
        BillingClient.setSubscriptionsSupportedForTest(false);
        click(R.id.monthlySubscriptionLayout);
        assertTrue(errorShown());
        // When subscriptions are unsupported, the error must appear and no purchase may be
        // launched.
        assertEquals(Collections.emptyList(), BillingClient.getLaunchedOfferTokens());
    }

    @Test
    public void showsAnErrorWhenPlayRefusesThePurchase() {
        BillingClient.setLaunchResponseForTest(BillingClient.BillingResponseCode.ERROR);
        click(R.id.yearlySubscriptionLayout);
        assertTrue(errorShown());
    }
}
