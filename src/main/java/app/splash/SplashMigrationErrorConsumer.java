package app.splash;

import io.reactivex.functions.Consumer;

public final class SplashMigrationErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable error) {
        SplashViewModel.dispatchMigrationError(error);
    }
}
