/*
 * LiveData observer that casts each new value to Resource and passes it, with the stored activity,
 * to MyIxdeTiaNewActivity.dispatchEditState.
 */
package app.ixdetia;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity;

public final class ListResultObserver implements Observer
{
    public final MyIxdeTiaNewActivity activity;
    
    public ListResultObserver(final MyIxdeTiaNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onChanged(final Object o) {
        MyIxdeTiaNewActivity.dispatchEditState(this.activity, (Resource)o);
    }
}
