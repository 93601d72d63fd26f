/*
 * Installs the shipped quotes database with the program's asset helper and opens it through the
 * Room database that AppDatabaseProvider builds. The tests then check the DAOs' queries, the
 * history updates, the upgrade from version 18 and the helper's replacement of an older file.
 * setUp must install before opening, so Room finds the file the helper copied, and tearDown closes
 * the database the test left open. Every query runs through io on a worker thread. The two upgrade
 * tests close Room before touching the file directly, then reopen it and assign the new instance
 * to the field.
 */
package app.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import app.quotes.dao.Author;
import app.quotes.dao.Category;
import app.quotes.dao.Quote;
import app.quotes.dao.QuoteDao;
import app.quotes2.Constants;
import com.beltenex.quotes.repository.local.AppDatabase;
import quotes.legacy.SqLiteAssetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shipped quotes database opened through the program's Room database and DAOs. */
@RunWith(RobolectricTestRunner.class)
public class QuoteDatabaseTest {
    private Context context;
    /**
     * The two upgrade tests replace this instance after reopening the file, so tearDown closes the
     * instance in use.
     */
    private AppDatabase database;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        installShippedDatabase();
        database = new AppDatabaseProvider(context).invoke();
    }

    @After
    public void tearDown() {
        database.close();
    }

    /** What the splash screen does first: the program's helper copies the shipped database. */
    private void installShippedDatabase() {
        // Asks for version 19; on first use the helper writes the shipped file, so the opened
        // database must report that version.
        SqLiteAssetHelper helper = new SqLiteAssetHelper(context, "store.db", null, 19, null, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(19, db.getVersion());
        db.close();
        // A first install does not count as a version change.
        assertFalse(helper.hasChangedVersion());
    }

    /** Room refuses queries on the main thread; the program runs them on RxJava's io threads. */
    private static <T> T io(Callable<T> query) throws Exception {
        // A new single-thread executor runs each query; get rethrows an assertion failure from the
        // callable wrapped in ExecutionException, so the test still fails.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(query).get();
        } finally {
            // Shut down in finally, so no worker is left running after a failure.
            executor.shutdown();
        }
    }

    /**
     * Collects each quote's getLastSeen value in list order, so the assertions that use it check
     * order as well as values.
     */
    private static List<Long> ids(List<Quote> quotes) {
        List<Long> ids = new ArrayList<>();
        for (Quote quote : quotes) ids.add(quote.getLastSeen());
        return ids;
    }

    @Test
    public void quotesOfAnAuthorComeInOrderIndexOrder() throws Exception {
        io(() -> {
            List<Quote> quotes = database.quoteDao().getByAuthor(1);
            assertTrue(quotes.size() > 2);
            for (Quote quote : quotes) assertEquals(1, quote.getAuthorId());
            assertEquals("Albert Einstein", quotes.get(0).getAuthorName());
            // The values are expected in exactly this order: five rows, then 3746.
            assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 3746L), ids(quotes));
            return null;
        });
    }

    @Test
    public void quotesOfACategoryAndByIds() throws Exception {
        io(() -> {
            List<Quote> love = database.quoteDao().getByCategory(3);
            assertTrue(love.size() > 2);
            for (Quote quote : love) assertEquals("Love", quote.getCategoryName());

            // Input order doesn't matter: the unknown 99999 is dropped and the rest come back
            // ascending, as 2, 7, 3750.
            assertEquals(Arrays.asList(2L, 7L, 3750L), ids(database.quoteDao().getByIds(Arrays.asList(3750L, 7L, 2L, 99999L))));
            Quote quote = database.quoteDao().getById(7);
            assertNotNull(quote);
            // Quote 7's related text has no spaces and its tags are not empty; an unknown id gives
            // null rather than throwing.
            assertFalse(quote.getRelated().contains(" "));
            assertFalse(quote.getTags().isEmpty());
            assertEquals(null, database.quoteDao().getById(99999));
            return null;
        });
    }

    @Test
    public void searchFindsBodiesAuthorsAndCategories() throws Exception {
        io(() -> {
            List<Quote> quotes = database.quoteDao().search("knowledge");
            assertTrue(ids(quotes).containsAll(Arrays.asList(1L, 3L, 41L)));
            // Each hit must contain the word in its body, ignoring case.
            for (Quote quote : quotes) assertTrue(quote.getBody().toLowerCase().contains("knowledge"));

            // A short name fragment is enough to search; the first author found is checked by
            // name.
            List<Author> authors = database.authorDao().findAuthors("wi");
            assertEquals("Oscar Wilde", authors.get(0).getName());
            List<Category> categories = database.categoryDao().findCategories("ove");
            // This fragment matches exactly one category.
            assertEquals(1, categories.size());
            assertEquals("Love", categories.get(0).getName());
            // There is one name per author, so the two lists have the same size.
            assertEquals(database.authorDao().getAllAuthors().size(), database.authorDao().getAuthorNames().size());
            return null;
        });
    }

    @Test
    public void historyHoldsTheLastFiveViewedNewestFirst() throws Exception {
        io(() -> {
            QuoteDao dao = database.quoteDao();
            // A fresh install has no viewed quotes.
            assertTrue(dao.getQuotesHistory().isEmpty());
            long[] viewed = {11, 12, 13, 14, 15, 16};
            for (int i = 0; i < viewed.length; i++) {
                // Each update touches exactly one row and stamps times 1000 through 1005 in order,
                // so 16 is newest and 11 oldest.
                assertEquals(1, dao.updateViewedAt(viewed[i], 1000L + i));
            }
            // An unknown id updates nothing and returns 0.
            assertEquals(0, dao.updateViewedAt(99999, 5000L));
            // Only five come back, newest first, so 11, with the oldest stamp, is left out.
            assertEquals(Arrays.asList(16L, 15L, 14L, 13L, 12L), ids(dao.getQuotesHistory()));
            // Setting viewedAt also marks the quote as viewed.
            assertEquals(1, dao.getById(16).getViewed());
            return null;
        });
    }

    @Test
    public void recentQuotesStartAtTheFirstRecentId() throws Exception {
        io(() -> {
            List<Quote> recent = database.quoteDao().getQuotesFrom(Constants.FIRST_RECENT_QUOTE_ID);
            assertFalse(recent.isEmpty());
            // Every returned value is at least 3746, and the full table holds more rows than this
            // subset.
            for (Quote quote : recent) assertTrue(quote.getLastSeen() >= 3746L);
            assertTrue(database.quoteDao().getAll().size() > recent.size());
            return null;
        });
    }

    @Test
    public void migrationFromVersion18AddsViewedAt() throws Exception {
        io(() -> {
            // Room is closed before the file is altered and reopened afterwards; the work stays
            // inside io because reopening runs queries.
            database.close();
            File file = context.getDatabasePath("store.db");
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            // A version-18 database: the quotes table without viewed_at
            db.execSQL("ALTER TABLE quotes RENAME TO quotes_19");
            // The new table has every column except viewed_at, matching the version-18 schema.
            db.execSQL("CREATE TABLE quotes (author_id INTEGER NOT NULL, category_id INTEGER NOT NULL, body TEXT NOT NULL, author_name TEXT NOT NULL, category_name TEXT NOT NULL, author_image TEXT NOT NULL, tags TEXT NOT NULL, related TEXT NOT NULL, order_index INTEGER NOT NULL, viewed INTEGER NOT NULL, _id INTEGER NOT NULL, PRIMARY KEY(_id), FOREIGN KEY(category_id) REFERENCES categories(_id) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(author_id) REFERENCES authors(_id) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            // Rows are copied by column position, leaving out viewed_at.
            db.execSQL("INSERT INTO quotes SELECT author_id, category_id, body, author_name, category_name, author_image, tags, related, order_index, viewed, _id FROM quotes_19");
            db.execSQL("DROP TABLE quotes_19");
            // Setting user_version to 18 makes the next open run the migration to 19.
            db.setVersion(18);
            db.close();

            database = new AppDatabaseProvider(context).invoke();
            Quote quote = database.quoteDao().getById(2);
            // Quote 2 keeps its viewed value of 0 through the migration.
            assertEquals(0, quote.getViewed());
            // Room's open helper must report user_version 19 after migrating.
            try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query("PRAGMA user_version")) {
                cursor.moveToFirst();
                assertEquals(19, cursor.getInt(0));
            }
            // The restored viewed_at column accepts an update for quote 2.
            assertEquals(1, database.quoteDao().updateViewedAt(2, 77L));
            return null;
        });
    }

    @Test
    public void anOlderInstalledDatabaseIsReplacedByTheShippedOne() throws Exception {
        io(() -> {
            database.close();
            File file = context.getDatabasePath("store.db");
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            // Removing rows above 5 and marking the file as version 18 makes it look like an
            // older, smaller install.
            db.execSQL("DELETE FROM quotes WHERE _id > 5");
            db.setVersion(18);
            db.close();

            SqLiteAssetHelper helper = new SqLiteAssetHelper(context, "store.db", null, 19, null, null);
            helper.getWritableDatabase().close();
            // The helper finds version 18, below the 19 it wants, so it replaces the file with the
            // shipped one and reports the change.
            assertTrue(helper.hasChangedVersion());
            database = new AppDatabaseProvider(context).invoke();
            // Quote 3750, deleted above, is back.
            assertNotNull(database.quoteDao().getById(3750));

            SqLiteAssetHelper again = new SqLiteAssetHelper(context, "store.db", null, 19, null, null);
            again.getWritableDatabase().close();
            // A second helper already finds version 19, so nothing is replaced.
            assertFalse(again.hasChangedVersion());
            return null;
        });
    }
}
