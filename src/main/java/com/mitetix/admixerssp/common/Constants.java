/*
 * Holds SDK-wide settings as static fields: server endpoints, ad format names, timing values in
 * milliseconds and a list of package names. The endpoint URLs are joined onto baseUrl once, when
 * the class initializes, so reassigning baseUrl later leaves them unchanged; gaUrl is a full
 * literal.
 */
package com.mitetix.admixerssp.common;

public abstract class Constants {
    
    public static String baseUrl = "https://ssp.example";

    public static String mediaConfigUrl = baseUrl + "/api/v1/mda/media-conf";

    public static String networkLogUrl = baseUrl + "/api/v1/mda/network-log";

    public static String gaUrl = "https://ssp.example/api/v1/mda/ga";

    public static String adsUrl = baseUrl + "/api/v1/mad/ads";

    public static String hadsUrl = baseUrl + "/api/v1/mad/hads";

    public static final String ADFORMAT_BANNER = "banner";

    public static final String ADFORMAT_NATIVE = "native";

    public static final String ADFORMAT_REWARD = "reward";

    public static final String ADFORMAT_VIDEO = "video";

    /**
     * How long VideoAdView waits before trying a reload again while the network is unavailable.
     */
    public static long reloadDelay = 20000L;

    public static int sessionTimeout = 300000;

    public static int requestTimeout = 20000;

    public static final String VERSION_NAME = "1.0.10";

    public static String[] knownAdPackages = {"com.mitetix.admixerssp.core", "com.admixer", "com.admixer.core", "com.mitetix.admanager"};
}
