/*
 * A stateless dialog-button listener that forwards every click, together with its dialog and
 * button index, to PremiumActivity.onErrorDialogClicked.
 */
package premium.ui;

import android.content.DialogInterface;

import com.beltenex.quotes.ui.premium.PremiumActivity;

public final class PremiumDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PremiumActivity.onErrorDialogClicked(dialogInterface, i);
    }
}
