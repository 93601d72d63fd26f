package app.ixdetia;

import androidx.lifecycle.w_2;

import app.quotes2.Resource;

import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;

/**
 * The cast fails with ClassCastException if anything other than a Resource arrives.
 */
public final class UpdateResultObserver implements w_2
{
    public final MyIxdeTiaNewActivity activity;
    
    public UpdateResultObserver(final MyIxdeTiaNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void a(final Object o) {
        MyIxdeTiaNewActivity.dispatchAddState(this.activity, (Resource)o);
    }
}
