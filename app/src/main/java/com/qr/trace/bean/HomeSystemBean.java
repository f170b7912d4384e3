/*
 * DataBean holds a list of ListBean notices, each an int id with title, content and create_time
 * strings; SystemMessageAdapter shows those three strings.
 */
package com.qr.trace.bean;

import java.util.List;

public class HomeSystemBean {
    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int id;
            public String title, content, create_time;
        }
    }
}
