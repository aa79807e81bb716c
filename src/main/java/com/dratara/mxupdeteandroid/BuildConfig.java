package com.dratara.mxupdeteandroid;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.pack.cai58";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "anzhi";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
