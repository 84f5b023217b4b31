package app.module.core.startup.config;

import app.util.AppConfig;

/**
 * Settings of this app build, applied by the application before the shared start-up code runs.
 */
public class AppStartup {

    /**
     * The app's name on the platform (version check, balance, request bundle names).
     */
    public static void prepare() {
        AppConfig.productName = "CloudSmartTrip";
    }

    /**
     * This build lets the user choose the server on the login, register and reset screens. Demo
     * mode is the build's switch demo.mode (off unless the build sets -Ddemo.mode=true).
     */
    public static void configure() {
        AppConfig.offlineMode = true;
        AppConfig.demoMode = Boolean.getBoolean("demo.mode");
    }
}
