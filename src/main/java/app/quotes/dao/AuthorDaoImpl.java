/*
 * Runs the author read queries on a Room database and turns each result row into an Author or a
 * String. Every method follows the same order: acquire a pooled statement, bind any arguments,
 * check that it is not on the main thread, run the query, map rows while the cursor is open, and
 * in finally close the cursor and release the statement. Row mapping reads each text column as
 * null when it is NULL, builds the Author from the six text fields, then sets id from _id.
 */
package app.quotes.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AuthorDaoImpl implements AuthorDao {
  /**
   * The database every query runs against, shared by all methods and set only in the constructor.
   */
  private final RoomDatabase __db;


  public AuthorDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * No ORDER BY here, unlike getAllAuthors and findAuthors, so the order of names is not defined.
   */
  @Override
  public List<String> getAuthorNames() {
    final String _sql = "SELECT name FROM authors";
    // The second argument is the number of ? placeholders: 0 here, 1 in the queries that bind a
    // value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when called on the main thread, unless the database allows main-thread queries, and
    // does so before any database work is done.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is pre-sized to the row count, and the list fills one entry per row in cursor
      // order.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL name becomes a null entry rather than being skipped, so the list size always
        // equals the number of rows.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit path, including an exception thrown while reading rows, so the cursor
      // is closed and the statement released once per call.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Author> findAuthors(final String name) {
    // The bound text is wrapped in % on both sides, so it matches anywhere in the name. Binding
    // "ann" gives the pattern %ann%, which matches Joanne and Annabel, because SQLite's LIKE
    // ignores ASCII case by default.
    final String _sql = "SELECT * FROM authors WHERE name LIKE '%' || ? || '%' ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL, and concatenating NULL yields NULL; LIKE NULL matches no
    // row, so findAuthors(null) returns an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query, not per row; getColumnIndexOrThrow throws
      // before any row is read if the result lacks one of these columns.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDied = CursorUtil.getColumnIndexOrThrow(_cursor, "died");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<Author> _result = new ArrayList<Author>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Author _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpBorn;
        if (_cursor.isNull(_cursorIndexOfBorn)) {
          _tmpBorn = null;
        } else {
          _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        }
        final String _tmpDied;
        if (_cursor.isNull(_cursorIndexOfDied)) {
          _tmpDied = null;
        } else {
          _tmpDied = _cursor.getString(_cursorIndexOfDied);
        }
        final String _tmpBio;
        if (_cursor.isNull(_cursorIndexOfBio)) {
          _tmpBio = null;
        } else {
          _tmpBio = _cursor.getString(_cursorIndexOfBio);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        // The argument order must match Author(name, url, born, died, bio, image); swapping two
        // String arguments still compiles but stores values in the wrong fields.
        _item = new Author(_tmpName,_tmpUrl,_tmpBorn,_tmpDied,_tmpBio,_tmpImage);
        // id is not a constructor argument, so it is set after construction; _id is read as a
        // primitive long, with no null check unlike the text columns.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Author getAuthor(final long id) {
    final String _sql = "SELECT * FROM authors WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as an integer parameter, so there is no null branch as in the text search.
    _statement.bindLong(_argIndex, id);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDied = CursorUtil.getColumnIndexOrThrow(_cursor, "died");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final Author _result;
      // Only the first matching row is read; any further rows with the same _id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpBorn;
        if (_cursor.isNull(_cursorIndexOfBorn)) {
          _tmpBorn = null;
        } else {
          _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        }
        final String _tmpDied;
        if (_cursor.isNull(_cursorIndexOfDied)) {
          _tmpDied = null;
        } else {
          _tmpDied = _cursor.getString(_cursorIndexOfDied);
        }
        final String _tmpBio;
        if (_cursor.isNull(_cursorIndexOfBio)) {
          _tmpBio = null;
        } else {
          _tmpBio = _cursor.getString(_cursorIndexOfBio);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result = new Author(_tmpName,_tmpUrl,_tmpBorn,_tmpDied,_tmpBio,_tmpImage);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // no row with this id
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Author> getAllAuthors() {
    // Same row mapping as findAuthors, over every row, sorted by name.
    final String _sql = "SELECT * FROM authors ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDied = CursorUtil.getColumnIndexOrThrow(_cursor, "died");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // When the table is empty the loop never runs and an empty list is returned, not null.
      final List<Author> _result = new ArrayList<Author>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Author _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpBorn;
        if (_cursor.isNull(_cursorIndexOfBorn)) {
          _tmpBorn = null;
        } else {
          _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        }
        final String _tmpDied;
        if (_cursor.isNull(_cursorIndexOfDied)) {
          _tmpDied = null;
        } else {
          _tmpDied = _cursor.getString(_cursorIndexOfDied);
        }
        final String _tmpBio;
        if (_cursor.isNull(_cursorIndexOfBio)) {
          _tmpBio = null;
        } else {
          _tmpBio = _cursor.getString(_cursorIndexOfBio);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item = new Author(_tmpName,_tmpUrl,_tmpBorn,_tmpDied,_tmpBio,_tmpImage);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every mapped column is read as String or long, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
