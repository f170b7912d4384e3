/*
 * DataBean holds type and uid as ints, while latitude and longitude are strings like the other
 * five fields.
 */
package com.qr.trace.bean;

public class FriendsLocationDataBean {
    public static class DataBean {
        public int type, uid;
        public String latitude, longitude, avatar_url, avatar, remark, create_time, address;
    }
}
