package app.nortevan;

import androidx.lifecycle.w_2;

import app.quotes2.Resource;

/**
 * Passes each delivered value to NorteVanFragment.observeStateChanges, cast to Resource.
 */
public final class StateObserver implements w_2 {

	public final NorteVanFragment viewModel;

	public StateObserver(NorteVanFragment viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void a(Object obj) {
		NorteVanFragment.observeStateChanges(viewModel, (Resource) obj);
	}
}
