/*
 * Dialog button handler that opens the system uninstall screen for the stored package name, then
 * clears the activity's saved dialog builder.
 */
package app.ui.listener2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calrolix.ffb.libbaseact.base.BActivity;

public class UninstallClickListener implements DialogInterface.OnClickListener {

    public final BActivity activity;
    public final String packageName;
    public final Context context;

    public UninstallClickListener(BActivity activity, String packageName, Context context) {
        this.activity = activity;
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package URI with ACTION_DELETE makes the platform ask the user to confirm removing
        // that package.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
                packageURI);
        context.startActivity(uninstallIntent);
        // The builder is cleared after the intent starts, whichever dialog button was pressed,
        // because which is not checked.
        BActivity.setDialogBuilder(activity, (AlertDialog.Builder) null);
    }
}
