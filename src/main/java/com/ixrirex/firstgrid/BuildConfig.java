package com.ixrirex.firstgrid;

/**
 * Build constants (written by hand: this build has no Gradle to generate them).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ixrirex.firstgrid";
    public static final String BUILD_TYPE = "release";
    /** "normal" or "service" (see system.VersionUtil). */
    public static final String FLAVOR = "normal";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    private BuildConfig() {
    }
}
