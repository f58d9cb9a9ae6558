/*
 * Build constants for this library: debug off, release build type, package name.
 */
package app.biometric2;

public final class LibraryConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE = "lib.ibm.uc";

  public static final String BUILD_TYPE = "release";
}
