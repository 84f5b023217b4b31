package util.system.locale.lookup.helper;

import android.content.Context;

/**
 * Language the app is shown in.
 */
public class AddressLookup {

    /**
     * Language code of the app's current configuration, e.g. "zh" or "en".
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
