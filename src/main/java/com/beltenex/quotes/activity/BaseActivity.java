/*
 * Shared base for the app's activities. It applies the chosen theme, fetches remote config and
 * then builds a PageHelper, and manages the banner ad and any error dialog across the lifecycle.
 * Activities that report a navigation drawer also get an in-app billing helper, whose purchase
 * flow runs from purchasePremium through onActivityResult to purchaseListener. The last queried
 * inventory is held in a static field, so getPremiumPrice works from any screen once a query has
 * finished. onDestroy releases the ad, billing helper and PageHelper, and nulls the billing helper
 * so late billing callbacks stop early.
 */
package com.beltenex.quotes.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.beltenex.quotes.AppConfig;
import com.beltenex.quotes.AppLocale;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.LanguageSettings.Language;
import com.beltenex.quotes.helper.PageHelper;
import com.beltenex.quotes.utils.Analytics;
import com.beltenex.quotes.utils.Logger;
import com.beltenex.quotes.utils.Prefs;
import com.beltenex.quotes.utils.ads.AdBanner;

import billing.store.iab.IabHelper;
import billing.store.iab.util.IabSettings;
import billing.store.iab.util.model.IabCallbacks;
import billing.store.iab.util.model.IabResult;
import billing.store.iab.util.model.Inventory;
import billing.store.iab.util.model.Purchase;
import billing.store.iab.util.model.SkuDetails;

import beltenex.quotes.R;

