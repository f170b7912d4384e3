/*
 * Neither class here declares a field.
 */
package com.qr.trace.bean;

public class GetFriendsApplyBean {
    public static class DataBean {
    }
}
