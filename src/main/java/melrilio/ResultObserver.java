/*
 * LiveData observer that casts each new value to Resource and passes it, with the owning fragment,
 * to NorteVanFragment.observeState.
 */
package melrilio;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class ResultObserver implements Observer {

    public final NorteVanFragment owner;

    public ResultObserver(NorteVanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object result) {
        NorteVanFragment.observeState(owner, (Resource) result);
    }
}
