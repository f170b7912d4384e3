/*
 * DataBean holds a list of ListBean entries, each with id and status ints and avatar, nickname and
 * title strings.
 */
package com.qr.trace.bean;

import java.util.List;

public class FriendMessage {
    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int id, status;
            public String avatar, nickname, title;
        }
    }
}
