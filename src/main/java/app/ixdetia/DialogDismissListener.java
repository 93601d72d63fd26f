/*
 * Stateless dialog button listener that forwards the dialog and the clicked button index to
 * MyIxdeTiaNewActivity.dispatchDialogCancel.
 */
package app.ixdetia;

import android.content.DialogInterface;

import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        MyIxdeTiaNewActivity.dispatchDialogCancel(dialogInterface, n);
    }
}
