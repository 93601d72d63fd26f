/*
 * Receives the error from the authors load made after a version change and hands it to
 * SplashViewModel.dispatchAuthorsError, which logs it and continues with migration.
 */
package app.splash;

import io.reactivex.functions.Consumer;

public final class SplashAuthorsErrorConsumer implements Consumer<Throwable> {
    public final SplashViewModel splash;

    public SplashAuthorsErrorConsumer(SplashViewModel splash) {
        this.splash = splash;
    }

    @Override
    public final void accept(Throwable error) {
        SplashViewModel.dispatchAuthorsError(splash, error);
    }
}
