/*
 * Shows an upgrade prompt as an AlertDialog with an upgrade button and a close button. Each button
 * gets a listener object that holds this fragment. The listener calls a public static handle
 * method, which in turn calls a private handler. The purchase handler opens the premium screen and
 * logs "purchase", and the cancel handler only logs "cancel". The analytics logger must be
 * injected, for example through PromoDialogInjector, before either button is clicked, or
 * getAnalyticsService throws. newInstance writes the origin and the fromPremium flag into static
 * fields that every instance shares.
 */
package premium.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.quotes2.AnalyticsLogger;
import app.di.Clearable;

import com.beltenex.quotes.ui.premium.PremiumActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import beltenex.quotes.R;

public final class PromoDialogFragment extends DialogFragment implements Clearable {
    /**
     * A single shared Companion, through which callers get the dialog tag and create new
     * instances.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * This field is static, so it holds whatever the latest newInstance call passed, for every
     * instance alike.
     */
    private static boolean fromPremium;
    private static String originScreen;
    private static final String TAG = "PromoDialog";
    public AnalyticsLogger analyticsService;
    /**
     * A LinkedHashMap, so entries keep their insertion order. It is emptied in onDestroyView
     * through clearViews.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    public static void handlePurchaseClick(PromoDialogFragment promoDialogFragment, DialogInterface dialogInterface, int i) {
        onPurchase(promoDialogFragment, dialogInterface, i);
    }

    public static void handleCancelClick(PromoDialogFragment promoDialogFragment, DialogInterface dialogInterface, int i) {
        onCancel(promoDialogFragment, dialogInterface, i);
    }

    /**
     * Only logs the event. Closing the dialog is left to AlertDialog's default button behaviour.
     */
    private static final void onCancel(PromoDialogFragment promoDialogFragment, DialogInterface dialogInterface, int i) {
        // Throws if the listener was constructed with a null fragment.
        Intrinsics.checkNotNullParameter(promoDialogFragment, "this$0");
        promoDialogFragment.getAnalyticsService().logPremiumDialog("cancel");
    }

    private static final void onPurchase(PromoDialogFragment promoDialogFragment, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(promoDialogFragment, "this$0");
        PremiumActivity.Companion companion = PremiumActivity.Companion;
        // requireContext throws IllegalStateException once the fragment is no longer attached.
        Context context = promoDialogFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The premium screen is started before logging. If analyticsService is unset, the activity
        // still launches, and the getter then throws.
        promoDialogFragment.startActivity(companion.createIntent(context));
        promoDialogFragment.getAnalyticsService().logPremiumDialog("purchase");
    }

    public static final String getDialogTag() {
        return TAG;
    }

    public static final void setOrigin(String str) {
        originScreen = str;
    }

    public static final void setFromPremium(boolean z) {
        fromPremium = z;
    }

    public void clearViews() {
        this.views.clear();
    }

    public final AnalyticsLogger getAnalyticsService() {
        AnalyticsLogger analyticsLogger = this.analyticsService;
        if (analyticsLogger != null) {
            return analyticsLogger;
        }
        // This call always throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsService");
        return null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, so the cached view map does not
        // outlive it.
        clearViews();
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        // The positive button routes to onPurchase and the negative button to onCancel. The
        // message is always promo_msg_default, whatever origin or fromPremium hold.
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.promo_title).setMessage(R.string.promo_msg_default).setPositiveButton(R.string.promo_upgrade_now, new PromoPurchaseClickListener(this)).setNegativeButton(R.string.close, new PromoCancelClickListener(this)).create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        return alertDialog;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTag() {
            return PromoDialogFragment.getDialogTag();
        }

        /**
         * The static fields are stored before the fragment is created. Two instances made back to
         * back therefore share the second call's values. A null origin throws before anything is
         * stored.
         */
        public final PromoDialogFragment newInstance(boolean z, String origin) {
            Intrinsics.checkNotNullParameter(origin, "origin");
            PromoDialogFragment.setFromPremium(z);
            PromoDialogFragment.setOrigin(origin);
            return new PromoDialogFragment();
        }
    }
}
