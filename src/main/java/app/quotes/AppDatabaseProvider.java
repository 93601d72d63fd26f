package app.quotes;

import android.content.Context;

import com.beltenex.quotes.repository.local.AppDatabase;

import ob.Function0;
import pb.Lambda;
import v0.Room;

final class AppDatabaseProvider extends Lambda<AppDatabase> implements Function0<AppDatabase> {
    final Context context;

    AppDatabaseProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final AppDatabase a() {
        // Opens store.db with ViewedAtMigration(18) registered. AppDataRepository uses this as its
        // lazy database initializer.
        return (AppDatabase) Room.a(this.context, AppDatabase.class, "store.db").b(new ViewedAtMigration(18)).d();
    }
}
