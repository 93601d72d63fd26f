/*
 * Runs when the My Quotes migration completes and calls SplashViewModel.dispatchCyriFenMigrated,
 * which publishes the initial splash data.
 */
package app.splash;

import io.reactivex.functions.Action;

public final class SplashPreparedAction implements Action {
    public final SplashViewModel viewModel;

    public SplashPreparedAction(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        SplashViewModel.dispatchCyriFenMigrated(viewModel);
    }
}
