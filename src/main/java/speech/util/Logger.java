package speech.util;

import android.util.Log;

/**
 * Log output of the speech synthesizer, written only while enabled.
 */
public class Logger {

    public static boolean enabled = false;

    public static void log(String message) {
        if (enabled) {
            Log.d("SpeechSynthesizer", message == null ? "" : message);
        }
    }
}
