package lib.system;

import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system location settings.
 */
public class AddressLookup {

    public static Intent getLocationSettingsIntent() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
