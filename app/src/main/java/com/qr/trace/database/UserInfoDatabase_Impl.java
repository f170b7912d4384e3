/*
 * Concrete Room database behind UserInfoDatabase. It creates and checks the USERINFO and HOME
 * tables, opens SQLite through the configured helper factory, tracks changes to both tables and
 * hands out one instance of each DAO. Room calls createOpenHelper and createInvalidationTracker
 * while building the database. The open callback then creates the tables in a fresh file,
 * validates their shape on each open, and records the open database for the tracker.
 */
package com.qr.trace.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.qr.trace.database.dao.IHomeDao;
import com.qr.trace.database.dao.IHomeDao_Impl;
import com.qr.trace.database.dao.IUserInfoDao;
import com.qr.trace.database.dao.IUserInfoDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Written in the shape room-compiler 2.3 generates; Room finds it by name (UserInfoDatabase + "_Impl"). */
public final class UserInfoDatabase_Impl extends UserInfoDatabase {
  /**
   * Created lazily by getUserInfoDao. The field is volatile so that the unlocked first check sees
   * a fully built DAO.
   */
  private volatile IUserInfoDao _iUserInfoDao;

  private volatile IHomeDao _iHomeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version in the @Database annotation. RoomOpenHelper compares
    // it with the file's stored version to decide whether to create the tables, migrate or simply
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types follow UserInfoEntity: its long and int fields become INTEGER NOT NULL,
        // its strings become nullable TEXT, and phone is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `USERINFO` (`phone` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `level` INTEGER NOT NULL, `expire_time` TEXT, `level_text` TEXT, `token` TEXT, `is_weixin` INTEGER NOT NULL, PRIMARY KEY(`phone`))");
        // id autoincrements, so each inserted HomeEntity whose id is 0 gets a new row id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HOME` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT, `bannerJson` TEXT, `attentionFriendsJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that is checked again on open, so a file written with a
        // different schema is detected instead of being read.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04c56348911499e7357cf686b6e1e590')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `USERINFO`");
        _db.execSQL("DROP TABLE IF EXISTS `HOME`");
        // Registered callbacks learn of the destructive migration only after both tables have been
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is recorded first, then the tracker sets up change tracking on it, and
        // only then do user callbacks run, so they see a ready database.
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
        // Removes Room's full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns for USERINFO. Each Column gives the name, type, NOT NULL flag and
        // primary-key position, where 1 marks phone as the first key column and 0 marks a non-key
        // column.
        final HashMap<String, TableInfo.Column> _columnsUSERINFO = new HashMap<String, TableInfo.Column>(8);
        _columnsUSERINFO.put("phone", new TableInfo.Column("phone", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERINFO.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERINFO.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERINFO.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERINFO.put("expire_time", new TableInfo.Column("expire_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERINFO.put("level_text", new TableInfo.Column("level_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERINFO.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERINFO.put("is_weixin", new TableInfo.Column("is_weixin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUSERINFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUSERINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUSERINFO = new TableInfo("USERINFO", _columnsUSERINFO, _foreignKeysUSERINFO, _indicesUSERINFO);
        // TableInfo.read takes the live table's shape from SQLite. Any difference in columns,
        // foreign keys or indices fails validation, opening then fails, and the message shows the
        // expected and found shapes.
        final TableInfo _existingUSERINFO = TableInfo.read(_db, "USERINFO");
        if (! _infoUSERINFO.equals(_existingUSERINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "USERINFO(com.qr.trace.database.bean.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUSERINFO + "\n"
                  + " Found:\n" + _existingUSERINFO);
        }
        final HashMap<String, TableInfo.Column> _columnsHOME = new HashMap<String, TableInfo.Column>(4);
        _columnsHOME.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOME.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOME.put("bannerJson", new TableInfo.Column("bannerJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOME.put("attentionFriendsJson", new TableInfo.Column("attentionFriendsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHOME = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHOME = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHOME = new TableInfo("HOME", _columnsHOME, _foreignKeysHOME, _indicesHOME);
        final TableInfo _existingHOME = TableInfo.read(_db, "HOME");
        if (! _infoHOME.equals(_existingHOME)) {
          return new RoomOpenHelper.ValidationResult(false, "HOME(com.qr.trace.database.bean.HomeEntity).\n"
                  + " Expected:\n" + _infoHOME + "\n"
                  + " Found:\n" + _existingHOME);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "04c56348911499e7357cf686b6e1e590", "9a3d4c1f7e2b86a05d4e3c2b1a0f9e8d");
    // The open helper is built from Room's configuration, the database name and this callback,
    // using whatever factory the builder was given.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow or view tables, the tracker watches only USERINFO and HOME and reports writes
    // to either one to their observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "USERINFO","HOME");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built, which UserInfoDatabase does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes run in one transaction, so either both tables are emptied or neither is.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `USERINFO`");
      _db.execSQL("DELETE FROM `HOME`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint and then VACUUM shrink the file. VACUUM is
      // skipped while an enclosing transaction is open, because SQLite rejects it inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs type converters, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IUserInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(IHomeDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public IUserInfoDao getUserInfoDao() {
    // Double-checked: the unlocked read serves the common case, and the locked recheck keeps two
    // threads from creating two DAOs.
    if (_iUserInfoDao != null) {
      return _iUserInfoDao;
    } else {
      synchronized(this) {
        if(_iUserInfoDao == null) {
          _iUserInfoDao = new IUserInfoDao_Impl(this);
        }
        return _iUserInfoDao;
      }
    }
  }

  @Override
  public IHomeDao getHomeDao() {
    // Uses the same lazy, once-only creation as getUserInfoDao.
    if (_iHomeDao != null) {
      return _iHomeDao;
    } else {
      synchronized(this) {
        if(_iHomeDao == null) {
          _iHomeDao = new IHomeDao_Impl(this);
        }
        return _iHomeDao;
      }
    }
  }
}
