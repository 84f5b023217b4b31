// Stand-in for the Baidu walk-navigation SDK's (hidden name) message display: a dialog over an
// activity, else a toast.
package com.baidu.platform.comapi.walknavi.g.d;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.baidu.platform.comapi.walknavi.guide.dialog.DialogHelper;

public class c_2 {
    public static void a(Context context, String message) {
        if (context instanceof Activity) {
            DialogHelper.show((Activity) context, message);
        } else if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