public abstract class BaseActivity extends ActionBarActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Created in initHelper only after the remote config fetch completes, or at once when there is
     * no remote config, so it may still be null when other methods run; they check for null.
     */
    private PageHelper pageHelper;
    /**
     * Kept so onStop can dismiss a dialog that is still showing.
     */
    private Dialog alertDialog;


    /**
     * IAB Helper
     */
    IabHelper iabHelper;
    String statusText;
    /**
     * Static, so it is shared by every BaseActivity subclass; it stays null until an inventory
     * query finishes and is overwritten by each later query.
     */
    static Inventory inventory;
    boolean setupComplete;

    /**
     * Created only when a subclass calls loadAd; the lifecycle hooks skip it while it is null.
     */
    protected AdBanner adController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate so the theme applies to the window and the views
        // inflated afterward; subclasses returning true from usesCustomTheme keep their own theme.
        if (!usesCustomTheme()) {
            boolean applyStrawberriesTheme = Prefs.getBoolean("user_selected_theme");
            setTheme(applyStrawberriesTheme ? R.style.Theme_Orange : R.style.Theme_Nightly);
        }

        super.onCreate(savedInstanceState);

        // Only drawer-based activities set up billing; the others keep iabHelper null, which makes
        // purchasePremium and the result hook fall through.
        if (usesNavigationDrawer()) {
            setupIabHelper();
        }

        // Without remote config the PageHelper is built at once; otherwise it waits for the fetch
        // to finish.
        FirebaseRemoteConfig remoteConfig = BQApp.getRemoteConfig();
        if (remoteConfig != null) {
            fetchRemoteConfig(remoteConfig);
        } else {
            initHelper(1, 2);
        }
    }

    private void fetchRemoteConfig(FirebaseRemoteConfig remoteConfig) {
        // Cached values are reused for up to 3600 seconds; developer mode drops this to 0 so each
        // fetch goes to the server.
        long cacheExpiration = 3600L;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0L;
        }

        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override public void onComplete(Task<Void> task) {
                        initHelper(1, 2);
                    }
                });
    }

    /**
     * Override this for every activity that uses {@link com.beltenex.quotes.fragment.SlidingMenuFragment}
     */
    public boolean usesNavigationDrawer(){
        return false;
    }

    protected boolean usesCustomTheme() {
        return false;
    }

    private void setupIabHelper() {
        IabHelper.Config.Builder configBuilder = new IabHelper.Config.Builder().setSearchMode(2).setVerifyMode(0).addStoreKeys(AppConfig.STORE_KEYS);
        iabHelper = new IabHelper(this, configBuilder.build());
        Logger.log(TAG, "Starting setup.");

        iabHelper.startSetup(new ReportClickListener(this));
    }

    /**
     * Returns the localized price string of the premium item, or null when no inventory has been
     * stored or it lacks that SKU.
     */
    public static String getPremiumPrice() {
        if (inventory != null) {
            SkuDetails details1 = inventory.getSkuDetails("sku.com.beltenex.quotes.premium");
            if (details1 != null) {
                return BQApp.getContext().getString(R.string.promo_upgrade_price, details1.getPrice());
            }
        }
        return null;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Logger.log(TAG, "startActivityForResult() intent: " + intent + " requestCode: " + requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(TAG,"onActivityResult() requestCode: " + requestCode + " resultCode: " + resultCode + " data: " + data);

        // Pass on the activity result to the helper for handling
        if (iabHelper != null && iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            Logger.log(TAG,"onActivityResult handled by IABUtil.");
        } else {
            // Results the billing helper does not claim, including all results when no helper was
            // created, go to the normal handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    protected void onDestroy() {
        // The ad cleanup is wrapped so that an exception there still lets the billing helper and
        // PageHelper be released below.
        try {
            if (adController != null) {
                adController.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (iabHelper != null) {
            Logger.log(TAG, "Destroying helper.");
            iabHelper.dispose();
        }
        // Nulling the helper makes purchaseListener return early if the store answers after this
        // activity is gone.
        iabHelper = null;

        if (pageHelper != null){
            pageHelper.destroy();
        }

        super.onDestroy();
    }

    private boolean verifyPurchase(Purchase purchase) {
        return true;
    }

    public void purchasePremium() {
        // Does nothing for activities without a billing helper or for users who already have
        // premium.
        if (iabHelper == null || BQApp.isPremium()) return;

        if (!setupComplete) {
            showComplaint(getString(R.string.iap_setup_not_completed, statusText));
        }
        else {
            // The store result comes back with request code 10101 in onActivityResult, where the
            // helper recognises its own request.
            iabHelper.launchPurchaseFlow(this, "sku.com.beltenex.quotes.premium", 10101, purchaseListener, "");
        }
    }

    // Callback for when a purchase is finished
    IabCallbacks.OnPurchaseFinishedListener purchaseListener = new IabCallbacks.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(IabResult result, final Purchase purchase) {
            Logger.log(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            if (result.isFailure()){
                // A user cancel is only logged and reported to analytics; other failures also show
                // a complaint to the user.
                if (result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED){
                    Logger.log(TAG, "Purchase of premium cancelled by USER");
                    Analytics.logPremiumPurchase(purchase.getSku(), false);
                    Analytics.logPurchaseEvent(false, "Purchase of premium cancelled by USER");
                    return;
                }
                showComplaint(getString(R.string.iap_error_purchase, result.getMessage(), result.getResponse()));
                Analytics.logPurchaseEvent(false, "Purchase complaint: " + result.getMessage());
                Analytics.logPremiumPurchase(purchase.getSku(), false);
                return;
            }
            if (!verifyPurchase(purchase)) {
                showComplaint(getString(R.string.iap_error_signature));
                Analytics.logPurchaseEvent(false, "Purchase complaint: " + getString(R.string.iap_error_signature));
                Analytics.logPremiumPurchase(purchase.getSku(), false);
                return;
            }

            Logger.log(TAG, "Purchase successful.");

            // Only the premium SKU unlocks anything; a successful purchase of any other SKU is
            // logged and then ignored.
            if (purchase.getSku().equals("sku.com.beltenex.quotes.premium")) {
                BQApp.setPremiumStatus(BQApp.premium_status.FULL, true, true);

                Analytics.recordPurchase(purchase);
                Analytics.logPurchaseEvent(true, "purchase successful");
                Analytics.logPremiumPurchase(purchase.getSku(), true);

                Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TOP brings MainActivity to the front and removes the
                // activities above it, so the premium state is shown from a fresh main screen;
                // finish closes this activity too.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
            }
        }
    };

    private void showComplaint(String message) {
        Logger.log(TAG, "Complain: " + message);
        // The complaint appears as a short toast or as a full dialog, depending on the billing
        // settings.
        if (IabSettings.isToastMode())
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        else
            showErrorDialog(message);
    }

    /** Listener that is called when the inventory query completes. */
    IabCallbacks.OnQueryInventoryFinishedListener queryListener = new IabCallbacks.OnQueryInventoryFinishedListener() {
        /**
         * Keeps the queried inventory and stores details of the premium item.
         */
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            // Stored before the failure check, so a failed query still replaces the shared
            // inventory with whatever the helper passed.
            BaseActivity.inventory = inv;
            Logger.log(TAG, "Query inventory finished.");

            if (result.isFailure()){
                Logger.log(TAG,"Failed to query inventory: " + result);
                return;
            }

            Logger.log(TAG, "Query inventory was successful.");

            SkuDetails details = inv.getSkuDetails("sku.com.beltenex.quotes.premium");
            if (details != null){
                // Saves whether the formatted premium price starts with a dollar sign; for example
                // "$2.99" stores true and "2.99 USD" stores false.
                Prefs.putBoolean(Prefs.IS_LTR, details.getFormattedPrice().startsWith("$"));
            }
        }
    };

    protected void loadAd(String adId){
        adController = new AdBanner(this, R.id.ad_container, adId);
    }

    @Override
    protected void onPause(){
        // The ad is paused before the activity pauses and resumed after it resumes.
        if (adController != null){
            adController.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adController != null){
            adController.resume();
        }
    }

    /** Display a dialog with an error message and possibly an alternative action. */
    private void showErrorDialog(String messageString) {
        // The alternative-offer text is appended to every message this dialog shows, and the email
        // button sends the combined text.
        final String message = messageString + " " + getString(R.string.iap_alternative_msg);

        // Nothing is shown while the activity is finishing, because its window is going away.
        if (isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.db_problem_title);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.close, null);
        // The neutral button that opens the alternative app URL is added only when the current
        // language is English.
        if (AppLocale.current == Language.EN) {
            builder.setNeutralButton(R.string.iap_alternative_get_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.ALTERNATIVE_APP_URL));
                    startActivity(browserIntent);
                }
            });
        }
        builder.setPositiveButton(R.string.db_problem_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Analytics.sendRestoreDatabaseEmail(BaseActivity.this, message);
            }
        });

        Logger.log(TAG, "Showing alert dialog: " + message);
        this.alertDialog = builder.create();
        this.alertDialog.show();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Only non-null titles are passed on to a().
        if (title != null) {
            a().a(title);
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Dismissing a visible dialog on stop keeps it from outliving the activity's window.
        Analytics.activityStop(this);

        if (this.alertDialog != null && this.alertDialog.isShowing()){
            this.alertDialog.dismiss();
        }
    }

    @Override
    protected void onStart(){
        super.onStart();
        Analytics.activityStart(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The home button returns to MainActivity, clearing the activities above it, and
            // closes this one.
            case android.R.id.home: {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource and goes through the CharSequence overload, so both kinds of title
        // take the same path.
        setTitle(getText(titleId));
    }

    /**
     * Builds a new PageHelper on each call with the given bounds; onCreate passes 1 and 2.
     */
    private void initHelper(int min, int max){
        pageHelper = new PageHelper(this);
        pageHelper.setMin(min).setMax(max);
    }

    /**
     * Does nothing until initHelper has created the helper.
     */
    public void releaseHelper(){
        if (pageHelper != null){
            pageHelper.release();
        }
    }

}
