package com.qr.trace.bean;

/** A map point. */
public class PositionMapBean {
    public double longitude, latitude;
}
