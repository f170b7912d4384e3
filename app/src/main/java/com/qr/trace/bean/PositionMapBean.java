package com.qr.trace.bean;

/** A map point: v1 = latitude, v = longitude. */
public class PositionMapBean {
    public double v, v1;
}
