/*
 * Room DAO for USERINFO. Update and delete match rows by the phone primary key, and the queries
 * read all rows or the row for one phone.
 */
package com.qr.trace.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.qr.trace.database.bean.UserInfoEntity;

import java.util.List;

@Dao
public interface IUserInfoDao {
    @Insert
    void insertUser(UserInfoEntity bean);

    @Delete
    void deleteUser(UserInfoEntity bean);

    @Update
    void updateUser(UserInfoEntity bean);

    @Query("select * from userinfo")
    List<UserInfoEntity> queryAll();

    /**
     * Returns null when no row matches.
     */
    @Query("select * from userinfo where phone = :phone")
    UserInfoEntity queryUserById(String phone);
}
