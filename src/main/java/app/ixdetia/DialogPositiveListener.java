/*
 * Dialog button listener that forwards the dialog and the clicked button index, together with the
 * activity passed at construction, to MyIxdeTiaNewActivity.dispatchDeleteConfirm.
 */
package app.ixdetia;

import android.content.DialogInterface;

import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;

public final class DialogPositiveListener implements DialogInterface.OnClickListener
{
    public final MyIxdeTiaNewActivity activity;
    
    public DialogPositiveListener(final MyIxdeTiaNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        MyIxdeTiaNewActivity.dispatchDeleteConfirm(this.activity, dialogInterface, n);
    }
}
