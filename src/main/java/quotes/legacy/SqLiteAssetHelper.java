package quotes.legacy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.prefs.PrefsStore;
import app.quotes.UserQuoteRepository;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;

/**
 * Opens the bundled quotes database: the first open copies assets/databases/{name}, and an
 * installed database of an older version is replaced by the bundled one. hasChangedVersion()
 * tells whether the last open replaced one.
 */
public final class SqLiteAssetHelper extends SQLiteAssetHelper {
  private final Context context;
  private final String name;
  private final int version;
  private boolean changedVersion;

  /**
   * Favourites and the user's own quotes are not in this file (they live in the preferences and
   * the account), so replacing it loses only the reading marks; the two stores are taken as the
   * callers pass them and left alone.
   */
  public SqLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
      UserQuoteRepository userDataRepository, PrefsStore localPreference) {
    super(context, name, factory, version);
    this.context = context;
    this.name = name;
    this.version = version;
    // Older versions are not upgraded by scripts: the bundled copy replaces them.
    setForcedUpgrade();
  }

  @Override
  public synchronized SQLiteDatabase getWritableDatabase() {
    int installedVersion = installedVersion();
    SQLiteDatabase database = super.getWritableDatabase();
    changedVersion = installedVersion > 0 && installedVersion < version;
    return database;
  }

  /** True when the last getWritableDatabase() replaced an installed database of an older version. */
  public boolean hasChangedVersion() {
    return changedVersion;
  }

  /** The user_version of the installed database file, or 0 when there is none. */
  private int installedVersion() {
    File file = context.getDatabasePath(name);
    if (!file.exists()) {
      return 0;
    }
    SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    try {
      return database.getVersion();
    } finally {
      database.close();
    }
  }
}
