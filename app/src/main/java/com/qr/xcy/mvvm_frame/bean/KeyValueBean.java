/*
 * Mutable generic pair that can be built empty and filled through setters, or built with both
 * values.
 */
package com.qr.xcy.mvvm_frame.bean;

/**
 * Generic key/value pair; the no-argument constructor leaves both null.
 */
public class KeyValueBean<K, V> {
    private K key;
    private V value;

    public KeyValueBean() {
    }

    public KeyValueBean(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
