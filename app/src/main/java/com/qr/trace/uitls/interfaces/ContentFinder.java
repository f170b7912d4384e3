/*
 * Generic contract that tests whether a piece of data meets a given condition.
 */
package com.qr.trace.uitls.interfaces;

/**
 * 用于判定给定的内容是否满足一定的条件
 */
public interface ContentFinder<DATA, CONDITION> {

    boolean find(DATA data, CONDITION condition);
}
