package com.beltenex.quotes.ui.splash;

import c.d.d.d_2;

import com.beltenex.quotes.settings.Logger;

/**
 * Shared stateless handler for author-loading failures. It only logs, so the splash stays in
 * loading.
 */
final class AuthorsMigrationErrorHandler<T> implements d_2<Throwable> {
    public static final AuthorsMigrationErrorHandler INSTANCE;

    @Override
    public final void a(Throwable it) {
        Logger.logError$default(Logger.INSTANCE, "SplashViewModel", "Failed getting authors (migration)", it, null, 8, null);
    }

    static {
        AuthorsMigrationErrorHandler handler = new AuthorsMigrationErrorHandler();
        INSTANCE = handler;
    }
}
