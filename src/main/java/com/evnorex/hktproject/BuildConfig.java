package com.evnorex.hktproject;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evnorex.hktproject";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wandoujia";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.2.0";
  public static final boolean LOG_DEBUG = true;
}
