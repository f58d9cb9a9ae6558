/*
 * Holds compile-time constants for a release build of the prod and online flavor: switches for
 * debugging, analytics, crash reporting, strict mode, mock services, logging, biometrics and
 * certificate pinning, plus key names, ports, a version code, a timeout and a base address. Being
 * public static final primitives and strings, they are inlined into the classes that use them when
 * those classes are compiled.
 */
package com.bridenix;

public final class AppConfig {

    public static final boolean DEBUG_ENABLED = false;


    public static final String PACKAGE_NAME = "com.bridenix";
    public static final String BUILD_TYPE = "release";
    public static final String ENVIRONMENT = "prodOnline";
    public static final String PROD_FLAVOR = "prod";
    public static final String ONLINE_FLAVOR = "online";
    public static final boolean ANALYTICS_ENABLED = false;
    public static final boolean CRASH_REPORTING_ENABLED = false;
    public static final boolean STRICT_MODE_ENABLED = false;
    public static final boolean MOCK_SERVICES_ENABLED = false;
    public static final String MESSAGE_KEY = "MESSAGE";
    public static final String FINGERPRINT_KEY = "finger.print";
    public static final boolean BIOMETRIC_ENABLED = true;
    public static final int VERSION_CODE = 53;
    public static final String REMEMBER_ME_KEY = "remember.me";
    /**
     * Ports are kept as strings that include their leading colon.
     */
    public static final String DEBUG_PORT = ":4445";
    public static final boolean LOGGING_ENABLED = false;
    public static final String HTTPS_PORT = ":443";
    public static final String ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY";
    public static final boolean CERTIFICATE_PINNING_ENABLED = false;
    /**
     * 2000 ms, that is, two seconds.
     */
    public static final long TIMEOUT_MS = 2000L;
    public static final String PROD_URL = "https://portal.example";
}
