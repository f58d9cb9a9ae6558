/*
 * Holds compile-time constants describing this build: application id, release build type, prod
 * environment, online flavor, version code and name. It also holds the protocol, host, port,
 * adapter path and base URL fields, with a certificate pin kept as a hash string. Boolean switches
 * set debug, logging, mock server, mock data and legacy off. SSL pinning, biometrics and the
 * network check are set on.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.digitalksa";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_ENV = "prodOnline";

  public static final String ENVIRONMENT = "prod";

  public static final String FLAVOR = "online";

  public static final int VERSION_CODE = 101200;

  public static final String VERSION_NAME = "KSA-10.12.0.0";

  public static final String EUM_KEY = "YOUR_EUM_APP_KEY";

  public static final boolean ENABLE_LOGGING = false;

  public static final String CERT_PIN = "sha256/+twKMDDxpedghH3xeXdrIPQkiALKZiDxnazn6KFG5n0=";

  public static final String BASE_URL = " https://eum.example";

  public static final boolean ENABLE_SSL_PINNING = true;

  public static final boolean MOCK_SERVER = false;

  public static final boolean ENABLE_BIOMETRICS = true;

  public static final String HOST = "online.example";

  public static final String ADAPTER_PATH = "/WS01/mfp/api/adapters/";

  public static final boolean USE_MOCK_DATA = false;

  public static final String PORT = ":4445";

  public static final String PROTOCOL = "https";

  public static final boolean ENABLE_LEGACY = false;

  public static final boolean ENABLE_NETWORK_CHECK = true;
}
