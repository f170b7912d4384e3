/*
 * Static helpers for collections: null-or-empty checks, mapping a list through a ContentConverter,
 * building an ArrayList from varargs, finding the first element a ContentFinder accepts, and
 * joining elements into one string with a separator.
 */
package com.qr.trace.uitls;

import com.qr.trace.uitls.interfaces.ContentConverter;
import com.qr.trace.uitls.interfaces.ContentFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArrayUtils {

    public static boolean isNullOrEmpty(Collection collection) {
        return null == collection || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map map) {
        return null == map || map.isEmpty();
    }

    /**
     * The source is not null-checked, so a null list throws; the result keeps the source's order
     * and size.
     */
    public static <T, S> List<T> listToList(List<S> source, ContentConverter<T, S> converter) {
        List<T> destination = new ArrayList<>();
        for (S data : source) {
            destination.add(converter.convert(data));
        }
        return destination;
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... data) {
        ArrayList<T> list = new ArrayList<>();
        Collections.addAll(list, data);
        return list;
    }

    /**
     * Returns null both for a null or empty list and when nothing matches, so a null result does
     * not say which; the first match in list order wins.
     */
    public static <D, C> D findByCondition(List<D> list, C condition, ContentFinder<D, C> finder) {
        if (isNullOrEmpty(list)) {
            return null;
        }
        for (D data : list) {
            if (finder.find(data, condition)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Returns null for a null collection and an empty string for an empty one.
     */
    public static <T> String toString(Collection<T> collection, String split, ContentConverter<String, T> converter) {
        if (null == collection) {
            return null;
        }
        Iterator<T> iterator = collection.iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            builder.append(converter.convert(iterator.next()));
            builder.append(split);
        }
        String str = builder.toString();
        // Removes only the separator appended after the last element, e.g. ["a", "b"] with ","
        // builds "a,b," and becomes "a,b".
        if (str.endsWith(split)) {
            str = str.substring(0, str.lastIndexOf(split));
        }
        return str;
    }

}
