package com.qr.xcy.mvvm_frame.base;

/**
 * Server answer {"code", "msg", "data"}: code 1 = success, 401 = token missing or stale.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isOK() {
        return code == 1;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
