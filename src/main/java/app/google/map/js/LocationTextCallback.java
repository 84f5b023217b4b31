/*
 * Network callback that writes a looked-up location into the fragment's address text view,
 * prefixed with the str_loc string, and clears the view on error.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class LocationTextCallback extends TypedCallback.TypedCallbackAdapter {
    public final GoogleJsShowMoreDeviceFrag frag;

    public LocationTextCallback(GoogleJsShowMoreDeviceFrag googleJsShowMoreDeviceFrag) {

        this.frag = googleJsShowMoreDeviceFrag;
    }

    @Override
    public void onSuccess(Object data) {
        // The resource text is joined to "%s" to form the pattern, so data follows it: with a
        // prefix "Loc: " and data "Main St" the view shows "Loc: Main St".
        this.frag.addressText.setText(String.format(this.frag.getString(R.string.str_loc) + "%s", data));
    }

    @Override
    public void onError(NetworkReasonEnums networkReasonEnums, String errorMsg) {
        this.frag.addressText.setText("");
    }

}
