package com.qr.trace;

/** What AGP's data binding would generate. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
