/*
 * DataBean holds originalPrice as an int, while price, dayMoney and four more fields are strings.
 */
package com.qr.trace.bean;

public class MemberMoneyBean {
    public static class DataBean {
        public int originalPrice;
        public String price, dayMoney, title, info, vipInfo, field;
    }
}
