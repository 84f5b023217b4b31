/*
 * Opens the phone dialer with an alarm message's contact number when its row icon is clicked.
 * Clicks are ignored when the number is empty or a single space.
 */
package app.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.calrolix.ffb.libhttpserverapi.entity.AllOfflineStatisticsMsg;

public class DialClickListener implements View.OnClickListener {
    public final AlarmMsgAdapter adapter;
    public final AllOfflineStatisticsMsg.OfflineStatisticsMsg msg;

    public DialClickListener(AlarmMsgAdapter adapter, AllOfflineStatisticsMsg.OfflineStatisticsMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(msg.getLinkTel()) && !msg.getLinkTel().equals(" ")) {
            // ACTION_DIAL only fills in the dialer, so the user still has to place the call.
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + msg.getLinkTel()));
            adapter.context.startActivity(dial);
        }
    }
}
