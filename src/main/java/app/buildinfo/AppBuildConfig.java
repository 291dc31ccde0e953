/*
 * Compile-time constants for a release build: debugging off, application identifier, build type,
 * version code and name.
 */
package app.buildinfo;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.garlenor.infosoft.miniaturephotoeditor";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 11;

  public static final String VERSION_NAME = "1.10";
}
