// Stand-in for the Baidu walk-navigation SDK's message dialog: a plain dialog with an OK button.
package com.baidu.platform.comapi.walknavi.guide.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogHelper {
    public static AlertDialog show(Activity activity, String message) {
        return new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
