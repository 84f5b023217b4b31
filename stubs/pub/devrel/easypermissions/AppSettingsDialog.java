// Stand-in for the permission library's settings dialog: shows a plain dialog whose positive
// button opens this app's system settings page for a result (requestCode).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    public final Activity activity;
    public final int theme;
    public final String rationale;
    public final String title;
    public final String positiveText;
    public final String negativeText;
    public final int requestCode;
    public final int intentFlags;
    public final DialogInterface.OnClickListener negativeListener;

    public AppSettingsDialog(Activity activity, int theme, String rationale, String title, String positiveText,
                             String negativeText, int requestCode, int intentFlags,
                             DialogInterface.OnClickListener negativeListener) {
        this.activity = activity;
        this.theme = theme;
        this.rationale = rationale;
        this.title = title;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.requestCode = requestCode;
        this.intentFlags = intentFlags;
        this.negativeListener = negativeListener;
    }

    /** Shows the dialog. */
    public AlertDialog b() {
        AlertDialog.Builder builder = theme > 0 ? new AlertDialog.Builder(activity, theme) : new AlertDialog.Builder(activity);
        return builder.setCancelable(false).setTitle(title).setMessage(rationale)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        intent.addFlags(intentFlags);
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(negativeText, negativeListener).show();
    }
}
