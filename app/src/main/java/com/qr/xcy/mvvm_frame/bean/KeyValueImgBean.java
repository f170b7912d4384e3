/*
 * Generic holder for six independently typed values: key, value, isImgId, Url, is_external and
 * imgUrl. Each value has a plain getter and setter. The values can be filled all at once through
 * the full constructor, or one by one after the empty constructor. The class does no checks or
 * conversions, so callers choose all six types and decide what each slot means.
 */
package com.qr.xcy.mvvm_frame.bean;

public class KeyValueImgBean<K,V,B,U,I,T> {

    private K key;
    private V value;
    private B isImgId;
    private U Url;
    private I is_external;
    private T imgUrl;

    public T getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(T imgUrl) {
        this.imgUrl = imgUrl;
    }

    public I getIs_external() {
        return is_external;
    }

    public void setIs_external(I is_external) {
        this.is_external = is_external;
    }

    public U getUrl() {
        return Url;
    }

    public void setUrl(U url) {
        Url = url;
    }

    public B getIsImgId() {
        return isImgId;
    }

    public void setIsImgId(B isImgId) {
        this.isImgId = isImgId;
    }

    /**
     * Leaves every slot null until its setter is called.
     */
    public KeyValueImgBean() {
    }


    /**
     * Assigns the slots in parameter order; url lands in the capitalized Url field, the same one
     * setUrl and getUrl use.
     */
    public KeyValueImgBean(K key, V value, B isImgId,U url, I is_external, T imgUrl) {
        this.key = key;
        this.value = value;
        this.isImgId = isImgId;
        Url = url;
        this.is_external = is_external;
        this.imgUrl = imgUrl;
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
