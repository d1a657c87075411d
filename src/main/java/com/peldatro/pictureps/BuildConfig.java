package com.peldatro.pictureps;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cdjbr.dcps";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ApkBuild";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.2";
  public static final String APP_NAME = "ps图片美化工坊";
  public static final String COMPANY = "Example Studio";
  public static final Boolean ENVIRONMENT = true;
}
