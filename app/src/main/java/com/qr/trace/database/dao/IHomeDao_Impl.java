/*
 * Stores and reads HOME rows for the IHomeDao interface on top of a Room database. The constructor
 * builds one insert adapter and one update adapter, each pairing a fixed SQL statement with a bind
 * method that copies a HomeEntity's id, token, bannerJson and attentionFriendsJson into numbered
 * parameters. insertHome and updateHome run those adapters inside a transaction, while queryHome
 * and queryHomeAll run read queries and rebuild entities from cursor columns. The database handle
 * and the two adapters are the only state, created once per instance.
 */
package com.qr.trace.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qr.trace.database.bean.HomeEntity;

import java.util.ArrayList;
import java.util.List;

public final class IHomeDao_Impl implements IHomeDao {
  private final RoomDatabase __db;

  /**
   * Used by insertHome; the adapter prepares its statement from createQuery and fills the
   * parameters through bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHomeEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHomeEntity;

  public IHomeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeEntity = new EntityInsertionAdapter<HomeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the table, so an entity whose
        // id was never set (0) is written with a NULL id, while an id of 7 is written as 7. OR
        // ABORT makes a constraint conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `HOME`(`id`,`token`,`bannerJson`,`attentionFriendsJson`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeEntity value) {
        stmt.bindLong(1, value.getId());
        // A null string is sent as SQL NULL through bindNull, and only non-null values reach
        // bindString; parameters 3 and 4 follow the same pattern.
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getBannerJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBannerJson());
        }
        if (value.getAttentionFriendsJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttentionFriendsJson());
        }
      }
    };
    this.__updateAdapterOfHomeEntity = new EntityDeletionOrUpdateAdapter<HomeEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is found by id in the WHERE clause and id is also rewritten in SET. Both values
        // come from getId, so an update never changes a stored id, and an entity whose id matches
        // no row changes nothing.
        return "UPDATE OR ABORT `HOME` SET `id` = ?,`token` = ?,`bannerJson` = ?,`attentionFriendsJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getBannerJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBannerJson());
        }
        if (value.getAttentionFriendsJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttentionFriendsJson());
        }
        // Parameter 5 is the WHERE id, and parameters 1 to 4 must stay in the same order as the
        // SET column list.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insertHome(HomeEntity bean) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeEntity.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHome(HomeEntity bean) {
    __db.beginTransaction();
    try {
      // handle runs the update for this one entity and returns a count of changed rows, which is
      // dropped here.
      __updateAdapterOfHomeEntity.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HomeEntity queryHome(String token) {
    final String _sql = "select * from home where token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null token binds NULL, and token = NULL is never true in SQL, so a null token always
    // returns null.
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name; getColumnIndexOrThrow throws if the query result
      // lacks the column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfBannerJson = _cursor.getColumnIndexOrThrow("bannerJson");
      final int _cursorIndexOfAttentionFriendsJson = _cursor.getColumnIndexOrThrow("attentionFriendsJson");
      final HomeEntity _result;
      // Only the first matching row is read. If several rows share the token the rest are ignored,
      // and if none match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpBannerJson;
        _tmpBannerJson = _cursor.getString(_cursorIndexOfBannerJson);
        final String _tmpAttentionFriendsJson;
        _tmpAttentionFriendsJson = _cursor.getString(_cursorIndexOfAttentionFriendsJson);
        // The entity is built from the three string columns, and its id is set afterwards through
        // setId.
        _result = new HomeEntity(_tmpToken,_tmpBannerJson,_tmpAttentionFriendsJson);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees them even when reading
      // throws; the released query object must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HomeEntity> queryHomeAll() {
    final String _sql = "select * from home";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfBannerJson = _cursor.getColumnIndexOrThrow("bannerJson");
      final int _cursorIndexOfAttentionFriendsJson = _cursor.getColumnIndexOrThrow("attentionFriendsJson");
      // The list is presized from the cursor's row count, so an empty table gives an empty list,
      // not null.
      final List<HomeEntity> _result = new ArrayList<HomeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeEntity _item;
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpBannerJson;
        _tmpBannerJson = _cursor.getString(_cursorIndexOfBannerJson);
        final String _tmpAttentionFriendsJson;
        _tmpAttentionFriendsJson = _cursor.getString(_cursorIndexOfAttentionFriendsJson);
        _item = new HomeEntity(_tmpToken,_tmpBannerJson,_tmpAttentionFriendsJson);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
