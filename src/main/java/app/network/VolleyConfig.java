/*
 * Compile-time constants: release build type, debug off, and the Volley package name.
 */
package app.network;

public final class VolleyConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VOLLEY_PACKAGE = "com.android.volley";
}
