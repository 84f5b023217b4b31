/*
 * A click handler that opens the phone dialer prefilled with an alarm's contact number, using the
 * adapter's context to start the activity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.calrolix.ffb.libhttpserverapi.entity.AllTheLatestAlarmMsg;

import util.StringUtils;

public class AlarmDialListener implements View.OnClickListener {
    public final AllTheLatestAlarmMsg.TheLatestAlarmMsg alarm;
    public final TheLatestAlarmAdapter adapter;

    public AlarmDialListener(TheLatestAlarmAdapter adapter, AllTheLatestAlarmMsg.TheLatestAlarmMsg alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View v) {
        // A null, empty or single-space number does nothing, which matches the no-phone icon the
        // adapter shows for those values.
        if (!TextUtils.isEmpty(alarm.getLinkTel()) && !alarm.getLinkTel().equals(" ")) {
            // ACTION_DIAL only fills in the dialer, so the user still has to press call.
            Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse(StringUtils.prefixBuilder("tel:").append(alarm.getLinkTel()).toString()));
            TheLatestAlarmAdapter.getContext(this.adapter).startActivity(dialIntent);
        }
    }
}
