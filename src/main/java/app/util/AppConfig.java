package app.util;

/**
 * Global settings of the app. The server and account fields (appId, brandName, serverUrl, edition)
 * start empty and are set by the app when a server is chosen or a stored user is loaded.
 */
public class AppConfig {

    /**
     * Name of the app on the platform: the bundle base name of requests and the appName of the
     * version and balance queries. Set by the app at start (AppStartup).
     */
    public static String productName = "";

    /**
     * Server name shown in the server label; the chosen server's or the stored user's.
     */
    public static String appId = "";

    /**
     * Server prefix of the chosen server, e.g. "cn"; part of the push id.
     */
    public static String brandName = "";

    /**
     * Base URL of the chosen server's API, ending with "/".
     */
    public static String serverUrl = "";

    /**
     * Login type of the current user: "USER" or "ENTERPRISE".
     */
    public static String edition = "";

    /**
     * Server name the login screen shows again after its user is removed.
     */
    public static String defaultConfig = "";

    /**
     * Parent account id sent with the login, and the token of the HTTP client; empty for none.
     */
    public static String userName = "";

    /**
     * Application id sent with the password reset.
     */
    public static String applyId = "APP";

    /**
     * Package of an older app to offer to uninstall; empty for none.
     */
    public static String lastToken = "";

    /**
     * Comma-separated languages the app is shown in; empty follows the device.
     */
    public static String languages = "";

    /**
     * Addresses of the privacy policy (extraOne) and the user agreement (extraTwo) pages.
     */
    public static String extraOne = "";
    public static String extraTwo = "";

    /**
     * Keys of the share and pay services: none are configured.
     */
    public static String wxAppId = "";
    public static String signKey = "";
    public static String appKey = "";
    public static String appSecret = "";

    /**
     * Unit prices of SMS (stateText) and phone (placeholderText) alarms, from the balance query.
     */
    public static String stateText = "";
    public static String placeholderText = "";

    /**
     * Largest geofence radius in metres.
     */
    public static int maxFenceRadius = 5000;

    /**
     * The server can be chosen on the login, register and reset screens (set by AppStartup).
     */
    public static boolean offlineMode = false;

    /**
     * Push and voice features; the app turns them off outside the "cn" and "cn_hant" maps.
     */
    public static boolean pushEnabled = true;
    public static boolean voiceEnabled = true;

    /**
     * Expired devices may be renewed (otherwise the user is told and logged out).
     */
    public static boolean debugEnabled = true;

    /**
     * Settings rows and screens that can be switched off for a brand.
     */
    public static boolean logEnabled = true;
    public static boolean cacheEnabled = true;
    public static boolean mapEnabled = true;
    public static boolean rechargeEnabled = true;

    /**
     * Demo account features (set by AppStartup from the build's demo.mode) and test drawing: off.
     */
    public static boolean demoMode = false;
    public static boolean testMode = false;

    /**
     * Debug output of the map pages.
     */
    public static boolean debug = false;

    /**
     * Puts the server and account fields back to their start values.
     */
    public static void reset() {
        appId = defaultConfig;
        brandName = "";
        serverUrl = "";
        edition = "";
    }
}
