/*
 * Click listener that forwards each click, with the clicked view, to
 * MyIxdeTiaNewActivity.dispatchSubmitClick for the activity given at construction.
 */
package app.ixdetia;

import android.view.View;

import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;

public final class ViewClickListener implements View.OnClickListener
{
    public final MyIxdeTiaNewActivity activity;
    
    public ViewClickListener(final MyIxdeTiaNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        MyIxdeTiaNewActivity.dispatchSubmitClick(this.activity, view);
    }
}
