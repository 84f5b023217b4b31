package common.util.network.address.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and server error texts for the HTTP client.
 */
public class AddressLookup {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The text of a server error code: the string resource "error_code_" + code of the app, or ""
     * when there is none, so that the caller shows its general failure text.
     */
    public static String getErrorMessage(Context context, String code) {
        int id = context.getResources().getIdentifier("error_code_" + code, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
