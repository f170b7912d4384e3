package com.qr.xcy.mvvm_frame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.qr.xcy.mvvm_frame";
  public static final String BUILD_TYPE = "debug";
}
