package lib.device.info.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version name of the installed app.
 */
public class AddressLookup {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
