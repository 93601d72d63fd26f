package com.beltenex.quotes.ui.splash;

import c.d.d.d_2;

import com.beltenex.quotes.settings.Logger;

/**
 * Shared stateless handler for author-loading failures. It only logs; the caller then continues
 * with the My Quotes migration.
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
