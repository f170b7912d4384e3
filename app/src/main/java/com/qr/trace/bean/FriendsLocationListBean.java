/*
 * DataBean groups a date range, a float zoom, an is_select int, a list of points and a central
 * point. The listed points carry latitude and longitude as strings, while the central point
 * carries them as doubles.
 */
package com.qr.trace.bean;

import java.util.List;

public class FriendsLocationListBean {
    public static class DataBean {
        public int is_select;
        public float zoom;
        public String start_date, end_date;
        public List<ListBean> list;
        public CentralPointBean central_point;

        public static class ListBean {
            public String latitude, longitude;
        }

        public static class CentralPointBean {
            public double latitude, longitude;
        }
    }
}
