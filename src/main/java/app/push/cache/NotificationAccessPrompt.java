/*
 * Shows a one-time dialog asking the user to grant notification-listener access to this app. It
 * reads the system's list of enabled listeners, checks whether any entry belongs to this package,
 * and builds the dialog only when access is missing or the caller forces it. The static
 * dialogBuilder acts as an "already showing" guard; the OK, negative and dismiss listeners each
 * reset it to null.
 */
package app.push.cache;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.example.DXSocketLib.R;

import app.text.util.strings.StringUtils;

public class NotificationAccessPrompt {
    /**
     * Non-null while a prompt built here has not yet been answered or dismissed; a second prompt
     * is not built meanwhile.
     */
    public static AlertDialog.Builder dialogBuilder;

    public static void showNotificationPrompt(Context context, boolean showAlways) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
        String isFirst = StringUtils.concat("isFirst_", "enabled_notification").append(context.getClass().getName()).toString();
        // The preference key (the two fixed parts plus the context's class name) defaults to true,
        // so the check passes until DismissPromptClickListener stores false; showAlways bypasses
        // it.
        if (sharedPreferences.getBoolean(isFirst, true) || showAlways) {
            // If reading the SDK level throws, 6 is used, which fails the check of at least 18
            // below and skips the prompt.
            int version = 6;
            try {
                version = Integer.valueOf(Build.VERSION.SDK_INT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (version >= 18) {
                String pkgName = context.getPackageName();
                boolean toOn = true;
                // The secure setting holds enabled listener components as flattened names
                // separated by ':'.
                String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
                if (TextUtils.isEmpty(flat)) {
                    toOn = false;
                } else {
                    // toOn stays true only if some entry parses to a component whose package
                    // equals this app's; running off the end of the list sets it false.
                    String[] names = flat.split(":");
                    int length = names.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            toOn = false;
                            break;
                        }
                        ComponentName cn = ComponentName.unflattenFromString(names[i]);
                        if (cn != null && TextUtils.equals(pkgName, cn.getPackageName())) {
                            break;
                        }
                        i++;
                    }
                }
                // The dialog appears when access is off, or when forced, and only if no earlier
                // prompt is still pending.
                if ((!toOn || showAlways) && dialogBuilder == null) {
                    String cancelText = context.getString(android.R.string.cancel);
                    // The regular prompt labels its negative button with the no_longer_tip text,
                    // and pressing it stores the opt-out flag; a forced prompt shows a plain
                    // Cancel.
                    if (!showAlways) {
                        cancelText = context.getString(R.string.no_longer_tip);
                    }
                    dialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setMessage(context.getString(R.string.please_set_the_notification_read_permissions)).setTitle(context.getString(R.string.notification_access)).setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false).setPositiveButton(android.R.string.ok, new OpenSettingsClickListener(context)).setNegativeButton(cancelText, new DismissPromptClickListener(showAlways, context));
                    dialogBuilder.create().show();
                    dialogBuilder.setOnDismissListener(new PromptDismissListener());
                }
            }
        }
    }
}
