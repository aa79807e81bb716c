/**
 * Automatically generated file (by the Android Gradle build); the fields this app reads.
 */
package com.zalnenia.client.phone;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
