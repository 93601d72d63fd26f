/*
 * An observer that casts each emitted value to a raw List and passes it, with the captured
 * PremiumActivity, to onProductsLoaded. A value that is not a List throws ClassCastException.
 */
package premium.ui;

import androidx.lifecycle.Observer;

import com.beltenex.quotes.ui.premium.PremiumActivity;

import java.util.List;

public final class PremiumProductsObserver implements Observer {
    public final PremiumActivity activity;

    public PremiumProductsObserver(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PremiumActivity.onProductsLoaded(activity, (List) obj);
    }
}
