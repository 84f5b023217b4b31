/*
 * Network callback that writes a looked-up address into the activity's address view, prefixed by
 * the str_loc label, or clears that view when the request fails.
 */
package app.google.web;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsAlarmLocAct;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

public class AlarmLocRequestCallback extends TypedCallback.TypedCallbackAdapter {

    public final GoogleJsAlarmLocAct activity;

    public AlarmLocRequestCallback(GoogleJsAlarmLocAct activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The label text is joined to "%s" and then formatted, so a result "Main St" shows as the
        // label followed directly by "Main St".
        GoogleJsAlarmLocAct.getAddrView(activity).setText(String.format(activity.getString(R.string.str_loc) + "%s",obj));
    }

    @Override
    public void onError(NetworkReasonEnums reason, String errMsg) {
        // Clearing the view on failure means an earlier address is never left on screen after a
        // failed lookup.
        GoogleJsAlarmLocAct.getAddrView(activity).setText("");
    }
}
