/*
 * Room DAO for the HOME cache. It inserts rows, updates them by id, looks one up by token and
 * reads all rows.
 */
package com.qr.trace.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.qr.trace.database.bean.HomeEntity;

import java.util.List;

@Dao
public interface IHomeDao {
    @Insert
    void insertHome(HomeEntity bean);

    @Update
    void updateHome(HomeEntity bean);

    /**
     * Returns null when no row has this token. When several rows match, Room returns the first
     * one.
     */
    @Query("select * from home where token = :token")
    HomeEntity queryHome(String token);

    @Query("select * from home")
    List<HomeEntity> queryHomeAll();
}
