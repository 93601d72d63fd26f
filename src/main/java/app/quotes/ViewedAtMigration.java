/*
 * Upgrades the Room schema from the given start version to 19 by adding a required viewed_at
 * integer column to quotes; rows that already exist receive 0.
 */
package app.quotes;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class ViewedAtMigration extends Migration {
    ViewedAtMigration(int i11) {
        super(i11, 19);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.execSQL("ALTER TABLE 'quotes' ADD COLUMN 'viewed_at' INTEGER NOT NULL DEFAULT 0");
        Log.d("SplashActivity", "Room, migrated from version 18 to 19");
    }
}
