package com.velvonex.sdk.mkt;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.velvonex.velvonex.yz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "p2_junhainew_yz";
  public static final int VERSION_CODE = 1090;
  public static final String VERSION_NAME = "1.09.0";
}
