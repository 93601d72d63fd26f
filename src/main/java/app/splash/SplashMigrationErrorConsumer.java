/*
 * Receives a failure of the My Quotes migration and hands it to
 * SplashViewModel.dispatchMigrationError, which logs it and still publishes the initial data.
 */
package app.splash;

import io.reactivex.functions.Consumer;

public final class SplashMigrationErrorConsumer implements Consumer<Throwable> {
    public final SplashViewModel splash;

    public SplashMigrationErrorConsumer(SplashViewModel splash) {
        this.splash = splash;
    }

    @Override
    public final void accept(Throwable error) {
        SplashViewModel.dispatchMigrationError(splash, error);
    }
}
