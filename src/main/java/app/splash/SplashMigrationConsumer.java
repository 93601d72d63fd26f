/*
 * Receives the author list loaded after a version change and passes it to
 * SplashViewModel.dispatchAuthorsLoaded, which ignores its contents and goes on to migrateAndLoad.
 */
package app.splash;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SplashMigrationConsumer implements Consumer<List<?>> {
    public final SplashViewModel splash;

    public SplashMigrationConsumer(SplashViewModel splash) {
        this.splash = splash;
    }

    @Override
    public final void accept(List<?> authors) {
        SplashViewModel.dispatchAuthorsLoaded(splash, authors);
    }
}
