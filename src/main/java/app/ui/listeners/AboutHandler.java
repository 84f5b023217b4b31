/*
 * Handles messages posted to the about screen: what 1 shows or hides the new-version marker
 * depending on whether the activity holds a download URL, and what 2 shows a long toast with the
 * no-update string; any other what value is ignored.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calrolix.ffb.baseview.view.act.AboutAct;
import com.calrolix.ffb.common.R;

/**
 * 功能描述：关于界面消息处理机制
 */

public class AboutHandler extends Handler {

    public final AboutAct activity;

    public AboutHandler(AboutAct activity1) {
        this.activity = activity1;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // TextUtils.isEmpty is true for both null and an empty URL, so either hides the
                // marker; INVISIBLE keeps its layout space.
                if (TextUtils.isEmpty(activity.downloadUrl)) {
                    activity.ivVersionNew.setVisibility(View.INVISIBLE);
                } else {
                    activity.ivVersionNew.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                Toast.makeText(activity, activity.getResources().getString(R.string.soft_update_no), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
