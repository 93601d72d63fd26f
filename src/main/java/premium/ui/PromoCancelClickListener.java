/*
 * The negative-button listener for the promo dialog. It keeps the fragment it was built with and
 * routes each click to PromoDialogFragment.handleCancelClick, which logs a cancel event.
 */
package premium.ui;

import android.content.DialogInterface;

public final class PromoCancelClickListener implements DialogInterface.OnClickListener {
    public final PromoDialogFragment dialog;

    public PromoCancelClickListener(PromoDialogFragment promoDialogFragment) {
        this.dialog = promoDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PromoDialogFragment.handleCancelClick(dialog, dialogInterface, i);
    }
}
