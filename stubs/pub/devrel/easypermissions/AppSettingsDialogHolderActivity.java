// Stand-in for the permission library's settings-dialog holder: keeps the holder of the activity
// that opened the settings dialog.
package pub.devrel.easypermissions;

import h.a.a.f_2;

public class AppSettingsDialogHolderActivity {
    public static f_2 d;
}
