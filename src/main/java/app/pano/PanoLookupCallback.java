/*
 * Receives the reverse-lookup result for PanoLoadListener and writes its toString() into the
 * activity's address view. Errors are ignored, so the view stays as it was.
 */
package app.pano;

import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class PanoLookupCallback extends TypedCallback.TypedCallbackAdapter {

    public final PanoLoadListener outer;

    public PanoLookupCallback(PanoLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object resolve) {
        PanoDemoMainAct.getAddressView(outer.activity).setText(resolve.toString());
    }

    @Override
    public void onError(NetworkReasonEnums what, String why) {

    }

}
