/*
 * Negative-button handler for the notification-access dialog: it may persist an opt-out flag, and
 * it always releases the static builder guard.
 */
package app.push.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.text.util.strings.StringUtils;

public final class DismissPromptClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final boolean rememberChoice;

    public DismissPromptClickListener(boolean z, Context context) {
        this.rememberChoice = z;
        this.context = context;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // rememberChoice holds the caller's showAlways flag. Only for the regular prompt (false)
        // is false written under the same key NotificationAccessPrompt reads, so later non-forced
        // calls skip the dialog.
        if (!this.rememberChoice) {
            Context context = this.context;
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
            edit.putBoolean(StringUtils.concat("isFirst_", "enabled_notification").append(context.getClass().getName()).toString(), false);
            edit.commit();
        }
        // Clearing the shared builder lets showNotificationPrompt build a new dialog next time.
        NotificationAccessPrompt.dialogBuilder = null;
    }
}
