/*
 * Dialog callback that opens the system location-source settings screen from the guide's activity.
 * Any exception from starting it, including a null activity or no screen to handle the intent, is
 * caught and, when an activity exists, reported through a helper dialog showing a string resource.
 */
package com.baidu.platform.comapi.walknavi.guide;

import android.app.Activity;
import android.content.Intent;

import com.baidu.platform.comapi.walknavi.guide.dialog.DialogHelper;
import com.baidu.platform.comapi.walknavi.widget.NaviDialog;
import com.baidu.platform.comapi.wnplatform.util.res.ResourceHelper;
import com.sqlite.R;

public class OpenLocationSettingsListener implements NaviDialog.WidgetCallback {
    public final WalkGuide guide;

    public OpenLocationSettingsListener(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onClick() {
        try {
            this.guide.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        } catch (Exception e) {
            // A null activity is one way the try block fails, so the dialog needs this check
            // before it can use the activity.
            if (this.guide.activity != null) {
                Activity activity = this.guide.activity;
                DialogHelper.show(activity, ResourceHelper.getString(activity, R.drawable.abc_btn_borderless_material));
            }
        }
    }
}
