package support.app.update.version.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;

/**
 * Version of the installed app and of the latest release, for the about screen.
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

    /**
     * The stored reply of the last version check; before any check, a version marked as the
     * latest (isLastest 0) with no download address.
     */
    public static AllLastAppVersionData.Version getLatestVersion(Context context) {
        AllLastAppVersionData.Version version = shared.support.data.local.store.AddressLookup.getLastAppVersion(context);
        return version != null ? version : new AllLastAppVersionData.Version();
    }
}
