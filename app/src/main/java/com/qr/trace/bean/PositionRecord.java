/*
 * DataBean holds a list of ListBean records, each with four ints (id, is_read, type and status)
 * and a title string.
 */
package com.qr.trace.bean;

import java.util.List;

public class PositionRecord {
    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int id, is_read, type, status;
            public String title;
        }
    }
}
