/*
 * A click listener that captures one PremiumActivity when it is built. On each click it passes
 * that activity and the clicked view to PremiumActivity.onMonthlyClicked.
 */
package premium.ui;

import android.view.View;

import com.beltenex.quotes.ui.premium.PremiumActivity;

public final class PremiumFirstClickListener implements View.OnClickListener  {
    public final PremiumActivity activity;

    public PremiumFirstClickListener(PremiumActivity premiumActivity) {
        activity = premiumActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PremiumActivity.onMonthlyClicked(activity, view);
    }
}
