/*
 * Stores and reads FileInfo rows in a Room database through the FileInfoDao interface. The
 * constructor builds four reusable statement helpers on the shared RoomDatabase: one for inserts,
 * one for deletes, one for updates and one shared statement used by deleteOldData. Each write
 * method runs inside a transaction that is committed only when no exception escapes. Read methods
 * bind their arguments to a pooled RoomSQLiteQuery and walk the cursor into new FileInfo objects
 * or a single long, closing the cursor and returning the query to the pool in a finally block. All
 * SQL text and column names are produced at run time by StringCipher.decrypt.
 */
package app.clean.ui;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set once in the constructor, so the statement helpers live as long as
 * the DAO and are reused by every call on it.
 */
public final class FileInfoDao_Impl implements FileInfoDao {
  /**
   * Database that every helper and query runs against; its beginTransaction,
   * setTransactionSuccessful and endTransaction calls bracket each write method.
   */
  public final RoomDatabase __db;

  /**
   * Reused for every insert; given a list, it binds and executes one element at a time inside the
   * transaction opened by insertFileInfo.
   */
  public final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;

  /**
   * Used by deleteData; its bind step writes only the id of each element.
   */
  public final EntityDeletionOrUpdateAdapter<FileInfo> __deletionAdapterOfFileInfo;

  /**
   * Used by updateFileInfo; its bind step writes all eight fields and then the id again.
   */
  public final EntityDeletionOrUpdateAdapter<FileInfo> __updateAdapterOfFileInfo;

