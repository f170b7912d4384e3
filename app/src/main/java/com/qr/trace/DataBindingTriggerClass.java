/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.qr.trace;

public class DataBindingTriggerClass {
}
