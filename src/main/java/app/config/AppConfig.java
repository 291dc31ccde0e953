/*
 * Release-build constants: debugging off, an application identifier, build type.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.joe.joevideolib";

  public static final String BUILD_TYPE = "release";
}
