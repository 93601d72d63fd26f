/*
 * A click listener that captures one PremiumActivity when it is built. On each click it passes
 * that activity and the clicked view to PremiumActivity.onYearlyClicked.
 */
package premium.ui;

import android.view.View;

import com.beltenex.quotes.ui.premium.PremiumActivity;

public final class PremiumSecondClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public PremiumSecondClickListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PremiumActivity.onYearlyClicked(activity, view);
    }
}
