/*
 * Supplies Room's generated plumbing for the app database. It opens the SQLite file at schema
 * version 3 and creates or drops two tables. On each open it checks that the stored shape of both
 * tables matches what the entities expect, and it hands out one shared instance of each DAO. Room
 * calls createOpenHelper and createInvalidationTracker while building the database, and the
 * delegate callbacks then run as SQLite creates, migrates or opens the file. The two DAO fields
 * are the only state kept here, filled lazily under a lock on this object.
 */
package app.clean.ui;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Created on the first call to fileInfoDao(); volatile so a thread taking the unlocked fast path
   * sees a fully built instance.
   */
  public volatile FileInfoDao _fileInfoDao;

  /**
   * Filled by redPacketDao() in the same lazy way as _fileInfoDao.
   */
  public volatile RedPacketDao _redPacketDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) sets schema version 3. The two strings after the delegate are the identity and
    // legacy hashes, which RoomOpenHelper compares with the hash stored in the file to catch a
    // schema that changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Six statements build the whole schema on an empty file; Room runs them before the
        // delegate's onCreate, so callbacks already find the tables.
        _db.execSQL(StringCipher.decrypt(""));
        _db.execSQL(StringCipher.decrypt(""));
        _db.execSQL(StringCipher.decrypt(""));
        _db.execSQL(StringCipher.decrypt(""));
        _db.execSQL(StringCipher.decrypt(""));
        _db.execSQL(StringCipher.decrypt(""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room falls back to a destructive migration: the tables are dropped first, then
        // each registered callback is told through onDestructiveMigration.
        _db.execSQL(StringCipher.decrypt(""));
        _db.execSQL(StringCipher.decrypt(""));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both work against the open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Triggers that keep FTS tables in sync are removed before any migration step runs, so
        // migrations can alter the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the first table: four columns, each given as name, type, notNull and
        // primary-key position. The first is the primary key (position 1) and not null, the second
        // and third may be null, and the fourth is not null; there is one non-unique index and no
        // foreign keys.
        final HashMap<String, TableInfo.Column> _columnsFileInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsFileInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfo = new HashSet<TableInfo.Index>(1);
        _indicesFileInfo.add(new TableInfo.Index(StringCipher.decrypt(""), false, Arrays.asList(StringCipher.decrypt(""))));
        final TableInfo _infoFileInfo = new TableInfo(StringCipher.decrypt(""), _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
        // TableInfo.read inspects the live file. Any difference in columns, index or keys makes
        // equals false, and the check stops here with the expected and found shapes in one
        // message, so the second table is never examined.
        final TableInfo _existingFileInfo = TableInfo.read(_db, StringCipher.decrypt(""));
        if (! _infoFileInfo.equals(_existingFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, StringCipher.decrypt("") + _infoFileInfo + StringCipher.decrypt("") + _existingFileInfo);
        }
        // Second table, same scheme: eight columns with the first as primary key, the second and
        // third nullable, the other five not null, and one non-unique index.
        final HashMap<String, TableInfo.Column> _columnsRedPacketInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsRedPacketInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPacketInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPacketInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPacketInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPacketInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPacketInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPacketInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPacketInfo.put(StringCipher.decrypt(""), new TableInfo.Column(StringCipher.decrypt(""), StringCipher.decrypt(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRedPacketInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRedPacketInfo = new HashSet<TableInfo.Index>(1);
        _indicesRedPacketInfo.add(new TableInfo.Index(StringCipher.decrypt(""), false, Arrays.asList(StringCipher.decrypt(""))));
        final TableInfo _infoRedPacketInfo = new TableInfo(StringCipher.decrypt(""), _columnsRedPacketInfo, _foreignKeysRedPacketInfo, _indicesRedPacketInfo);
        final TableInfo _existingRedPacketInfo = TableInfo.read(_db, StringCipher.decrypt(""));
        if (! _infoRedPacketInfo.equals(_existingRedPacketInfo)) {
          return new RoomOpenHelper.ValidationResult(false, StringCipher.decrypt("") + _infoRedPacketInfo + StringCipher.decrypt("") + _existingRedPacketInfo);
        }
        // Reached only when both tables match; for a false result Room refuses to open the
        // database and reports the message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringCipher.decrypt(""), StringCipher.decrypt(""));
    // The helper takes its context and file name from the Room configuration and uses the
    // RoomOpenHelper above as its callback, so SQLite's create, upgrade and open events reach the
    // delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, meaning no FTS shadow tables and no views; the two name strings are the
    // tables whose changes the tracker reports.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringCipher.decrypt(""),StringCipher.decrypt(""));
  }

  @Override
  public void clearAllTables() {
    // Clearing does disk I/O, so it refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so neither table is emptied without the other.
      _db.execSQL(StringCipher.decrypt(""));
      _db.execSQL(StringCipher.decrypt(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query(StringCipher.decrypt("")).close();
      // Runs after endTransaction even if a delete failed, and only when no transaction is still
      // open on this connection, such as an outer one begun by the caller.
      if (!_db.inTransaction()) {
        _db.execSQL(StringCipher.decrypt(""));
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RedPacketDao.class, RedPacketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileInfoDao.class, FileInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FileInfoDao fileInfoDao() {
    // Fast path without locking once the DAO exists; inside the lock the null test repeats, so two
    // racing threads still create only one instance.
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDao_Impl(this);
        }
        return _fileInfoDao;
      }
    }
  }

  @Override
  public RedPacketDao redPacketDao() {
    // Same double-checked creation as fileInfoDao(), sharing the lock on this object.
    if (_redPacketDao != null) {
      return _redPacketDao;
    } else {
      synchronized(this) {
        if(_redPacketDao == null) {
          _redPacketDao = new RedPacketDao_Impl(this);
        }
        return _redPacketDao;
      }
    }
  }

  // Empty counting loops chained together; they have no effect.
  public void spinLevel3() {
    for (int i = 0; i < 79; i++) {}
    spinLevel2();
  }

  public void spinLevel1Twice() {
    spinLevel1();
    for (int i = 0; i < 17; i++) {}
    spinLevel1();
  }

  public void spinLevel1() {
    for (int i = 0; i < 99; i++) {}
    spinBase();
  }

  public void spinLevel2() {
    for (int i = 0; i < 64; i++) {}
    spinLevel1();
  }

  public void spinBaseThenLoop() {
    spinBase();
    for (int i = 0; i < 62; i++) {}
  }

  public void spinBase() {
    for (int i = 0; i < 85; i++) {}
  }
}
