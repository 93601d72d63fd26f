package app.splash;

import io.reactivex.functions.Consumer;

public final class SplashAuthorsErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable error) {
        SplashViewModel.dispatchAuthorsError(error);
    }
}
