package app.nortevan;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

/**
 * Passes each delivered value to NorteVanFragment.observeStateChanges, cast to Resource.
 */
public final class StateObserver implements Observer {

	public final NorteVanFragment viewModel;

	public StateObserver(NorteVanFragment viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void onChanged(Object obj) {
		NorteVanFragment.observeStateChanges(viewModel, (Resource) obj);
	}
}
