/*
 * Row of the HOME table caching home-page data for a token, with the banner and followed-friend
 * data kept as JSON strings. Room reads rows through the three-argument constructor and sets id
 * through setId.
 */
package com.qr.trace.database.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** 首页缓存 */
@Entity(tableName = "HOME")
public class HomeEntity {
    /**
     * Room fills id on insert when it is 0, so an entity built with the three-argument constructor
     * gets a new row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String token;
    private String bannerJson;
    private String attentionFriendsJson;

    public HomeEntity(String token, String bannerJson, String attentionFriendsJson) {
        this.token = token;
        this.bannerJson = bannerJson;
        this.attentionFriendsJson = attentionFriendsJson;
    }

    @Ignore
    public HomeEntity() {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getBannerJson() { return bannerJson; }
    public void setBannerJson(String bannerJson) { this.bannerJson = bannerJson; }
    public String getAttentionFriendsJson() { return attentionFriendsJson; }
    public void setAttentionFriendsJson(String attentionFriendsJson) { this.attentionFriendsJson = attentionFriendsJson; }
}
