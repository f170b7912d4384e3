/*
 * Generic contract for converting one Source value into a Target value.
 */
package com.qr.trace.uitls.interfaces;

/**
 * 对象转换
 */
public interface ContentConverter<Target, Source> {

    Target convert(Source source);
}
