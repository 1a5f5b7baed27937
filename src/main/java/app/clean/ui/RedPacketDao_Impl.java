/*
 * Implements RedPacketDao over a RoomDatabase. Every write runs inside a transaction that commits
 * only if the adapter or statement call returns without throwing. Every read acquires a
 * RoomSQLiteQuery and binds its arguments, and every read except the count maps cursor rows into
 * RedPacketRecord objects field by field. The constructor builds four reusable adapters and
 * statements whose SQL text comes from DecryptUtils.decrypt, and their bind methods fill
 * placeholders by position. Flowable reads wrap the mapping in a Callable that RxRoom runs again
 * whenever the named tables change, while array reads run once on the calling thread and release
 * their query at once.
 */
package app.clean.ui;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RedPacketDao_Impl implements RedPacketDao {
    // Shared by every method here: all writes, reads and transaction calls go through this
    // database.
    public final RoomDatabase __db;

    // Used by both insert methods; binds all four columns of a record by position.
    public final EntityInsertionAdapter<RedPacketRecord> __insertionAdapterOfRedPacket;

    // Used by both delete methods; binds only the record's id, so rows are matched by id alone.
    public final EntityDeletionOrUpdateAdapter<RedPacketRecord> __deletionAdapterOfRedPacket;

    // Used by both update methods; binds the four new column values, then the id again to pick the
    // row.
    public final EntityDeletionOrUpdateAdapter<RedPacketRecord> __updateAdapterOfRedPacket;

    // One compiled statement that deleteAll borrows with acquire and hands back with release.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RedPacketDao_Impl(RoomDatabase __db) {
        super();
        this.__db = __db;
        // Each createQuery supplies its SQL through DecryptUtils.decrypt. The bind methods below
        // assume its placeholders come in the order they fill them.
        this.__insertionAdapterOfRedPacket = new EntityInsertionAdapter<RedPacketRecord>(__db) {
            @Override
            public String createQuery() {
                return DecryptUtils.decrypt("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RedPacketRecord value) {
                // Positions 1 to 4 are id, fromPlatform, fromUser, dateTime. Reordering these
                // binds without changing the SQL would write values into the wrong columns.
                stmt.bindLong(1, value.id);
                // bindString does not accept null, so a null string field is stored as SQL NULL.
                if (value.fromPlatform == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.fromPlatform);
                }
                if (value.fromUser == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.fromUser);
                }
                stmt.bindLong(4, value.dateTime);
            }
        };
        this.__deletionAdapterOfRedPacket = new EntityDeletionOrUpdateAdapter<RedPacketRecord>(__db) {
            @Override
            public String createQuery() {
                return DecryptUtils.decrypt("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RedPacketRecord value) {
                // The id is the only value bound, so the delete can match on nothing but the
                // record's id.
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfRedPacket = new EntityDeletionOrUpdateAdapter<RedPacketRecord>(__db) {
            @Override
            public String createQuery() {
                return DecryptUtils.decrypt("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RedPacketRecord value) {
                // Positions 1 to 4 carry the new values in the same order as the insertion
                // adapter.
                stmt.bindLong(1, value.id);
                if (value.fromPlatform == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.fromPlatform);
                }
                if (value.fromUser == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.fromUser);
                }
                stmt.bindLong(4, value.dateTime);
                // Position 5 repeats the id to choose the row. Since position 1 writes that same
                // id, an update never changes a row's id.
                stmt.bindLong(5, value.id);
            }
        };
        // Room compiles this once and hands the same statement out from acquire while it is not
        // already in use.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                DecryptUtils.decrypt("");
                final String _query = DecryptUtils.decrypt("");
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        // Room's check against calling this blocking method from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the shared statement goes back for reuse even when the delete
            // fails.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insertRedPacket(RedPacketRecord redPacketRecord) {
        // Same guard, transaction and commit pattern as deleteAll, without a shared statement.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert binds the record through the insertion adapter and runs its SQL, so the
            // conflict handling comes from that SQL.
            __insertionAdapterOfRedPacket.insert(redPacketRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertRedPackets(RedPacketRecord... redPacketRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All records go in one transaction, so a failure on any of them rolls back the whole
            // batch.
            __insertionAdapterOfRedPacket.insert(redPacketRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateRedPacket(RedPacketRecord redPacketRecord) {
        __db.assertNotSuspendingTransaction();
        // Starts at 0 so a failed handle leaves nothing counted.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns how many rows this record changed: 0 when no row had its id.
            _total += __updateAdapterOfRedPacket.handle(redPacketRecord);
            __db.setTransactionSuccessful();
            // Returning from inside try still runs finally. The transaction was marked successful
            // first, so endTransaction commits it.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Empty busy loop with no effect.
    public void delayBriefly() {
        for (int i = 0; i < 60; i++) {
        }
    }

    @Override
    public int updateRedPackets(RedPacketRecord... redPacketRecord) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per record and sums the counts. For three
            // records of which only two ids are stored, the result is 2.
            _total += __updateAdapterOfRedPacket.handleMultiple(redPacketRecord);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Empty busy loops with no effect.
    public void delayThenSpin() {
        delayBriefly();
        for (int i = 0; i < 58; i++) {
        }
    }

    @Override
    public void deleteRedPacket(RedPacketRecord redPacketRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count from handle is dropped, so deleting a record that is not stored passes
            // silently.
            __deletionAdapterOfRedPacket.handle(redPacketRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRedPackets(RedPacketRecord... records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every record is deleted by id within one transaction, and a failure rolls back all
            // of them.
            __deletionAdapterOfRedPacket.handleMultiple(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Reactive read. The statement is built and bound once here and then reused for every
    // emission.
    @Override
    public Flowable<List<RedPacketRecord>> loadRedPackets() {
        DecryptUtils.decrypt("");
        final String _sql = DecryptUtils.decrypt("");
        // The second argument is the number of bind arguments. This query takes none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom runs the Callable on subscription and again whenever a table named in the array
        // changes, emitting a fresh list each time. The false means the read is not wrapped in a
        // transaction.
        return RxRoom.createFlowable(__db, false, new String[]{DecryptUtils.decrypt("")}, new Callable<List<RedPacketRecord>>() {
            @Override
            public List<RedPacketRecord> call() throws Exception {
                // Runs the same query object on every emission, so its bound values stay as they
                // were when the Flowable was made.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run. getColumnIndexOrThrow
                    // fails the emission if a name is absent from the result.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final int _cursorIndexOfFromPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    // Sized to the row count, so the list does not grow while it fills.
                    final List<RedPacketRecord> _result = new ArrayList<RedPacketRecord>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RedPacketRecord _item;
                        _item = new RedPacketRecord();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        // A null column is copied as null instead of read, so NULL stays distinct
                        // from an empty string.
                        if (_cursor.isNull(_cursorIndexOfFromPlatform)) {
                            _item.fromPlatform = null;
                        } else {
                            _item.fromPlatform = _cursor.getString(_cursorIndexOfFromPlatform);
                        }
                        if (_cursor.isNull(_cursorIndexOfFromUser)) {
                            _item.fromUser = null;
                        } else {
                            _item.fromUser = _cursor.getString(_cursorIndexOfFromUser);
                        }
                        _item.dateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement goes back to Room's pool only when this Callable is finalized, because
            // each emission needs it until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<RedPacketRecord>> loadRedPacketsBy(int fromUser, int fromPlatform) {
        DecryptUtils.decrypt("");
        final String _sql = DecryptUtils.decrypt("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Binds position 1 to fromUser and position 2 to fromPlatform. Swapping the arguments at
        // the call site swaps the filters.
        _statement.bindLong(1, fromUser);
        _statement.bindLong(2, fromPlatform);
        return RxRoom.createFlowable(__db, false, new String[]{DecryptUtils.decrypt("")}, new Callable<List<RedPacketRecord>>() {
            @Override
            public List<RedPacketRecord> call() throws Exception {
                // Every run uses the two values captured when loadRedPacketsBy was called.
                // Filtering by other values needs a new Flowable.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final int _cursorIndexOfFromPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final List<RedPacketRecord> _result = new ArrayList<RedPacketRecord>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RedPacketRecord _item;
                        _item = new RedPacketRecord();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfFromPlatform)) {
                            _item.fromPlatform = null;
                        } else {
                            _item.fromPlatform = _cursor.getString(_cursorIndexOfFromPlatform);
                        }
                        if (_cursor.isNull(_cursorIndexOfFromUser)) {
                            _item.fromUser = null;
                        } else {
                            _item.fromUser = _cursor.getString(_cursorIndexOfFromUser);
                        }
                        _item.dateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<RedPacketRecord>> loadRedPacketsByFromUser(String fromUser) {
        DecryptUtils.decrypt("");
        final String _sql = DecryptUtils.decrypt("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null fromUser is bound as SQL NULL, since bindString does not accept null.
        if (fromUser == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fromUser);
        }
        return RxRoom.createFlowable(__db, false, new String[]{DecryptUtils.decrypt("")}, new Callable<List<RedPacketRecord>>() {
            @Override
            public List<RedPacketRecord> call() throws Exception {
                // Each emission runs with the fromUser captured at creation.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final int _cursorIndexOfFromPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
                    final List<RedPacketRecord> _result = new ArrayList<RedPacketRecord>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RedPacketRecord _item;
                        _item = new RedPacketRecord();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfFromPlatform)) {
                            _item.fromPlatform = null;
                        } else {
                            _item.fromPlatform = _cursor.getString(_cursorIndexOfFromPlatform);
                        }
                        if (_cursor.isNull(_cursorIndexOfFromUser)) {
                            _item.fromUser = null;
                        } else {
                            _item.fromUser = _cursor.getString(_cursorIndexOfFromUser);
                        }
                        _item.dateTime = _cursor.getLong(_cursorIndexOfDateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<Integer> getRedPacketCount() {
        DecryptUtils.decrypt("");
        final String _sql = DecryptUtils.decrypt("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Emits the count again each time a listed table changes.
        return RxRoom.createFlowable(__db, false, new String[]{DecryptUtils.decrypt("")}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // moveToFirst is false only for an empty result, which yields null. A SQL NULL
                    // in column 0 also yields null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // getInt narrows the count to an int.
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking read. It runs once on the calling thread and frees everything before returning.
    @Override
    public RedPacketRecord[] loadAllRedPackets() {
        DecryptUtils.decrypt("");
        final String _sql = DecryptUtils.decrypt("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Checked after acquiring the statement; if it throws, the statement is not released.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            final int _cursorIndexOfFromPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            // Sized from getCount and filled through _index, so an empty result gives a
            // zero-length array, never null.
            final RedPacketRecord[] _result = new RedPacketRecord[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final RedPacketRecord _item;
                _item = new RedPacketRecord();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfFromPlatform)) {
                    _item.fromPlatform = null;
                } else {
                    _item.fromPlatform = _cursor.getString(_cursorIndexOfFromPlatform);
                }
                if (_cursor.isNull(_cursorIndexOfFromUser)) {
                    _item.fromUser = null;
                } else {
                    _item.fromUser = _cursor.getString(_cursorIndexOfFromUser);
                }
                _item.dateTime = _cursor.getLong(_cursorIndexOfDateTime);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the Flowable reads, the statement goes back to the pool as soon as this
            // single read ends.
            _statement.release();
        }
    }

    @Override
    public RedPacketRecord[] loadAllRedPacketsBy(int fromUser, int fromPlatform) {
        DecryptUtils.decrypt("");
        final String _sql = DecryptUtils.decrypt("");
        // Two bind slots, filled in the same fromUser, fromPlatform order as loadRedPacketsBy.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, fromUser);
        _statement.bindLong(2, fromPlatform);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            final int _cursorIndexOfFromPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            // The row count fixes the array length, and each row takes the next _index slot.
            final RedPacketRecord[] _result = new RedPacketRecord[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final RedPacketRecord _item;
                _item = new RedPacketRecord();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfFromPlatform)) {
                    _item.fromPlatform = null;
                } else {
                    _item.fromPlatform = _cursor.getString(_cursorIndexOfFromPlatform);
                }
                if (_cursor.isNull(_cursorIndexOfFromUser)) {
                    _item.fromUser = null;
                } else {
                    _item.fromUser = _cursor.getString(_cursorIndexOfFromUser);
                }
                _item.dateTime = _cursor.getLong(_cursorIndexOfDateTime);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor closes, in finally, so a failed mapping still returns the
            // statement.
            _statement.release();
        }
    }

    @Override
    public RedPacketRecord[] loadAllRedPacketsByFromUser(String fromUser) {
        DecryptUtils.decrypt("");
        final String _sql = DecryptUtils.decrypt("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument is bound as SQL NULL rather than passed to bindString.
        if (fromUser == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fromUser);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            final int _cursorIndexOfFromPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, DecryptUtils.decrypt(""));
            // An empty match gives an empty array, not null.
            final RedPacketRecord[] _result = new RedPacketRecord[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final RedPacketRecord _item;
                _item = new RedPacketRecord();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfFromPlatform)) {
                    _item.fromPlatform = null;
                } else {
                    _item.fromPlatform = _cursor.getString(_cursorIndexOfFromPlatform);
                }
                if (_cursor.isNull(_cursorIndexOfFromUser)) {
                    _item.fromUser = null;
                } else {
                    _item.fromUser = _cursor.getString(_cursorIndexOfFromUser);
                }
                _item.dateTime = _cursor.getLong(_cursorIndexOfDateTime);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released even if a column lookup throws.
            _statement.release();
        }
    }

    // Returns no converter classes. The mapping here reads and writes only int, long and String
    // values.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
