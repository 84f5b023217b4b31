package app.common;

public class DebugLog {
    public static boolean debugEnabled = false;

    // Only reads the flag; nothing is written out.
    public static void log(String message) {
        boolean enabled = debugEnabled;
    }

    /**
     * Same as log, and neither argument is used.
     */
    public static void logWithTag(String message, String tag) {
        boolean enabled = debugEnabled;
    }
}
