/*
 * Holds one app-wide static int, mode, which starts at 1.
 */
package app.ui.state;

/**
 * APP配置
 */
public class AppConfig {

    public static int mode = 1;
}
