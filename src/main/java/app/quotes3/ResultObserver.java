/*
 * Observer for the quotes Resource: each value arriving through a(Object) is cast to Resource and
 * passed to PopularQuotesFragment.observeState with the stored fragment.
 */
package app.quotes3;

import androidx.lifecycle.w_2;

import app.quotes2.Resource;

public final class ResultObserver implements w_2 {
    public final PopularQuotesFragment viewModel;

    public ResultObserver(PopularQuotesFragment popularQuotesFragment) {
        this.viewModel = popularQuotesFragment;
    }

    @Override
    public final void a(Object obj) {
        PopularQuotesFragment.observeState(this.viewModel, (Resource) obj);
    }
}
