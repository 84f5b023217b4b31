/*
 * Click handler that opens the phone dialer for one stay record's contact number, getting its
 * Context through the adapter.
 */
package app.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.calrolix.ffb.libhttpserverapi.entity.AllStayForATimeMsg;

public class TelClickListener implements View.OnClickListener {
    public final AllStayForATimeMsg.StayForATimeMsg owner;
    public final StayForATimeAdapter msg;

    public TelClickListener(StayForATimeAdapter stayForATimeAdapter, AllStayForATimeMsg.StayForATimeMsg stayForATimeMsg) {
        this.msg=stayForATimeAdapter;
        this.owner=stayForATimeMsg;
    }

    @Override
    public void onClick(View view) {
        // An empty or single-space number does nothing. Otherwise ACTION_DIAL with a URI such as
        // "tel:12345" only prefills the dialer and places no call.
        if (!TextUtils.isEmpty(this.owner.getLinkTel()) && !this.owner.getLinkTel().equals(" ")) {
            StayForATimeAdapter.getContext(this.msg).startActivity(new Intent("android.intent.action.DIAL", Uri.parse(new StringBuilder().append("tel:").append(this.owner.getLinkTel()).toString())));
        }
    }
}
