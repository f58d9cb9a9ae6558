package app.config3;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE = "com.ibm.utils";
  public static final String BUILD_TYPE = "release";
}
