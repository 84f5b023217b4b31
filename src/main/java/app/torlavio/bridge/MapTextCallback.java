/*
 * Network callback that shows the address result in the activity's address label, or clears the
 * label when the request fails.
 */
package app.torlavio.bridge;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class MapTextCallback extends TypedCallback.TypedCallbackAdapter {

    public final GoogleTorlaVioAct activity;

    public MapTextCallback(GoogleTorlaVioAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object text) {
        // The localized str_loc text is joined with "%s" to form the format string, and the
        // returned object's string form fills it.
        activity.addrText.setText(String.format(activity.getString(R.string.str_loc) + "%s", text));
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        // Emptying the label on error keeps an earlier address from staying on screen.
        activity.addrText.setText("");
    }
}
