package com.cytelix.subscription;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.cytelix.subscription";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_SUBSCRIPTION_CONFIG_FILE_FROM_ASSETS = false;
}
