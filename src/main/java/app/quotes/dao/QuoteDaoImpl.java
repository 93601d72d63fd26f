/*
 * Reads rows of the quotes table into Quote objects through several filtered queries, and runs one
 * UPDATE that marks a quote as viewed at a given time. Every read method follows the same path: it
 * builds or picks SQL, binds its arguments into a pooled RoomSQLiteQuery, checks it is off the
 * main thread, opens a cursor through DBUtil, resolves column indices once, and turns each row
 * into a new Quote. A finally block then closes the cursor and releases the query. The update
 * reuses one SharedSQLiteStatement built in the constructor and runs inside a transaction. Rows it
 * marks with viewed = 1 are the ones getQuotesHistory later selects.
 */
package app.quotes.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every query runs synchronously on the calling thread and returns a fully built list or object,
 * so callers see a snapshot and get no updates when the table changes afterwards.
 */
public final class QuoteDaoImpl implements QuoteDao {
  /**
   * The one database handle behind every thread check, query and transaction in the class; each
   * method reads it but none replaces it.
   */
  private final RoomDatabase db;

  // Marks a quote as viewed at the given time
  private final SharedSQLiteStatement insertionAdapter;

  /**
   * Only wraps the UPDATE text here; the statement is compiled later, when updateViewedAt first
   * acquires it.
   */
  public QuoteDaoImpl(final RoomDatabase db) {
    this.db = db;
    // The anonymous subclass supplies the UPDATE text through createQuery(); its two placeholders are bound
    // by updateViewedAt, timestamp first and id second.
    this.insertionAdapter = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE quotes SET viewed = 1, viewed_at =? WHERE _id = ?";
        return _query;
      }
    };
  }

  /**
   * The list is empty because every column this class reads goes through plain cursor getters, so
   * no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Quote> getByAuthor(final long id) {
    // The argument is compared with author_id, not _id, and rows come back in ascending
    // order_index; rows with equal order_index have no defined order among themselves.
    final String _sql = "SELECT * FROM quotes WHERE author_id = ? ORDER BY order_index";
    // acquire takes a query object from Room's pool, sized for one bound argument; it must go back
    // through release, which the finally block does even on failure.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room throws IllegalStateException here on the main thread unless the database was built to
    // allow main-thread queries; the check comes before the query so nothing is opened when it
    // fails.
    db.assertNotMainThread();
    // false asks for the cursor as returned, without copying it, and null means the query cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop, so each row is read by position; a
      // missing column throws IllegalArgumentException here rather than yielding wrong values
      // later.
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Capacity comes from the row count; when no quote has this author the loop never runs and
      // an empty list, never null, is returned.
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quote _item;
        final long _tmpAuthorId;
        // Android's cursor returns 0 from getLong and getInt for a SQL NULL, so numeric columns
        // cannot come back as null; only the string columns below keep NULL apart.
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpBody;
        // Without the isNull check a NULL body could not be told apart from a stored string, so
        // the Quote gets a real null here.
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAuthorImage;
        if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
          _tmpAuthorImage = null;
        } else {
          _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelated)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelated);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final int _tmpViewed;
        _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfViewedAt);
        // Arguments are matched to Quote's constructor by position only; several are long, int or
        // String, so swapping two of the same type, such as author and category id, still compiles
        // and silently stores the wrong values. viewed_at goes in last.
        _item = new Quote(_tmpAuthorId,_tmpCategoryId,_tmpBody,_tmpAuthorName,_tmpCategoryName,_tmpAuthorImage,_tmpTags,_tmpRelated,_tmpOrderIndex,_tmpViewed,_tmpLastSeen);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setLastSeen(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Quote> search(final String query) {
    // SQLite's || joins the wildcards around the bound text, so "love" becomes the pattern %love%
    // and matches it anywhere in body. A % or _ inside the query also acts as a wildcard, and
    // SQLite's LIKE ignores case for ASCII letters by default.
    final String _sql = "SELECT * FROM quotes WHERE body LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query is bound as NULL; joining NULL yields NULL, LIKE NULL is never true, and the
    // method returns an empty list. An empty string instead gives %% and matches every non-null
    // body.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    db.assertNotMainThread();
    // Same thread check and cursor options as getByAuthor; the row mapping below is identical in
    // every list method.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The SQL has no ORDER BY, so the list follows whatever order SQLite scans the table in.
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quote _item;
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAuthorImage;
        if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
          _tmpAuthorImage = null;
        } else {
          _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelated)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelated);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final int _tmpViewed;
        _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfViewedAt);
        _item = new Quote(_tmpAuthorId,_tmpCategoryId,_tmpBody,_tmpAuthorName,_tmpCategoryName,_tmpAuthorImage,_tmpTags,_tmpRelated,_tmpOrderIndex,_tmpViewed,_tmpLastSeen);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setLastSeen(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Quote> getQuotesHistory() {
    // Selects only rows whose viewed is exactly 1, as set by updateViewedAt, newest viewed_at
    // first, and keeps at most five. Viewed times 100, 300, 200 and 400 would come back as 400,
    // 300, 200, 100; with more than five, the oldest drop out.
    final String _sql = "SELECT * FROM quotes WHERE viewed == 1 ORDER BY viewed_at DESC LIMIT 5";
    // The query has no placeholders, so the pool entry is acquired with zero arguments and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // getCount is at most five here because of the LIMIT.
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quote _item;
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAuthorImage;
        if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
          _tmpAuthorImage = null;
        } else {
          _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelated)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelated);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final int _tmpViewed;
        _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfViewedAt);
        _item = new Quote(_tmpAuthorId,_tmpCategoryId,_tmpBody,_tmpAuthorName,_tmpCategoryName,_tmpAuthorImage,_tmpTags,_tmpRelated,_tmpOrderIndex,_tmpViewed,_tmpLastSeen);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setLastSeen(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Quote getById(final long quoteId) {
    // Only the first matching row is read; if no row has this _id the method returns null, so
    // callers must check before using the result.
    final String _sql = "SELECT * FROM quotes WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quoteId);
    db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Declared final and assigned on both branches, so every path through the if sets it exactly
      // once.
      final Quote _result;
      // moveToFirst is false for an empty result, which leads to the null below; for a found row
      // it positions the cursor so the same getters as the list methods can be used.
      if(_cursor.moveToFirst()) {
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAuthorImage;
        if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
          _tmpAuthorImage = null;
        } else {
          _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelated)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelated);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final int _tmpViewed;
        _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfViewedAt);
        _result = new Quote(_tmpAuthorId,_tmpCategoryId,_tmpBody,_tmpAuthorName,_tmpCategoryName,_tmpAuthorImage,_tmpTags,_tmpRelated,_tmpOrderIndex,_tmpViewed,_tmpLastSeen);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setLastSeen(_tmpId);
      } else {
        // A missing id is not an error here; the cursor and query are still released by the
        // finally block.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the UPDATE text from insertionAdapter and returns the number of rows changed. Example: id 42 and viewedAt 1234 give "UPDATE
   * quotes SET viewed = 1, viewed_at = 1234 WHERE _id = 42".
   */
  @Override
  public int updateViewedAt(final long id, final long viewedAt) {
    // Checked before the shared statement is taken, so a failing check leaves nothing to release.
    db.assertNotMainThread();
    // Hands out the statement compiled from createQuery; it is returned through release in the
    // finally block so later calls can reuse it.
    final SupportSQLiteStatement _stmt = insertionAdapter.acquire();
    int _argIndex = 1;
    // Index 1 is the first placeholder in the text, viewed_at, so the time must be bound before
    // the id.
    _stmt.bindLong(_argIndex, viewedAt);
    _argIndex = 2;
    // Index 2 is the placeholder in the WHERE clause, matched against _id.
    _stmt.bindLong(_argIndex, id);
    // The single write is wrapped in a transaction so it commits as a unit through Room's handle.
    db.beginTransaction();
    try {
      // Returns the number of rows changed: 0 when no quote has this id, otherwise the count of
      // rows with that _id. viewed is set to 1 and viewed_at overwritten even if the quote was
      // already viewed.
      final int _result = _stmt.executeUpdateDelete();
      // Without this call endTransaction would roll back, and the caller would get a row count for
      // a change that was never saved.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; if executeUpdateDelete threw,
      // the change is rolled back. The statement is released only after the transaction closes.
      db.endTransaction();
      insertionAdapter.release(_stmt);
    }
  }

  @Override
  public List<Quote> getAll() {
    // No WHERE, ORDER BY or LIMIT: every row of the table is loaded into memory in SQLite's scan
    // order, so the list grows with the table.
    final String _sql = "SELECT * FROM quotes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Sized to the whole table; an empty table gives an empty list.
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quote _item;
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAuthorImage;
        if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
          _tmpAuthorImage = null;
        } else {
          _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelated)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelated);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final int _tmpViewed;
        _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfViewedAt);
        _item = new Quote(_tmpAuthorId,_tmpCategoryId,_tmpBody,_tmpAuthorName,_tmpCategoryName,_tmpAuthorImage,_tmpTags,_tmpRelated,_tmpOrderIndex,_tmpViewed,_tmpLastSeen);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setLastSeen(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Quote> getQuotesFrom(final long startId) {
    // Returns rows whose _id is at least startId, at most 150 of them. With startId 100, ids below
    // 100 are skipped; with no ORDER BY, which 150 rows are kept when more qualify depends on
    // SQLite's scan order.
    final String _sql = "SELECT * FROM quotes WHERE _id >= ? LIMIT 150";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // startId is bound as a long, so values beyond the range of stored ids simply match nothing
    // and give an empty list.
    _statement.bindLong(_argIndex, startId);
    db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quote _item;
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAuthorImage;
        if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
          _tmpAuthorImage = null;
        } else {
          _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelated)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelated);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final int _tmpViewed;
        _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfViewedAt);
        _item = new Quote(_tmpAuthorId,_tmpCategoryId,_tmpBody,_tmpAuthorName,_tmpCategoryName,_tmpAuthorImage,_tmpTags,_tmpRelated,_tmpOrderIndex,_tmpViewed,_tmpLastSeen);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setLastSeen(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Quote> getByCategory(final long categoryId) {
    // Works like getByAuthor but filters on category_id, again in ascending order_index.
    final String _sql = "SELECT * FROM quotes WHERE category_id = ? ORDER BY order_index";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    db.assertNotMainThread();
    // Same cursor handling as the other list methods; an unknown category gives an empty list.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quote _item;
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAuthorImage;
        if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
          _tmpAuthorImage = null;
        } else {
          _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelated)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelated);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final int _tmpViewed;
        _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfViewedAt);
        _item = new Quote(_tmpAuthorId,_tmpCategoryId,_tmpBody,_tmpAuthorName,_tmpCategoryName,_tmpAuthorImage,_tmpTags,_tmpRelated,_tmpOrderIndex,_tmpViewed,_tmpLastSeen);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setLastSeen(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Quote> getByIds(final List<Long> quoteIds) {
    // The SQL is built per call because the number of placeholders depends on the size of the id
    // list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM quotes WHERE _id IN(");
    // quoteIds must not be null, since size() is called on it directly before any query runs.
    final int _inputSize = quoteIds.size();
    // For ids [3, 7] this appends "?,?", giving "SELECT * FROM quotes WHERE _id IN(?,?) ORDER BY
    // order_index". An empty list gives "IN()" with no arguments, which SQLite accepts and which
    // matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The result follows order_index, not the order of the input list; an id given twice still
    // yields its row once, since IN only tests membership.
    _stringBuilder.append(") ORDER BY order_index");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the count is just the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are filled in list order starting at index 1, one per element.
    for (Long _item : quoteIds) {
      if (_item == null) {
        // A null element is bound as NULL; _id IN (NULL) is never true, so it matches no row and
        // does not fail.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Holds at most one entry per distinct matching id, whatever the length of the input list.
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quote _item_1;
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAuthorImage;
        if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
          _tmpAuthorImage = null;
        } else {
          _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelated)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelated);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final int _tmpViewed;
        _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
        final long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfViewedAt);
        _item_1 = new Quote(_tmpAuthorId,_tmpCategoryId,_tmpBody,_tmpAuthorName,_tmpCategoryName,_tmpAuthorImage,_tmpTags,_tmpRelated,_tmpOrderIndex,_tmpViewed,_tmpLastSeen);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setLastSeen(_tmpId);
        _result.add(_item_1);
      }
      // Ids with no row in the table are simply absent, so the list can be shorter than quoteIds.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
