/*
 * Keeps the app's SQLite file of quotes, authors, categories, favourites and the quote of the day.
 * open() must be called first: it reads the stored schema number and then takes one of three
 * paths. With no number, it builds the file from SQL scripts in the "store" assets folder and
 * carries over favourite quote ids from an older data.db. With a number below DATABASE_VERSION, it
 * rebuilds the data tables and keeps the favourite author and category flags. After either path it
 * opens mDb read-write. Every later query and update method works on mDb. Most of them catch and
 * print exceptions and report failure as null, 0 or false, and a returned Cursor stays open for
 * the caller to close.
 */
package beltenex.quotes.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * onCreate and onUpgrade are empty, so SQLiteOpenHelper's own version handling does nothing here;
 * the version table read by open() decides when the file is built or rebuilt.
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String TAG = "DbAdapter";
	/**
	 * Every direct openDatabase call and the old-file delete build their paths from this
	 * directory, while createNewDatabase goes through getWritableDatabase with DATABASE_NAME, so
	 * both must refer to the same file for open() to find what was built.
	 */
	private static final String DATABASE_PATH = "/data/data/beltenex.quotes/databases/";
	private static final String DATABASE_NAME = "data.sqlite";
	/**
	 * Upgrades drop and rebuild quotes, authors, categories, author_categories and version, but
	 * never qod or favourite, so the quote of the day and favourite quotes survive an upgrade;
	 * only createNewDatabase creates those two.
	 */
	private static final String TABLE_QUOTES = "CREATE TABLE quotes (_id INTEGER PRIMARY KEY, author_id INTEGER NOT NULL, category_id INTEGER NOT NULL, body TEXT NOT NULL, is_new INTEGER NOT NULL, FOREIGN KEY(author_id) REFERENCES authors(id), FOREIGN KEY(category_id) REFERENCES categories(id));";
	private static final String TABLE_AUTHORS = "CREATE TABLE authors (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, surname TEXT NOT NULL, is_favourite INTEGER NOT NULL, url TEXT NOT NULL, born TEXT NOT NULL, died TEXT NOT NULL, occupation TEXT NOT NULL, bio TEXT NOT NULL, image TEXT NOT NULL);";
	private static final String TABLE_CATEGORIES = "CREATE TABLE categories (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, is_favourite INT NOT NULL);";
	private static final String TABLE_AUTHOR_CATEGORIES = "CREATE TABLE author_categories (author_id INTEGER, category_id INTEGER);";
	private static final String TABLE_QOD = "CREATE TABLE qod (quote_id INTEGER, changed INTEGER);";
	private static final String TABLE_VERSION = "CREATE TABLE version (number INTEGER);";
	/**
	 * IF NOT EXISTS lets createNewDatabase run on a file that already has this table, because that
	 * method never drops favourite.
	 */
	private static final String TABLE_FAVOURITE = "CREATE TABLE IF NOT EXISTS favourite (quote_id INTEGER, active INTEGER);";
	/**
	 * Compared with the number read from the version table. That table is created empty and filled
	 * only by the asset scripts, so they must insert a number at least this high, or every open()
	 * rebuilds again.
	 */
	private static final int DATABASE_VERSION = 3;
	/**
	 * Page size for the paged queries: page n skips n * 50 rows, so page 2 returns rows 100 to
	 * 149.
	 */
	public static final int QUOTES_PER_PAGE = 50;

	/**
	 * Column names and aliases for callers reading the Cursors returned here; fetchNewQuotes and
	 * fetchQuoteByIds also build their SQL from them.
	 */
	public static final String KEY_ID = "_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_CATEGORY_ID = "category_id";
	public static final String KEY_CATEGORY_NAME = "category_name";
	public static final String KEY_BODY = "body";
	public static final String KEY_AUTHOR_ID = "author_id";
	public static final String KEY_AUTHOR_NAME = "author_name";
	public static final String KEY_IS_FAV = "is_favourite";
	public static final String KEY_URL = "url";
	public static final String KEY_BORN = "born";
	public static final String KEY_DIED = "died";
	public static final String KEY_OCCUPATION = "occupation";
	public static final String KEY_BIO = "bio";
	public static final String KEY_IMAGE = "image";
	public static final String KEY_SURNAME = "surname";

	/**
	 * Held statically and overwritten by every constructor call, including the temporary helper
	 * made inside createNewDatabase; addRowsToDb reads the assets through it.
	 */
	private static Context context;
	/**
	 * Set only by a successful open(). Methods with no try block, such as isOpen and the favourite
	 * setters, throw NullPointerException before then, and the others print the error and return
	 * null, 0 or false.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Filled by saveOldDBData before the old tables are dropped and reapplied by addOldDataToNewDB
	 * after the rebuild; each stays null when no row was flagged.
	 */
	private ArrayList<String> favouriteAuthors;
	private ArrayList<String> favouriteCategories;

	/**
	 * Passes DATABASE_NAME and DATABASE_VERSION to SQLiteOpenHelper and stores the context for
	 * asset access.
	 */
	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		DbHelper.context = context;
	}

	/**
	 * Open Db, create first if db doesn't exist
	 * 
	 * @return true or false
	 * @throws SQLException
	 */
	public boolean open() throws SQLException {

		boolean dbOpen = false;
		// A result of 0 means there is no file, no version table or an empty one, and a fresh file
		// is built. Any other number below 3 rebuilds the data tables in place. A number of 3 or
		// more opens the file as it is.
		int result = checkDataBase();

		if (result == 0) {
			// The old favourites are read before the build because deleteOldDatabase removes
			// data.db once the build succeeds; if the build fails, data.db stays for the next
			// attempt.
			ArrayList<String> favFromOld = getFavouritesFromOldDatabase();
			dbOpen = createNewDatabase();
			if (dbOpen) {
				// save favourites from old db
				if (favFromOld != null && favFromOld.size() > 0)
					saveFavouritesToDatabase(favFromOld);
				// Runs even when there were no favourites, so data.db is removed after any
				// successful build.
				deleteOldDatabase();
			}
		} else if (result < DATABASE_VERSION) {
			dbOpen = updateDbToNewVersion();
		} else {
			dbOpen = true;
		}

		if (dbOpen) {
			// Opened by path rather than through getWritableDatabase, so close() has to close this
			// handle as well as the helper's own.
			mDb = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME,
					null, SQLiteDatabase.OPEN_READWRITE);
			return true;
		}

		return false;
	}

	@Override
	public void close() {
		super.close();
		if (mDb != null)
			mDb.close();
	}

	/**
	 * Rebuilds the content tables inside the existing file in a fixed order. It saves the
	 * favourite flags, drops and recreates the tables, replays the asset scripts and reapplies the
	 * flags. Returns true only when addRowsToDb succeeded. An exception before that leaves false,
	 * and open() then never opens mDb.
	 */
	private boolean updateDbToNewVersion() {
		boolean createNewDB = false;

		// rebuild the data tables, keeping favourite categories and authors
		SQLiteDatabase checkDb = null;

		try {
			checkDb = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null,
					SQLiteDatabase.OPEN_READWRITE);

			// Must run before the DROP statements, since it reads is_favourite from the tables
			// about to be dropped.
			saveOldDBData(checkDb);
			checkDb.execSQL("DROP TABLE IF EXISTS quotes");
			checkDb.execSQL("DROP TABLE IF EXISTS authors");
			checkDb.execSQL("DROP TABLE IF EXISTS categories");
			checkDb.execSQL("DROP TABLE IF EXISTS author_categories");
			// Dropping version as well gives the asset scripts an empty table to write the new
			// schema number into.
			checkDb.execSQL("DROP TABLE IF EXISTS version");
			checkDb.execSQL(TABLE_QUOTES);
			checkDb.execSQL(TABLE_AUTHORS);
			checkDb.execSQL(TABLE_CATEGORIES);
			checkDb.execSQL(TABLE_AUTHOR_CATEGORIES);
			checkDb.execSQL(TABLE_VERSION);
			createNewDB = addRowsToDb(checkDb);
			// Runs after addRowsToDb because the new rows carry whatever is_favourite values the
			// scripts set; the saved ids are applied on top of them.
			addOldDataToNewDB(checkDb);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (checkDb != null)
			checkDb.close();

		return createNewDB;
	}

	/**
	 * Clears every flag and then sets 1 only for the saved ids, so the rebuilt table repeats the
	 * old selection for ids that still exist; saved ids with no matching row change nothing. With
	 * nothing saved, the script values stay. Categories and authors use separate try blocks, so a
	 * failure in one does not skip the other.
	 */
	private void addOldDataToNewDB(SQLiteDatabase checkDb) {
		try {
			if (favouriteCategories != null && favouriteCategories.size() > 0) {
				checkDb.execSQL("UPDATE categories SET is_favourite = 0");
				for (int i = 0; i < favouriteCategories.size(); i++) {
					checkDb.execSQL("UPDATE categories SET is_favourite = 1 WHERE _id = "
							+ favouriteCategories.get(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (favouriteAuthors != null && favouriteAuthors.size() > 0) {
				checkDb.execSQL("UPDATE authors SET is_favourite = 0");
				for (int i = 0; i < favouriteAuthors.size(); i++) {
					checkDb.execSQL("UPDATE authors SET is_favourite = 1 WHERE _id = "
							+ favouriteAuthors.get(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects the _id of each row with is_favourite = 1 as a string. When a query finds no rows
	 * or throws, for example because a table is missing, the field keeps its previous value, which
	 * is null on a new helper.
	 */
	private void saveOldDBData(SQLiteDatabase checkDb) {
		Cursor cursor = null;
		// Get favouritecategories
		try {
			cursor = checkDb.rawQuery(
					"SELECT _id FROM categories WHERE is_favourite = 1", null);
			if (cursor != null && cursor.getCount() > 0) {
				favouriteCategories = new ArrayList<String>();
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					favouriteCategories.add(String.valueOf(cursor.getInt(0)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closed before the variable is reused for the authors query.
		if (cursor != null)
			cursor.close();
		// Get favouriteAuthors
		try {
			cursor = checkDb.rawQuery("SELECT _id FROM authors WHERE is_favourite = 1",
					null);
			if (cursor != null && cursor.getCount() > 0) {
				favouriteAuthors = new ArrayList<String>();
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					favouriteAuthors.add(String.valueOf(cursor.getInt(0)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();
	}

	/**
	 * Reads favourite quote ids from the older data.db, whose quotes table uses a column named
	 * isfavourite. When that file is missing, openDatabase throws, the error is printed and null
	 * comes back, which open() treats as nothing to carry over.
	 */
	private ArrayList<String> getFavouritesFromOldDatabase() {
		ArrayList<String> favourites = null;
		Cursor cursor = null;
		SQLiteDatabase oldDb = null;

		try {
			oldDb = SQLiteDatabase.openDatabase(DATABASE_PATH + "data.db", null,
					SQLiteDatabase.OPEN_READWRITE);
			if (oldDb != null) {
				// save favourites
				cursor = oldDb.rawQuery("SELECT _id FROM quotes WHERE isfavourite = 1", null);
				if (cursor != null && cursor.getCount() > 0) {
					favourites = new ArrayList<String>();
					cursor.moveToFirst();
					int count = cursor.getCount();
					for (int i = 0; i < count; i++) {
						int quoteId = cursor.getInt(0);
						String id = String.valueOf(quoteId);
						favourites.add(id);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		if (oldDb != null)
			oldDb.close();

		return favourites;
	}

	/**
	 * Inserts each id into favourite with active = 1 through its own connection by path, so it
	 * works before mDb is open. Existing rows are not checked, and a null list throws inside the
	 * try, where it is only printed.
	 */
	public void saveFavouritesToDatabase(ArrayList<String> favourites) {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null,
					SQLiteDatabase.OPEN_READWRITE);

			for (int i = 0; i < favourites.size(); i++) {
				String id = favourites.get(i);
				db.execSQL("INSERT INTO favourite VALUES(" + id + ",1);");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (db != null) {
			db.close();
		}
	}

	/**
	 * The boolean from delete is ignored, so a missing data.db is not reported.
	 */
	private void deleteOldDatabase() {
		try {
			File f = new File(DATABASE_PATH + "data.db");
			f.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gets the file through a second helper's getWritableDatabase, which creates it if missing;
	 * onCreate is empty, so no tables exist yet at that point. It then drops six tables, creates
	 * all seven (favourite only if absent) and fills them from the assets. Returns true only when
	 * addRowsToDb succeeded.
	 */
	public boolean createNewDatabase() {
		SQLiteDatabase checkDb = null;
		boolean isDbCreated = false;
		try {
			DbHelper myDbHelper = new DbHelper(context);
			checkDb = myDbHelper.getWritableDatabase();

			checkDb.execSQL("DROP TABLE IF EXISTS quotes");
			checkDb.execSQL("DROP TABLE IF EXISTS authors");
			checkDb.execSQL("DROP TABLE IF EXISTS categories");
			checkDb.execSQL("DROP TABLE IF EXISTS author_categories");
			checkDb.execSQL("DROP TABLE IF EXISTS version");
			checkDb.execSQL("DROP TABLE IF EXISTS qod");

			checkDb.execSQL(TABLE_QUOTES);
			checkDb.execSQL(TABLE_AUTHORS);
			checkDb.execSQL(TABLE_CATEGORIES);
			checkDb.execSQL(TABLE_AUTHOR_CATEGORIES);
			checkDb.execSQL(TABLE_QOD);
			checkDb.execSQL(TABLE_VERSION);
			checkDb.execSQL(TABLE_FAVOURITE);
			isDbCreated = addRowsToDb(checkDb);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Closed here because open() reopens the same file by path right after.
		if (checkDb != null)
			checkDb.close();

		return isDbCreated;
	}

	/**
	 * Runs each line of each file in the "store" assets folder as one SQL statement, so every
	 * statement must fit on a single line. Files run in the order list returns them. A failed read
	 * or statement, or a failed listing that leaves files null, throws inside the try, which is
	 * printed, and false comes back.
	 */
	private boolean addRowsToDb(SQLiteDatabase checkDb) {
		boolean inserted = false;
		// Add rows to database
		try {
			AssetManager assetManager = context.getAssets();
			String[] files = null;
			try {
				files = assetManager.list("store");
			} catch (IOException e) {
				e.printStackTrace();
			}

			// One transaction around the whole load makes all the inserts commit together instead
			// of one by one.
			checkDb.beginTransaction();
			for (String file : files) {
				BufferedReader buffer = new BufferedReader(new InputStreamReader(context
						.getAssets().open("store/" + file)));
				try {
					String line;
					while ((line = buffer.readLine()) != null) {
						checkDb.execSQL(line);
					}
				} finally {
					// Closing in finally releases the asset stream even when a statement throws
					// and ends the loop.
					buffer.close();
				}
			}
			checkDb.setTransactionSuccessful();
			checkDb.endTransaction();

			inserted = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return inserted;
	}

	/**
	 * Opens the file read-only just to read the single row of version. A missing file or table
	 * throws SQLiteException, which is printed and gives 0, and an empty table also gives 0.
	 */
	private int checkDataBase() {
		int version = 0;
		SQLiteDatabase checkDB = null;
		Cursor cursor = null;

		try {
			checkDB = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
			cursor = checkDB.rawQuery("SELECT number FROM version", null);

			if (cursor != null) {
				int c = cursor.getCount();
				if (c > 0) {
					cursor.moveToFirst();
					version = cursor.getInt(0);
				}
				cursor.close();
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		if (checkDB != null)
			checkDB.close();

		return version;
	}

	/**
	 * Throws NullPointerException if open() never succeeded, since mDb is set only there.
	 */
	public boolean isOpen() {
		return mDb.isOpen();
	}

	/**
	 * These three pass-throughs let callers group several mDb updates into one transaction; call
	 * them in the order begin, setTransactionSuccessful, end.
	 */
	public void beginTransaction() {
		mDb.beginTransaction();
	}

	public void setTransactionSuccessful() {
		mDb.setTransactionSuccessful();
	}

	public void endTransaction() {
		mDb.endTransaction();
	}

	/**
	 * Left empty because open() creates and upgrades the file through the version table, not
	 * through these callbacks.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns one page of quotes whose author and category are both flagged favourite, as id, body
	 * and author name. sortQuery "A - Z" or "Z - A" in any case orders by body, and any other
	 * value leaves SQLite's order. Page 0 gives LIMIT 0, 50 and page 3 gives LIMIT 150, 50. An
	 * empty page, a failed query or a null sortQuery gives null.
	 */
	public ArrayList<Quote> fetchFilteredQuotes(int page, String sortQuery) {
		Cursor cursor = null;
		ArrayList<Quote> arrayList = null;
		String sortQueryConstraint = "";
		String sql = "";
		try {
			if (sortQuery.equalsIgnoreCase("A - Z"))
				sortQueryConstraint = "ORDER BY body ASC";
			else if (sortQuery.equalsIgnoreCase("Z - A"))
				sortQueryConstraint = "ORDER BY body DESC";

			sql = "SELECT quotes._id, quotes.body, authors.name FROM quotes,authors,categories "
					+ "WHERE categories.is_favourite = 1 AND authors.is_favourite = 1 "
					+ "AND quotes.author_id = authors._id "
					+ "AND quotes.category_id = categories._id " + sortQueryConstraint
					+ " LIMIT " + page * QUOTES_PER_PAGE + ", " + QUOTES_PER_PAGE;

			cursor = mDb.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				arrayList = new ArrayList<Quote>();
				int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					arrayList.add(new Quote(cursor.getInt(0), cursor.getString(1), cursor
							.getString(2)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return arrayList;
	}

	/**
	 * Returns the active favourite quote ids as strings in row order, or null when there are none.
	 */
	public String[] getFavouritesIds() {
		Cursor cursor = null;
		String[] favsIds = null;
		try {
			cursor = mDb.rawQuery("SELECT quote_id FROM favourite WHERE active = 1", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				favsIds = new String[cursor.getCount()];
				for (int i = 0; i < favsIds.length; i++) {
					int num = cursor.getInt(0);
					favsIds[i] = String.valueOf(num);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return favsIds;
	}

	/**
	 * For each id, sets active on existing rows for it or inserts a new active row; a null array
	 * does nothing. Each id goes straight into the SQL text, so it must be a numeric string. An
	 * exception stops the loop, and ids handled before it stay saved.
	 */
	public void saveFavouritesIds(String[] ids) {
		try {
			if (ids != null) {
				for (int i = 0; i < ids.length; i++) {
					Cursor cursor = mDb.rawQuery("SELECT * FROM favourite WHERE quote_id = "
							+ ids[i], null);
					if (cursor != null && cursor.getCount() > 0) {
						mDb.execSQL("UPDATE favourite SET active = 1 WHERE quote_id = "
								+ ids[i]);
					} else {
						mDb.execSQL("INSERT INTO favourite VALUES(" + ids[i] + ",1)");
					}
					if (cursor != null)
						cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same sort, paging and favourite filters as fetchFilteredQuotes, narrowed to one category
	 * matched by exact name through a bound parameter. getNumberOfFilteredQuotesForCategory counts
	 * the same rows, so a count of 120 means pages 0 to 2.
	 */
	public ArrayList<Quote> fetchFilteredQuotesForCategory(int page, String sortQuery,
			String category) {
		Cursor cursor = null;
		ArrayList<Quote> arrayList = null;
		String sortQueryConstraint = "";
		String sql = "";
		try {
			if (sortQuery.equalsIgnoreCase("A - Z"))
				sortQueryConstraint = "ORDER BY body ASC";
			else if (sortQuery.equalsIgnoreCase("Z - A"))
				sortQueryConstraint = "ORDER BY body DESC";

			sql = "SELECT quotes._id, quotes.body, authors.name FROM quotes,authors,categories "
					+ "WHERE categories.is_favourite = 1 AND authors.is_favourite = 1 "
					+ "AND quotes.author_id = authors._id "
					+ "AND quotes.category_id = categories._id AND categories.name = ? "
					+ sortQueryConstraint + " LIMIT " + page
					* QUOTES_PER_PAGE + ", " + QUOTES_PER_PAGE;

			cursor = mDb.rawQuery(sql, new String[] { category });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				arrayList = new ArrayList<Quote>();
				int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					arrayList.add(new Quote(cursor.getInt(0), cursor.getString(1), cursor
							.getString(2)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return arrayList;
	}

	/**
	 * Quotes by the author with exactly this name, limited to favourite categories but ignoring
	 * the author's own flag. Returns id and body only, unsorted and unpaged, or null when none
	 * match.
	 */
	public ArrayList<Quote> fetchFilteredAuthorQuotesByName2(String author) {
		Cursor cursor = null;
		ArrayList<Quote> arrayList = null;
		try {
			cursor = mDb.rawQuery("SELECT quotes._id, quotes.body FROM " + "authors,"
					+ "quotes," + "categories WHERE " + "authors.name = ? "
					+ "AND quotes.author_id = authors._id " + "AND categories.is_favourite = 1 "
					+ "AND categories._id = quotes.category_id;", new String[] { author });

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				arrayList = new ArrayList<Quote>();
				int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					arrayList.add(new Quote(cursor.getInt(0), cursor.getString(1)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return arrayList;
	}

	/**
	 * All quotes in the named category if that category is flagged favourite, whatever the
	 * author's flag; the authors join only drops quotes whose author row is missing. Returns id
	 * and body, or null when empty.
	 */
	public ArrayList<Quote> fetchFilteredAuthorQuotesByCategory(String category) {
		Cursor cursor = null;
		ArrayList<Quote> arrayList = null;
		try {
			cursor = mDb.rawQuery("SELECT quotes._id, quotes.body " + "FROM "
					+ "authors," + "quotes," + "categories " + "WHERE "
					+ "quotes.author_id = authors._id "
					+ "AND categories.is_favourite = 1 "
					+ "AND categories._id = quotes.category_id " + "AND categories.name = ?;",
					new String[] { category });

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				arrayList = new ArrayList<Quote>();
				int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					arrayList.add(new Quote(cursor.getInt(0), cursor.getString(1)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return arrayList;
	}

	/**
	 * Quotes with is_new = 1 whose author and category are both favourites, as id, body and author
	 * name, or null when there are none.
	 */
	public ArrayList<Quote> fetchNewQuotes() {
		Cursor cursor = null;
		ArrayList<Quote> arrayList = null;
		String sql = "";
		try {
			sql = "SELECT quotes." + KEY_ID + ", quotes." + KEY_BODY + ", authors."
					+ KEY_NAME + " FROM quotes,authors,categories "
					+ "WHERE categories." + KEY_IS_FAV
					+ " = 1 AND authors.is_favourite = 1 " + "AND quotes." + KEY_AUTHOR_ID
					+ " = authors._id " + "AND quotes." + KEY_CATEGORY_ID
					+ " = categories._id  AND quotes.is_new = 1;";

			cursor = mDb.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				arrayList = new ArrayList<Quote>();
				int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					arrayList.add(new Quote(cursor.getInt(0), cursor.getString(1), cursor
							.getString(2)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return arrayList;
	}

	/**
	 * Loads the quotes for the given ids and pairs each with the score at the same index, so score
	 * must be at least as long as array. Column 1 here is the author name and column 2 the body,
	 * the reverse of the other list queries. An empty array throws at array[0] and the method
	 * returns null.
	 */
	public ArrayList<Quote> fetchQuoteByIds(String[] array, String[] score) {
		Cursor cursor = null;
		ArrayList<Quote> arrayList = null;
		try {

			// keep the order of the given ids in the result
			String ids = "CASE WHEN quotes." + KEY_ID + " = " + array[0] + " THEN 0";
			String q = "in(" + array[0];

			// For ids {"7","3","9"} this builds IN(7,3,9) and CASE WHEN quotes._id = 7 THEN 0 WHEN
			// quotes._id = 3 THEN 1 WHEN quotes._id = 9 THEN 2 END, so the rows come back as 7, 3,
			// 9.
			for (int i = 1; i < array.length; i++) {
				q += "," + array[i];
				ids += " WHEN quotes." + KEY_ID + " = " + array[i] + " THEN " + i;
			}
			ids += " END";
			q += ")";

			String statement = "SELECT quotes." + KEY_ID + ", authors." + KEY_NAME
					+ ", quotes." + KEY_BODY + " FROM quotes, authors WHERE quotes."
					+ KEY_AUTHOR_ID + " = authors._id" + " AND quotes._id " + q
					+ " ORDER BY " + ids;

			cursor = mDb.rawQuery(statement, null);
			// An empty result gives an empty list rather than null, unlike most list methods here.
			if (cursor != null) {
				cursor.moveToFirst();
				arrayList = new ArrayList<Quote>();
				int count = cursor.getCount();

				for (int i = 0; i < count; i++) {
					String id = String.valueOf(cursor.getInt(0));
					int scoreIndex = -1;
					// Finds the row's position in array to pick its score, and the first match
					// wins when an id repeats. Matching is on text, so "07" finds row 7 in SQL but
					// not here, and that row gets "..." as its score.
					for (int j = 0; j < array.length; j++) {
						if (id.equals(array[j])) {
							scoreIndex = j;
							break;
						}
					}

					if (scoreIndex > -1) {
						arrayList.add(new Quote(id, cursor.getString(1),
								cursor.getString(2), score[scoreIndex]));
					} else {
						arrayList.add(new Quote(id, cursor.getString(1),
								cursor.getString(2), "..."));
					}
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return arrayList;
	}

	/**
	 * Open Cursor over every favourite-filtered quote with author_id, author_name, category_name
	 * and image, moved to its first row; the caller must close it. Returns null on failure.
	 */
	public Cursor fetchFilteredQuotes() {
		Cursor cursor = null;
		try {
			cursor = mDb.rawQuery("SELECT quotes._id, quotes.body, quotes.author_id, "
					+ "authors.name AS author_name, categories.name AS category_name, "
					+ "authors.image AS image FROM quotes, authors, categories "
					+ "WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id "
					+ "AND categories.is_favourite = 1 AND authors.is_favourite = 1", null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cursor = null;
		}
		return cursor;
	}

	/**
	 * Same columns as fetchFilteredQuotes() with no favourite filters; randomizeQOD uses its row
	 * count.
	 */
	public Cursor fetchAllQuotes() {
		Cursor cursor = null;

		try {
			cursor = mDb.rawQuery(
					"SELECT quotes._id, quotes.body, quotes.author_id, "
							+ "authors.name AS author_name, categories.name AS category_name, "
							+ "authors.image AS image FROM quotes, authors, categories "
							+ "WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id",
					null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cursor = null;
		}
		return cursor;
	}

	/**
	 * Loads one quote with author name, category name and author image, whatever the favourite
	 * flags. ids goes straight into the SQL, so it must be a single numeric id. Returns null when
	 * no row matches.
	 */
	public Quote fetchQuoteById(String ids) {
		Cursor cursor = null;
		Quote quote = null;

		try {
			cursor = mDb.rawQuery("SELECT quotes._id, quotes.body, quotes.author_id, "
					+ "authors.name AS author_name, categories.name AS category_name, "
					+ "authors.image AS image FROM quotes, authors, categories "
					+ "WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id "
					+ "AND quotes._id = " + ids, null);

			if (cursor != null) {
				cursor.moveToFirst();
				int count = cursor.getCount();
				if (count > 0) {
					quote = new Quote(cursor.getInt(0), cursor.getString(1),
							cursor.getInt(2), cursor.getString(3), cursor.getString(4),
							cursor.getString(5));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return quote;
	}

	/**
	 * Returns the first favourite-filtered row with an _id larger than id that SQLite yields,
	 * without the image column, or null when there is none.
	 */
	public Quote fetchNextQuoteById(String id) {
		Cursor cursor = null;
		Quote quote = null;

		try {
			cursor = mDb.rawQuery(
					"SELECT quotes._id, quotes.body, quotes.author_id, "
							+ "authors.name AS author_name, categories.name AS category_name "
							+ "FROM quotes, authors, categories "
							+ "WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id "
							+ "AND categories.is_favourite = 1 AND authors.is_favourite = 1 "
							+ "AND quotes._id > " + id + " LIMIT 1", null);

			if (cursor != null) {
				cursor.moveToFirst();
				int count = cursor.getCount();
				if (count > 0) {
					quote = new Quote(cursor.getInt(0), cursor.getString(1),
							cursor.getInt(2), cursor.getString(3), cursor.getString(4));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return quote;
	}

	/**
	 * Sorting by _id descending with LIMIT 1 picks the largest favourite-filtered _id below id.
	 * For example, id 10 with rows 4, 7 and 12 gives 7. Returns null when none is found, and the
	 * cursor is always closed in finally.
	 */
	public Quote fetchPreviousQuoteById(String id) {
		Cursor cursor = null;
		Quote quote = null;

		try {
			cursor = mDb.rawQuery(
					"SELECT quotes._id, quotes.body, quotes.author_id, "
							+ "authors.name AS author_name, categories.name AS category_name "
							+ "FROM quotes, authors, categories "
							+ "WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id "
							+ "AND categories.is_favourite = 1 AND authors.is_favourite = 1 "
							+ "AND quotes._id < " + id
							+ " ORDER BY quotes._id DESC LIMIT 1", null);

			if (cursor != null) {
				cursor.moveToFirst();
				int count = cursor.getCount();
				if (count > 0) {
					quote = new Quote(cursor.getInt(0), cursor.getString(1),
							cursor.getInt(2), cursor.getString(3), cursor.getString(4));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return quote;
	}

	/**
	 * Cursor form of the next-quote lookup with the image column and no favourite filters; the
	 * caller closes it. A failed query leaves cursor null.
	 */
	public Cursor fetchNextQuote(String id) {
		Cursor cursor = null;
		try {
			cursor = mDb.rawQuery(
					"SELECT quotes._id AS _id, quotes.body AS body, quotes.author_id, "
							+ "authors.name AS author_name, categories.name AS category_name, "
							+ "authors.image AS image FROM quotes, authors, categories "
							+ "WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id "
							+ "AND quotes._id > " + id + " LIMIT 1", null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Cursor form of the previous lookup over all quotes, ignoring the favourite flags: the
	 * largest _id below id, with the image column.
	 */
	public Cursor fetchPreviousQuote(String id) {
		Cursor cursor = null;
		try {
			cursor = mDb.rawQuery(
					"SELECT quotes._id AS _id, quotes.body AS body, quotes.author_id, "
							+ "authors.name AS author_name, categories.name AS category_name, "
							+ "authors.image AS image FROM quotes, authors, categories "
							+ "WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id "
							+ "AND quotes._id < " + id
							+ " ORDER BY quotes._id DESC LIMIT 1", null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cursor = null;
		}

		return cursor;
	}

	/**
	 * Every authors column for one id with the first row selected; an unknown id gives an empty
	 * Cursor, not null.
	 */
	public Cursor fetchAuthorById(String id) {
		Cursor cursor = null;
		try {
			cursor = mDb.rawQuery("SELECT * FROM authors WHERE _id = " + id, null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cursor = null;
		}

		return cursor;
	}

	/**
	 * Every author with id, name and favourite flag, sorted by name. An empty table gives null
	 * rather than an empty Cursor.
	 */
	public Cursor fetchAllAuthors() {
		Cursor cursor = null;
		String sql = "";

		try {
			sql = "SELECT authors._id, authors.name, authors.is_favourite FROM authors "
					+ "ORDER BY authors.name";
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0)
				cursor.moveToFirst();
			else
				cursor = null;
		} catch (Exception e) {
			e.printStackTrace();
			cursor = null;
		}

		return cursor;
	}

	/**
	 * Same null-for-empty rule as fetchAllAuthors; there is no ORDER BY, so rows come in SQLite's
	 * order.
	 */
	public Cursor fetchAllCategories() {
		Cursor cursor = null;
		try {
			cursor = mDb.rawQuery("SELECT _id, name, is_favourite " + "FROM categories",
					null);
			if (cursor != null && cursor.getCount() > 0)
				cursor.moveToFirst();
			else
				cursor = null;

		} catch (Exception e) {
			e.printStackTrace();
			cursor = null;
		}
		return cursor;
	}

	/**
	 * Favourite authors linked through author_categories to at least one favourite category. The
	 * join gives one row per matching category, and GROUP BY name merges them into one row per
	 * name, so two authors sharing a name show once.
	 */
	public Cursor fetchFilteredAuthorsByName() {
		Cursor cursor = null;
		try {
			cursor = mDb
					.rawQuery(
							"SELECT authors._id AS _id, authors.name AS name, "
									+ "authors.image AS image FROM "
									+ "authors,categories,author_categories "
									+ "WHERE authors.is_favourite = 1 "
									+ "AND categories.is_favourite = 1 "
									+ "AND author_categories.author_id = authors._id "
									+ "AND author_categories.category_id = categories._id GROUP BY authors.name",
							null);
			if (cursor != null && cursor.getCount() > 0)
				cursor.moveToFirst();
			else
				cursor = null;
		} catch (Exception e) {
			e.printStackTrace();
			cursor = null;
		}
		return cursor;
	}

	/**
	 * Looks up name by exact surname. When several authors share it, the first returned row wins,
	 * and null comes back when none match.
	 */
	public String fetchAuthorName(String surname) {
		Cursor cursor = null;
		String author = null;
		try {
			cursor = mDb.rawQuery("SELECT name FROM authors WHERE surname = ?",
					new String[] { surname });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				author = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return author;
	}

	/**
	 * Same filter as fetchFilteredAuthorsByName, grouped by surname and returning the surname
	 * column instead of name.
	 */
	public Cursor fetchFilteredAuthorsBySurname() {
		Cursor cursor = null;
		try {
			cursor = mDb.rawQuery("SELECT authors._id AS _id, "
					+ "authors.surname AS surname, " + "authors.image AS image "
					+ "FROM authors,categories,author_categories "
					+ "WHERE authors.is_favourite = 1 "
					+ "AND categories.is_favourite = 1 "
					+ "AND author_categories.author_id = authors._id "
					+ "AND author_categories.category_id = categories._id GROUP BY authors.surname", null);
			if (cursor != null && cursor.getCount() > 0)
				cursor.moveToFirst();
			else
				cursor = null;
		} catch (Exception e) {
			e.printStackTrace();
			cursor = null;
		}
		return cursor;
	}

	/**
	 * Every author name sorted, ignoring favourite flags, or null when the table is empty.
	 */
	public String[] fetchAuthorList() {
		Cursor cursor = null;
		String[] authors = null;

		try {
			cursor = mDb.rawQuery("SELECT name FROM authors ORDER BY name", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				authors = new String[cursor.getCount()];
				for (int i = 0; i < cursor.getCount(); i++) {
					authors[i] = cursor.getString(0);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return authors;
	}

	/**
	 * Every category name sorted, ignoring favourite flags, or null when the table is empty.
	 */
	public String[] fetchCategoryList() {
		Cursor cursor = null;
		String[] category = null;
		try {
			cursor = mDb.rawQuery("SELECT name FROM categories ORDER BY name", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				category = new String[cursor.getCount()];
				for (int i = 0; i < cursor.getCount(); i++) {
					category[i] = cursor.getString(0);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return category;
	}

	/**
	 * Names of favourite categories that hold at least one quote by a favourite author, each
	 * listed once and sorted. A favourite category with no such quote is left out.
	 */
	public String[] fetchFilteredCategoryList() {
		Cursor cursor = null;
		String[] categories = null;
		try {
			cursor = mDb
					.rawQuery(
							"SELECT categories.name AS name FROM "
									+ "categories,authors,quotes WHERE "
									+ "quotes.author_id = authors._id "
									+ "AND quotes.category_id = categories._id AND authors.is_favourite = 1 "
									+ "AND categories.is_favourite = 1 GROUP BY categories.name ORDER BY categories.name",
							null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				categories = new String[cursor.getCount()];
				for (int i = 0; i < cursor.getCount(); i++) {
					categories[i] = cursor.getString(0);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return categories;
	}

	/**
	 * Active favourites sorted by body, as id, body and author name (column 3), whatever the
	 * author and category flags. An empty result gives an empty list, and only a failed query
	 * gives null.
	 */
	public ArrayList<Quote> fetchFavouriteQuoteList() {
		Cursor cursor = null;
		ArrayList<Quote> arrayList = null;
		try {
			cursor = mDb
					.rawQuery(
							"SELECT quotes._id AS _id, quotes.body AS body, quotes.author_id, "
									+ "authors.name AS author_name, categories.name AS category_name, "
									+ "authors.image AS image FROM quotes, authors, categories, "
									+ "favourite "
									+ "WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id "
									+ "AND favourite.quote_id = quotes._id AND favourite.active = 1 "
									+ "ORDER BY quotes.body", null);
			if (cursor != null) {
				cursor.moveToFirst();
				arrayList = new ArrayList<Quote>();
				int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					arrayList.add(new Quote(cursor.getInt(0), cursor.getString(1),
							cursor.getString(3)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return arrayList;
	}

	/**
	 * Cursor form of fetchFavouriteQuoteList that also carries category name and image; the caller
	 * closes it.
	 */
	public Cursor fetchFavouriteQuotes() {
		Cursor cursor = null;
		try {
			cursor = mDb
					.rawQuery(
							"SELECT quotes._id AS _id, quotes.body AS body, quotes.author_id, "
									+ "authors.name AS author_name, categories.name AS category_name, "
									+ "authors.image AS image FROM quotes, authors, categories, "
									+ "favourite "
									+ "WHERE quotes.author_id = authors._id AND quotes.category_id = categories._id "
									+ "AND favourite.quote_id = quotes._id AND favourite.active = 1 "
									+ "ORDER BY quotes.body", null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cursor = null;
		}

		return cursor;
	}

	/**
	 * Marks every favourite inactive without deleting rows. wasQuoteInFavourites still reports
	 * them, and addQuoteToFavourites reactivates them instead of inserting.
	 */
	public void removeFavouriteQuotes() {
		try {
			mDb.execSQL("UPDATE favourite SET active = 0;");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts the rows fetchFilteredQuotes pages through: 120 means pages 0 to 2 at 50 per page.
	 * Returns 0 on failure.
	 */
	public int getNumberOfFilteredQuotes() {
		Cursor cursor = null;
		int num = 0;
		try {
			cursor = mDb
					.rawQuery(
							"SELECT count(quotes._id) FROM "
									+ "quotes,authors,categories WHERE "
									+ "categories.is_favourite = 1 AND authors.is_favourite = 1 "
									+ "AND quotes.author_id = authors._id "
									+ "AND quotes.category_id = categories._id", null);
			if (cursor != null) {
				cursor.moveToFirst();
				num = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return num;
	}

	/**
	 * Count for the same filter as fetchFilteredQuotesForCategory; a name matching no category
	 * gives 0.
	 */
	public int getNumberOfFilteredQuotesForCategory(String name) {
		Cursor cursor = null;
		int num = 0;
		try {
			cursor = mDb
					.rawQuery(
							"SELECT count(quotes._id) FROM "
									+ "quotes,authors,categories WHERE "
									+ "categories.is_favourite = 1 AND authors.is_favourite = 1 "
									+ "AND quotes.author_id = authors._id "
									+ "AND quotes.category_id = categories._id "
									+ "AND categories.name = ?", new String[] { name });
			if (cursor != null) {
				cursor.moveToFirst();
				num = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return num;
	}

	/**
	 * True only when the quotes table has a row with _id 100; any failure gives false.
	 */
	public boolean testDB() {
		Cursor cursor = null;
		boolean worked = false;
		try {
			cursor = mDb.rawQuery("SELECT * FROM quotes WHERE _id = 100", null);
			if (cursor != null && cursor.getCount() > 0)
				worked = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		return worked;
	}

	/**
	 * True when any favourite row exists for id, active or not, unlike isQuoteInFavourites.
	 */
	public boolean wasQuoteInFavourites(int id) {
		Cursor cursor = null;
		boolean result = false;
		try {
			String sql = "SELECT * FROM favourite WHERE quote_id = " + id;
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return result;
	}

	/**
	 * True only for a row with active = 1.
	 */
	public boolean isQuoteInFavourites(int id) {
		Cursor cursor = null;
		boolean result = false;
		try {
			String sql = "SELECT quote_id FROM favourite WHERE active = 1 AND quote_id = "
					+ id;
			cursor = mDb.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0)
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return result;
	}

	/**
	 * Any positive is_favourite counts as a favourite, and an unknown id gives false.
	 */
	public boolean isAuthorInFavourites(int id) {
		Cursor cursor = null;
		boolean result = false;
		try {
			cursor = mDb.rawQuery("SELECT is_favourite FROM authors WHERE _id = " + id,
					null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				if (cursor.getInt(0) > 0)
					result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return result;
	}

	/**
	 * Same rule as isAuthorInFavourites, applied to categories.
	 */
	public boolean isCategoryInFavourites(int id) {
		Cursor cursor = null;
		boolean result = false;
		try {
			cursor = mDb.rawQuery("SELECT is_favourite FROM categories WHERE _id = " + id,
					null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				if (cursor.getInt(0) > 0)
					result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null)
			cursor.close();

		return result;
	}

	/**
	 * Substring search with LIKE '%term%', which SQLite matches case-insensitively for ASCII
	 * letters; % and _ inside term act as wildcards. With quote true it searches bodies and
	 * returns id, body and author name. With quote false it searches author names and returns id
	 * and name. An empty term returns null without a query, and a null term throws before the try.
	 */
	public Cursor searchTerm(String term, boolean quote) {
		Cursor cursor = null;
		String sql = "";
		int length = term.length();
		try {
			if (length > 0) {
				String[] args = new String[] { "%" + term + "%" };
				if (quote) {
					sql = "SELECT quotes._id, quotes.body, authors.name FROM quotes, "
							+ "authors WHERE quotes.author_id = authors._id"
							+ " AND body LIKE ?";
					cursor = mDb.rawQuery(sql, args);
				} else {
					sql = "SELECT authors._id, authors.name FROM authors "
							+ "WHERE name LIKE ?";
					cursor = mDb.rawQuery(sql, args);
				}
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
				}
			}
		} catch (Exception e) {
			cursor = null;
		}

		return cursor;
	}

	/**
	 * Returns the stored quote-of-the-day id, or 1 when the table is empty, unreadable or holds 0.
	 */
	public int getQODId() {
		Cursor cursor = null;
		int id = 0;
		try {
			cursor = mDb.rawQuery("SELECT quote_id FROM qod", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				id = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();

		if (id == 0)
			id = 1;

		return id;
	}

	/**
	 * Keeps one qod row holding the chosen quote id and the time in milliseconds it was picked.
	 * Once that pick is older than 12 hours, a random quote replaces it; otherwise the stored id
	 * is reloaded. With no row yet, a random pick is inserted.
	 */
	public Quote getQOD() {
		Calendar cal = Calendar.getInstance();
		long currentTime = cal.getTimeInMillis();
		Quote quote = null;
		Cursor cursor = null;

		try {
			cursor = mDb.rawQuery("SELECT * FROM qod", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				// 12 * 1000 * 60 * 60 is 43,200,000 ms, which fits in an int, so a pick made at
				// time T is kept until currentTime passes T + 43,200,000.
				long timeStamp = cursor.getLong(1);
				// pick a new quote of the day every 12 hours
				if (timeStamp + 12 * 1000 * 60 * 60 < currentTime) {
					quote = randomizeQOD();
					mDb.execSQL("UPDATE qod SET quote_id = " + quote.getId() + ", changed = "
							+ currentTime);
				} else {
					int id = cursor.getInt(0);
					quote = fetchQuoteById(String.valueOf(id));
				}
			} else {
				quote = randomizeQOD();
				mDb.execSQL("INSERT INTO qod VALUES(" + quote.getId() + "," + currentTime + ")");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null)
			cursor.close();
		
		return quote;
	}

	/**
	 * Replaces the stored pick with id and restarts the 12-hour window from now. With no qod row
	 * yet, the UPDATE changes nothing.
	 */
	public void setQOD(String id) {
		try {
			Calendar cal = Calendar.getInstance();
			long currentTime = cal.getTimeInMillis();
			mDb.execSQL("UPDATE qod SET quote_id = " + id + ", changed = " + currentTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws a number from 1 to the count of all quotes and loads the quote with that _id, so it
	 * depends on _id values running from 1 to n without gaps. With 300 quotes, nextInt(300) gives
	 * 0 to 299 and adding 1 gives 1 to 300. An id with no row makes fetchQuoteById return null.
	 */
	private Quote randomizeQOD() {
		Random r = new Random();
		int quoteCount = 0;
		
		Cursor cursor = fetchAllQuotes();
		if(cursor != null)
		try {
			quoteCount = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(cursor != null)
			cursor.close();
		
		int randomNum = r.nextInt(quoteCount) + 1;
		return fetchQuoteById(String.valueOf(randomNum));
	}

	/**
	 * Reactivates an inactive row for id if one exists, otherwise inserts a new active row.
	 * Exceptions are not caught here, unlike most methods.
	 */
	public void addQuoteToFavourites(int id) {
		String sql = "SELECT * FROM favourite WHERE active = 0 AND quote_id = " + id;
		Cursor cursor = mDb.rawQuery(sql, null);
		if (cursor != null && cursor.getCount() > 0) {
			mDb.execSQL("UPDATE favourite SET active = 1 WHERE quote_id = " + id);
		} else {
			mDb.execSQL("INSERT INTO favourite VALUES(" + id + ",1);");
		}

		if (cursor != null)
			cursor.close();
	}

	/**
	 * Deactivates instead of deleting, so a later add reuses the row.
	 */
	public void removeQuoteFromFavourites(int id) {
		mDb.execSQL("UPDATE favourite SET active = 0 WHERE quote_id = " + id);
	}

	/**
	 * checked sets the author's flag to 1 and unchecked sets it to 0, which adds or removes the
	 * author's quotes in every query filtered on authors.is_favourite.
	 */
	public void addAuthorToFavourites(int id, boolean checked) {
		if (checked) {
			mDb.execSQL("UPDATE authors SET is_favourite = 1 WHERE _id = " + id);
		} else {
			mDb.execSQL("UPDATE authors SET is_favourite = 0 WHERE _id = " + id);
		}
	}

	/**
	 * Same as addAuthorToFavourites for one category's flag.
	 */
	public void addCategoryToFavourites(int id, boolean checked) {
		if (checked) {
			mDb.execSQL("UPDATE categories SET is_favourite = 1 WHERE _id = " + id);
		} else {
			mDb.execSQL("UPDATE categories SET is_favourite = 0 WHERE _id = " + id);
		}
	}

	/**
	 * Sets every author's flag at once. Clearing it empties fetchFilteredQuotes, fetchNewQuotes
	 * and the filtered author lists.
	 */
	public void updateAuthorSelection(boolean checked) {
		if (checked) {
			mDb.execSQL("UPDATE authors SET is_favourite = 1");
		} else {
			mDb.execSQL("UPDATE authors SET is_favourite = 0");
		}
	}

	/**
	 * Sets every category's flag at once. Clearing it empties every query filtered on
	 * categories.is_favourite.
	 */
	public void updateCategorySelection(boolean checked) {
		if (checked) {
			mDb.execSQL("UPDATE categories SET is_favourite = 1");
		} else {
			mDb.execSQL("UPDATE categories SET is_favourite = 0");
		}
	}

}
