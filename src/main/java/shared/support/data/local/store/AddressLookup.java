package shared.support.data.local.store;

import android.content.Context;

import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;
import com.google.gson.Gson;

/**
 * Reads the reply of the last version check, which support.helper.AddressLookup.lookupVersion keeps.
 */
public class AddressLookup {

    /**
     * The stored version, or null before the first check.
     */
    public static AllLastAppVersionData.Version getLastAppVersion(Context context) {
        String json = context.getSharedPreferences("app_version", Context.MODE_PRIVATE).getString("last_version", null);
        return json == null ? null : new Gson().fromJson(json, AllLastAppVersionData.Version.class);
    }
}
