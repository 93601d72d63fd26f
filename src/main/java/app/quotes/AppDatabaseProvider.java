/*
 * Supplies AppDataRepository's lazily built Room database: invoke creates "store.db" with the
 * viewed_at migration from version 18, and runs only when the lazy value is first read.
 */
package app.quotes;

import android.content.Context;

import com.beltenex.quotes.repository.local.AppDatabase;

import androidx.room.Room;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppDatabaseProvider extends Lambda<AppDatabase> implements Function0<AppDatabase> {
    final Context context;

    AppDatabaseProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final AppDatabase invoke() {
        return (AppDatabase) Room.databaseBuilder(this.context, AppDatabase.class, "store.db").addMigrations(new ViewedAtMigration(18)).build();
    }
}