  /**
   * Statement compiled once and lent out through acquire and release, so repeated deleteOldData
   * calls can reuse the same compiled statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOldData;

  public FileInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileInfo = new EntityInsertionAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        return StringCipher.decrypt("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        // Parameter positions must match the placeholder order in the insert text: 1 id, 2 name, 3
        // path, 4 size, 5 lastModified, 6 fileType, 7 cleanType, 8 updateDataTime.
        stmt.bindLong(1, value.getId());
        // A null name or path is written with bindNull, so bindString is only ever called with a
        // non-null value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        stmt.bindLong(4, value.getSize());
        stmt.bindLong(5, value.getLastModified());
        stmt.bindLong(6, value.getFileType());
        stmt.bindLong(7, value.getCleanType());
        stmt.bindLong(8, value.getUpdateDataTime());
      }
    };
    this.__deletionAdapterOfFileInfo = new EntityDeletionOrUpdateAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        return StringCipher.decrypt("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        // Only the id is bound, so the other fields of the passed object have no effect on the
        // delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFileInfo = new EntityDeletionOrUpdateAdapter<FileInfo>(__db) {
      @Override
      public String createQuery() {
        return StringCipher.decrypt("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileInfo value) {
        // Positions 1 to 8 use the same order as the insert adapter, so a change to the column
        // list must be made in both bind methods.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        stmt.bindLong(4, value.getSize());
        stmt.bindLong(5, value.getLastModified());
        stmt.bindLong(6, value.getFileType());
        stmt.bindLong(7, value.getCleanType());
        stmt.bindLong(8, value.getUpdateDataTime());
        // The id is bound a second time at position 9, after the eight column values, so the
        // statement text must have nine placeholders with the id last.
        stmt.bindLong(9, value.getId());
      }
    };
    // Compiled on first acquire and then reused; deleteOldData binds two values to it before each
    // run.
    this.__preparedStmtOfDeleteOldData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringCipher.decrypt("");
        final String _query = StringCipher.decrypt("" +
                "");
        return _query;
      }
    };
  }

  @Override
  public void insertFileInfo(List<FileInfo> list) {
    // Room's guard, run before the database is touched; every public query and write method here
    // starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are inserted in turn; if one fails, the exception skips setTransactionSuccessful,
      // so endTransaction rolls back the rows already inserted from this list. An empty list
      // commits an empty transaction.
      __insertionAdapterOfFileInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData(List<FileInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and returns the total count of affected
      // rows, which this method discards.
      __deletionAdapterOfFileInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFileInfo(List<FileInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As in deleteData, a failure part way through the list skips setTransactionSuccessful and
      // rolls back every change made by this call.
      __updateAdapterOfFileInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldData(int cleanType, long deleteTime) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and is handed back in the
    // finally block after endTransaction, so a failed delete still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldData.acquire();
    // cleanType is widened from int to long; position 1 takes cleanType and position 2 takes
    // deleteTime, so swapping the arguments changes which values the statement compares.
    _stmt.bindLong(1, cleanType);
    _stmt.bindLong(2, deleteTime);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, which is not passed back to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldData.release(_stmt);
    }
  }

  @Override
  public List<FileInfo> getAllData() {
    StringCipher.decrypt("");
    final String _sql = StringCipher.decrypt("");
    // No argument slots are reserved because this query binds nothing; the pooled query object is
    // returned by the release call in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first and null means no cancellation
    // signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on column order in the result; a
      // missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfCleanType = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfUpdateDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      // Capacity comes from the row count; a query with no rows returns an empty list, never null.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileInfo _item;
        _item = new FileInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // isNull is checked first so a NULL column becomes a null name instead of going through
        // getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.setPath(null);
        } else {
          _item.setPath(_cursor.getString(_cursorIndexOfPath));
        }
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setFileType(_cursor.getInt(_cursorIndexOfFileType));
        _item.setCleanType(_cursor.getInt(_cursorIndexOfCleanType));
        _item.setUpdateDataTime(_cursor.getLong(_cursorIndexOfUpdateDataTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on success and on any
      // exception thrown while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileInfo> getDataByCleanPath(String path) {
    StringCipher.decrypt("");
    final String _sql = StringCipher.decrypt("" +
            "");
    // One argument slot is reserved, filled by path at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null path is bound as SQL NULL instead of being passed to bindString.
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name column lookup and row mapping as getAllData; a change to FileInfo's columns
      // has to be repeated in each of the four list queries.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfCleanType = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfUpdateDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileInfo _item;
        _item = new FileInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.setPath(null);
        } else {
          _item.setPath(_cursor.getString(_cursorIndexOfPath));
        }
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setFileType(_cursor.getInt(_cursorIndexOfFileType));
        _item.setCleanType(_cursor.getInt(_cursorIndexOfCleanType));
        _item.setUpdateDataTime(_cursor.getLong(_cursorIndexOfUpdateDataTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileInfo> getDataByCleanType(int cleanType) {
    StringCipher.decrypt("");
    final String _sql = StringCipher.decrypt("" +
            "");
    // One argument slot is reserved, filled by cleanType widened to long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, cleanType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfCleanType = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfUpdateDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileInfo _item;
        _item = new FileInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.setPath(null);
        } else {
          _item.setPath(_cursor.getString(_cursorIndexOfPath));
        }
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setFileType(_cursor.getInt(_cursorIndexOfFileType));
        _item.setCleanType(_cursor.getInt(_cursorIndexOfCleanType));
        _item.setUpdateDataTime(_cursor.getLong(_cursorIndexOfUpdateDataTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileInfo> getDataByCleanTypes(int typeOne, int typeTwo, int typeThree,
      int typeFour, int typeFive) {
    StringCipher.decrypt("");
    final String _sql = StringCipher.decrypt("" +
            "");
    // Five argument slots are reserved; the five types fill positions 1 to 5 in argument order, so
    // the query text must have exactly five placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, typeOne);
    _statement.bindLong(2, typeTwo);
    _statement.bindLong(3, typeThree);
    _statement.bindLong(4, typeFour);
    _statement.bindLong(5, typeFive);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfCleanType = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final int _cursorIndexOfUpdateDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringCipher.decrypt(""));
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileInfo _item;
        _item = new FileInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.setPath(null);
        } else {
          _item.setPath(_cursor.getString(_cursorIndexOfPath));
        }
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setFileType(_cursor.getInt(_cursorIndexOfFileType));
        _item.setCleanType(_cursor.getInt(_cursorIndexOfCleanType));
        _item.setUpdateDataTime(_cursor.getLong(_cursorIndexOfUpdateDataTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getDataSize(int fileType) {
    StringCipher.decrypt("");
    final String _sql = StringCipher.decrypt("");
    // One slot is reserved for fileType; the result is a single value, not a list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, fileType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Only the first column of the first row is read, and a result with no rows yields 0. For
      // example, a single row holding 2048 in its first column returns 2048.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getDataSize(int fileType, int typeOne) {
    StringCipher.decrypt("");
    final String _sql = StringCipher.decrypt("");
    // Two slots are reserved: fileType at position 1 and typeOne at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, fileType);
    _statement.bindLong(2, typeOne);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Same first-row, first-column read as the one-argument overload, with 0 when no row comes
      // back.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getDataSize(int fileType, int typeOne, int typeTwo, int typeThree) {
    StringCipher.decrypt("");
    final String _sql = StringCipher.decrypt("");
    // Four slots are reserved, filled in argument order: fileType, typeOne, typeTwo, typeThree.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, fileType);
    _statement.bindLong(2, typeOne);
    _statement.bindLong(3, typeTwo);
    _statement.bindLong(4, typeThree);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getDataSize(int fileType, int typeOne, int typeTwo, int typeThree, int typeFour) {
    StringCipher.decrypt("");
    final String _sql = StringCipher.decrypt("");
    // Five slots are reserved, filled in argument order: fileType, then typeOne through typeFour.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, fileType);
    _statement.bindLong(2, typeOne);
    _statement.bindLong(3, typeTwo);
    _statement.bindLong(4, typeThree);
    _statement.bindLong(5, typeFour);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room asks for this list to learn which type converter classes the DAO needs; the empty list
   * means it needs none.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Empty loop with no effect.
  public void spinWait() {
    for (int i = 0; i < 8; i++) {
    }
  }

  // Calls spinWait around an empty loop; has no effect.
  public void idleSpin() {
    spinWait();
    for (int i = 0; i < 95; i++) {
    }
    spinWait();
  }
}
