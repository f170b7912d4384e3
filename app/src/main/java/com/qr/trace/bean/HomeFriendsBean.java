/*
 * DataBean has the same fields as FriendsListBean.DataBean: id, uid and type ints plus four
 * strings.
 */
package com.qr.trace.bean;

public class HomeFriendsBean {
    public static class DataBean {
        public int id, uid, type;
        public String avatar, remark, address, create_time;
    }
}
