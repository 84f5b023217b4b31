/*
 * Positive-button handler that opens the system notification-listener settings screen and then
 * releases the prompt guard.
 */
package app.push.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public OpenSettingsClickListener(Context context) {
        this.context = context;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        // A failure to start the settings activity is only logged, so the guard below is still
        // cleared.
        try {
            context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationAccessPrompt.dialogBuilder = null;
    }
}
