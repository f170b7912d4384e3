/*
 * Stores, changes, removes and reads USERINFO rows for the IUserInfoDao interface on a Room
 * database, with phone as the column that picks the row in deletes and updates. The constructor
 * builds insert, delete and update adapters, each pairing a fixed SQL statement with a bind method
 * that copies UserInfoEntity getters into numbered parameters. insertUser, deleteUser and
 * updateUser each run one adapter inside a transaction, so a failing statement is rolled back.
 * queryAll and queryUserById read rows back and rebuild entities through the eight-argument
 * constructor. The database handle and the three adapters are the only state, created once per
 * instance.
 */
package com.qr.trace.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qr.trace.database.bean.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

public final class IUserInfoDao_Impl implements IUserInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserInfoEntity;

  /**
   * Used only by deleteUser. It binds the phone alone, so the other fields of the passed entity
   * have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserInfoEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserInfoEntity;

  public IUserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoEntity = new EntityInsertionAdapter<UserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Unlike the HOME insert, phone is bound as given with no nullif, so a phone of 0 is
        // stored as 0. OR ABORT makes an insert that hits a constraint conflict throw instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `USERINFO`(`phone`,`nickname`,`avatar`,`level`,`expire_time`,`level_text`,`token`,`is_weixin`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        // phone, level and is_weixin come from numeric getters and are always bound with bindLong,
        // so they are never SQL NULL; the five string columns use bindNull when their getter
        // returns null.
        stmt.bindLong(1, value.getPhone());
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        stmt.bindLong(4, value.getLevel());
        if (value.getExpireTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpireTime());
        }
        if (value.getLevelText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLevelText());
        }
        if (value.getToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToken());
        }
        stmt.bindLong(8, value.getIs_weixin());
      }
    };
    this.__deletionAdapterOfUserInfoEntity = new EntityDeletionOrUpdateAdapter<UserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The single parameter is bound from getPhone below. Every row whose phone equals it is
        // deleted, and a phone that matches no row deletes nothing.
        return "DELETE FROM `USERINFO` WHERE `phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        stmt.bindLong(1, value.getPhone());
      }
    };
    this.__updateAdapterOfUserInfoEntity = new EntityDeletionOrUpdateAdapter<UserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // SET phone and WHERE phone are both bound from getPhone (parameters 1 and 9). updateUser
        // therefore rewrites the other seven columns of the row with that phone and cannot change
        // a stored phone, and an unknown phone updates no row.
        return "UPDATE OR ABORT `USERINFO` SET `phone` = ?,`nickname` = ?,`avatar` = ?,`level` = ?,`expire_time` = ?,`level_text` = ?,`token` = ?,`is_weixin` = ? WHERE `phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        stmt.bindLong(1, value.getPhone());
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        stmt.bindLong(4, value.getLevel());
        if (value.getExpireTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpireTime());
        }
        if (value.getLevelText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLevelText());
        }
        if (value.getToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToken());
        }
        stmt.bindLong(8, value.getIs_weixin());
        // Parameter 9 is the WHERE key; parameters 1 to 8 must stay in the same order as the SET
        // column list.
        stmt.bindLong(9, value.getPhone());
      }
    };
  }

  @Override
  public void insertUser(UserInfoEntity bean) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back; deleteUser and updateUser use the same pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfoEntity.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser(UserInfoEntity bean) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this method drops.
      __deletionAdapterOfUserInfoEntity.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(UserInfoEntity bean) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUserInfoEntity.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserInfoEntity> queryAll() {
    final String _sql = "select * from userinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop and reused for every row;
      // getColumnIndexOrThrow throws if a column is missing from the result.
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expire_time");
      final int _cursorIndexOfLevelText = _cursor.getColumnIndexOrThrow("level_text");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfIsWeixin = _cursor.getColumnIndexOrThrow("is_weixin");
      // Presized from the row count, so an empty table returns an empty list, not null.
      final List<UserInfoEntity> _result = new ArrayList<UserInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfoEntity _item;
        final long _tmpPhone;
        // phone is read with getLong to match the long bound on writes, while level and is_weixin
        // are read with getInt.
        _tmpPhone = _cursor.getLong(_cursorIndexOfPhone);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpExpireTime;
        _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
        final String _tmpLevelText;
        _tmpLevelText = _cursor.getString(_cursorIndexOfLevelText);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final int _tmpIs_weixin;
        _tmpIs_weixin = _cursor.getInt(_cursorIndexOfIsWeixin);
        // All eight values go through the constructor in this order, so no setter call is needed,
        // unlike HomeEntity, whose id is set afterwards.
        _item = new UserInfoEntity(_tmpPhone,_tmpNickname,_tmpAvatar,_tmpLevel,_tmpExpireTime,_tmpLevelText,_tmpToken,_tmpIs_weixin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserInfoEntity queryUserById(String phone) {
    // The phone argument is a String bound with bindString, while inserts, updates and deletes
    // bind phone as a long. A null phone binds NULL, which never compares equal, so the method
    // returns null.
    final String _sql = "select * from userinfo where phone = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expire_time");
      final int _cursorIndexOfLevelText = _cursor.getColumnIndexOrThrow("level_text");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfIsWeixin = _cursor.getColumnIndexOrThrow("is_weixin");
      final UserInfoEntity _result;
      // Only the first matching row is read, and no match gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpPhone;
        _tmpPhone = _cursor.getLong(_cursorIndexOfPhone);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpExpireTime;
        _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
        final String _tmpLevelText;
        _tmpLevelText = _cursor.getString(_cursorIndexOfLevelText);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final int _tmpIs_weixin;
        _tmpIs_weixin = _cursor.getInt(_cursorIndexOfIsWeixin);
        _result = new UserInfoEntity(_tmpPhone,_tmpNickname,_tmpAvatar,_tmpLevel,_tmpExpireTime,_tmpLevelText,_tmpToken,_tmpIs_weixin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Releasing the cursor and statement in finally runs on every exit path, including a throw
      // from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }
}
