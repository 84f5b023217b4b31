package support.base.context;

import android.content.Context;

/**
 * Keeps the application context, handed in when the application attaches.
 */
public class ContextHelper {

    public static Context context;

    public static void attach(Context application) {
        context = application;
    }
}
