package app.lorridex.util;

import android.util.Log;

/**
 * Writes to the Android log only when enabled. Null content becomes an empty string. When
 * disabled, it returns -1 instead of the log call's result.
 */
public class Logger {
    public static boolean enabled = false;

    public static int error(String TAG, String content) {
        if (content == null)
            content = "";
        return enabled ? Log.e(TAG, content) : -1;
    }

    public static int debug(String TAG, String content) {
        if (content == null)
            content = "";
        return enabled ? Log.d(TAG, content) : -1;
    }
}
