/*
 * Row of USERINFO, one per phone number, keeping profile fields and the login token. Room reads
 * rows through the eight-argument constructor and writes them through the getters. expireTime and
 * levelText are stored under the column names expire_time and level_text.
 */
package com.qr.trace.database.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** 本地保存的用户信息 */
@Entity(tableName = "USERINFO")
public class UserInfoEntity {
    @PrimaryKey
    private long phone;
    private String nickname;
    private String avatar;
    private int level;
    @ColumnInfo(name = "expire_time")
    private String expireTime;
    @ColumnInfo(name = "level_text")
    private String levelText;
    private String token;
    /**
     * The underscore in the name makes is_weixin the column name as it stands, and the accessors
     * become getIs_weixin and setIs_weixin.
     */
    private int is_weixin;

    public UserInfoEntity(long phone, String nickname, String avatar, int level, String expireTime,
                          String levelText, String token, int is_weixin) {
        this.phone = phone;
        this.nickname = nickname;
        this.avatar = avatar;
        this.level = level;
        this.expireTime = expireTime;
        this.levelText = levelText;
        this.token = token;
        this.is_weixin = is_weixin;
    }

    /**
     * Room ignores this constructor and uses the full one instead.
     */
    @Ignore
    public UserInfoEntity() {
    }

    public long getPhone() { return phone; }
    public void setPhone(long phone) { this.phone = phone; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getExpireTime() { return expireTime; }
    public void setExpireTime(String expireTime) { this.expireTime = expireTime; }
    public String getLevelText() { return levelText; }
    public void setLevelText(String levelText) { this.levelText = levelText; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getIs_weixin() { return is_weixin; }
    public void setIs_weixin(int is_weixin) { this.is_weixin = is_weixin; }
}
