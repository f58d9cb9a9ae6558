package buildconfig;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.morkim.tectonic";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
