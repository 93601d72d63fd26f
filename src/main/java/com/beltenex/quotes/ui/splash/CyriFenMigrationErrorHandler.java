package com.beltenex.quotes.ui.splash;

import c.d.d.d_2;

import com.beltenex.quotes.settings.Logger;

/**
 * Shared stateless handler for My Quotes migration failures. It only logs; the caller then
 * finishes the splash.
 */
final class CyriFenMigrationErrorHandler<T> implements d_2<Throwable> {
    public static final CyriFenMigrationErrorHandler INSTANCE;

    @Override
    public final void a(Throwable it) {
        Logger.logError$default(Logger.INSTANCE, "SplashViewModel", "Failed migrating My Quotes", it, null, 8, null);
    }

    static {
        CyriFenMigrationErrorHandler handler = new CyriFenMigrationErrorHandler();
        INSTANCE = handler;
    }
}
