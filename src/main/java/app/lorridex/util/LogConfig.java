/*
 * Holds a global logging switch, off by default, which setDebug writes.
 */
package app.lorridex.util;

public class LogConfig {
    public static boolean enabled = false;
}
