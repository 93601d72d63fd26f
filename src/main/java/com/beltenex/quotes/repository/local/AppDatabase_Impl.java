/*
 * Implements the quote database on top of Room. It lazily builds one DAO per table and tells the
 * invalidation tracker which tables to watch. It also supplies the open helper whose delegate
 * creates, drops, opens and validates the three tables. Opening a database turns on foreign key
 * enforcement, so every quote row must point at an existing author and category. Schema validation
 * compares the expected shape of each table with what SQLite reports and stops at the first
 * difference, and clearAllTables empties all three tables in one transaction off the main thread.
 */
package com.beltenex.quotes.repository.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.quotes.dao.AuthorDao;
import app.quotes.dao.AuthorDaoImpl;
import app.quotes.dao.CategoryDao;
import app.quotes.dao.CategoryDaoImpl;
import app.quotes.dao.QuoteDao;
import app.quotes.dao.QuoteDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO published by one thread is seen fully built by other threads in the
     * unlocked fast path of the getters.
     */
    private volatile QuoteDao _quoteDao;
    private volatile CategoryDao _categoryDao;
    private volatile AuthorDao _authorDao;

    /**
     * The unlocked read returns an existing DAO cheaply. The re-check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    @Override
    public AuthorDao authorDao() {
        if (_authorDao != null) {
            return _authorDao;
        }
        synchronized (this) {
            if (_authorDao == null) {
                _authorDao = new AuthorDaoImpl(this);
            }
            return _authorDao;
        }
    }

    /**
     * Same double-checked pattern as authorDao, applied to the category DAO.
     */
    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        }
        synchronized (this) {
            if (_categoryDao == null) {
                _categoryDao = new CategoryDaoImpl(this);
            }
            return _categoryDao;
        }
    }

    /**
     * Same double-checked pattern, applied to the quote DAO.
     */
    @Override
    public QuoteDao quoteDao() {
        if (_quoteDao != null) {
            return _quoteDao;
        }
        synchronized (this) {
            if (_quoteDao == null) {
                _quoteDao = new QuoteDaoImpl(this);
            }
            return _quoteDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only the three named
        // tables are tracked for change notifications.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quotes", "authors", "categories");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 19 is the schema version handed to Room. The two hashes after the delegate are the
        // identity hash and the legacy hash that Room compares with the value stored in
        // room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // quotes repeats the author name, category name and author image next to their
                // ids. Its two foreign keys use NO ACTION and are enforced only after onOpen turns
                // foreign keys on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quotes` (`author_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `body` TEXT NOT NULL, `author_name` TEXT NOT NULL, `category_name` TEXT NOT NULL, `author_image` TEXT NOT NULL, `tags` TEXT NOT NULL, `related` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `viewed_at` INTEGER NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`category_id`) REFERENCES `categories`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`author_id`) REFERENCES `authors`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `authors` (`name` TEXT NOT NULL, `url` TEXT NOT NULL, `born` TEXT NOT NULL, `died` TEXT NOT NULL, `bio` TEXT NOT NULL, `image` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`name` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in room_master_table so that a later open can tell
                // whether the schema on disk matches this code. It must equal the first hash
                // passed to the helper constructor.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97f75fec602241298b5646fe327fc329')");
            }

            // Drops the three tables, then tells each registered callback that a destructive
            // migration took place.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `quotes`");
                _db.execSQL("DROP TABLE IF EXISTS `authors`");
                _db.execSQL("DROP TABLE IF EXISTS `categories`");
                // mCallbacks is null when no callbacks were registered, so the loop is skipped.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Notifies callbacks, in registration order, after the tables have been created for
            // the first time.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open. It keeps the database handle, enables foreign keys for this
            // connection, starts invalidation tracking and then notifies callbacks in registration
            // order.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                // SQLite leaves foreign keys off by default and the setting applies per
                // connection. Without this line, a quote could reference a missing author or
                // category id.
                _db.execSQL("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {}

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Tables are checked in the order quotes, authors, categories. The first mismatch
            // returns a failure whose message holds the expected and found shapes, and later
            // tables are not checked.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The Column arguments are name, type, not-null flag, primary key position,
                // default value and origin. Every column here is NOT NULL with no default.
                HashMap<String, TableInfo.Column> _columnsquotesTable = new HashMap<>(12);
                _columnsquotesTable.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0, null, 1));
                _columnsquotesTable.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsquotesTable.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                _columnsquotesTable.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, 1));
                _columnsquotesTable.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
                _columnsquotesTable.put("author_image", new TableInfo.Column("author_image", "TEXT", true, 0, null, 1));
                _columnsquotesTable.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                _columnsquotesTable.put("related", new TableInfo.Column("related", "TEXT", true, 0, null, 1));
                _columnsquotesTable.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, 1));
                _columnsquotesTable.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, 1));
                _columnsquotesTable.put("viewed_at", new TableInfo.Column("viewed_at", "INTEGER", true, 0, null, 1));
                // _id has primary key position 1, matching PRIMARY KEY(`_id`). Every other column
                // has position 0.
                _columnsquotesTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysquotesTable = new HashSet<>(2);
                // The foreign keys must match the CREATE statement exactly, including the NO
                // ACTION update and delete rules, or validation fails.
                _foreignKeysquotesTable.add(new TableInfo.ForeignKey("categories", "NO ACTION", "NO ACTION",
                        Arrays.asList(new String[]{"category_id"}), Arrays.asList(new String[]{"_id"})));
                _foreignKeysquotesTable.add(new TableInfo.ForeignKey("authors", "NO ACTION", "NO ACTION",
                        Arrays.asList(new String[]{"author_id"}), Arrays.asList(new String[]{"_id"})));
                HashSet<TableInfo.Index> _indicesquotesTable = new HashSet<>(0);
                TableInfo _infoquotesTable = new TableInfo("quotes", _columnsquotesTable,
                        _foreignKeysquotesTable, _indicesquotesTable);
                // TableInfo.read reports what SQLite actually holds, so the equality check
                // compares the declared columns, keys and indices with the real table.
                TableInfo _existingquotesTable = TableInfo.read(_db, "quotes");
                // A false result makes the open helper reject the database with the message built
                // here.
                if (!_infoquotesTable.equals(_existingquotesTable)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "quotes(com.beltenex.quotes.repository.local.Quote).\n"
                                    + " Expected:\n"
                                    + _infoquotesTable
                                    + "\n"
                                    + " Found:\n"
                                    + _existingquotesTable);
                }
                // authors has no foreign keys or indices of its own. quotes.author_id refers to
                // it.
                HashMap<String, TableInfo.Column> _columnsauthorsTable = new HashMap<>(7);
                _columnsauthorsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsauthorsTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsauthorsTable.put("born", new TableInfo.Column("born", "TEXT", true, 0, null, 1));
                _columnsauthorsTable.put("died", new TableInfo.Column("died", "TEXT", true, 0, null, 1));
                _columnsauthorsTable.put("bio", new TableInfo.Column("bio", "TEXT", true, 0, null, 1));
                _columnsauthorsTable.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                _columnsauthorsTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysauthorsTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesauthorsTable = new HashSet<>(0);
                TableInfo _infoauthorsTable = new TableInfo("authors", _columnsauthorsTable,
                        _foreignKeysauthorsTable, _indicesauthorsTable);
                TableInfo _existingauthorsTable = TableInfo.read(_db, "authors");
                if (!_infoauthorsTable.equals(_existingauthorsTable)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "authors(com.beltenex.quotes.repository.local.Author).\n"
                                    + " Expected:\n"
                                    + _infoauthorsTable
                                    + "\n"
                                    + " Found:\n"
                                    + _existingauthorsTable);
                }
                // categories has only a name and an id, and quotes.category_id refers to it.
                HashMap<String, TableInfo.Column> _columnscategoriesTable = new HashMap<>(2);
                _columnscategoriesTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnscategoriesTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeyscategoriesTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicescategoriesTable = new HashSet<>(0);
                TableInfo _infocategoriesTable = new TableInfo("categories", _columnscategoriesTable,
                        _foreignKeyscategoriesTable, _indicescategoriesTable);
                TableInfo _existingcategoriesTable = TableInfo.read(_db, "categories");
                if (!_infocategoriesTable.equals(_existingcategoriesTable)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "categories(com.beltenex.quotes.repository.local.Category).\n"
                                    + " Expected:\n"
                                    + _infocategoriesTable
                                    + "\n"
                                    + " Found:\n"
                                    + _existingcategoriesTable);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "97f75fec602241298b5646fe327fc329", "e5fe820424d882d04d28f7fbe47ba8fa");
        // The configuration carries the database name and the callback, and the configured factory
        // builds the actual helper from it.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row in one transaction. Foreign keys are checked only at commit, so the order
     * of the deletes does not matter.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `quotes`");
            _db.execSQL("DELETE FROM `authors`");
            _db.execSQL("DELETE FROM `categories`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even after an exception. If setTransactionSuccessful was not
            // reached, all three deletes are rolled back together.
            super.endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, so the set is empty.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes that its implementation reports it
        // needs.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(QuoteDao.class, QuoteDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AuthorDao.class, AuthorDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
