/*
 * The positive-button listener for the promo dialog. It keeps the fragment it was built with and
 * routes each click to PromoDialogFragment.handlePurchaseClick, which opens the premium screen.
 */
package premium.ui;

import android.content.DialogInterface;

public final class PromoPurchaseClickListener implements DialogInterface.OnClickListener {
    public final PromoDialogFragment dialog;

    public PromoPurchaseClickListener(PromoDialogFragment promoDialogFragment) {
        this.dialog = promoDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PromoDialogFragment.handlePurchaseClick(dialog, dialogInterface, i);
    }
}
