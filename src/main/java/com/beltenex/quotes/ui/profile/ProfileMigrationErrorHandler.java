/*
 * Logs a failed profile user-data migration under the ProfileViewModel tag and does nothing else;
 * ProfileViewModel passes its single static instance as the error callback.
 */
package com.beltenex.quotes.ui.profile;

import c.d.d.d_2;

import com.beltenex.quotes.settings.Logger;

final class ProfileMigrationErrorHandler<T> implements d_2<Throwable> {
    public static final ProfileMigrationErrorHandler INSTANCE;

    @Override
    public final void a(Throwable it) {
        Logger.logError$default(Logger.INSTANCE, "ProfileViewModel", "Migration failed", it, null, 8, null);
    }

    static {
        ProfileMigrationErrorHandler handler = new ProfileMigrationErrorHandler();
        INSTANCE = handler;
    }
}
