/*
 * Room database over the user-info and home-cache tables, kept as one process-wide instance.
 * getDefault creates it on first use with double-checked locking on the class, and the volatile
 * field makes the finished instance visible to other threads. The application context is used, so
 * the database does not hold on to the caller's activity.
 */
package com.qr.trace.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.qr.trace.database.bean.HomeEntity;
import com.qr.trace.database.bean.UserInfoEntity;
import com.qr.trace.database.dao.IHomeDao;
import com.qr.trace.database.dao.IUserInfoDao;

/** 本地数据库: 用户信息与首页缓存 */
@Database(entities = {UserInfoEntity.class, HomeEntity.class}, version = 1, exportSchema = false)
public abstract class UserInfoDatabase extends RoomDatabase {
    private static volatile UserInfoDatabase instance;

    public abstract IUserInfoDao getUserInfoDao();

    public abstract IHomeDao getHomeDao();

    public static UserInfoDatabase getDefault(Context context) {
        if (instance == null) {
            synchronized (UserInfoDatabase.class) {
                if (instance == null) {
                    // 调用处在主线程读写
                    instance = Room.databaseBuilder(context.getApplicationContext(), UserInfoDatabase.class, "userinfo.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
