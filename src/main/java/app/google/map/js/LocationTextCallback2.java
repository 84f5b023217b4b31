/*
 * Network callback that writes its result into the fragment's address text view, after the str_loc
 * resource text, and clears that view when the request fails.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class LocationTextCallback2 extends TypedCallback.TypedCallbackAdapter {

    /**
     * Parent fragment.
     */
    public final GoogleJsIndexFrag frag;

    /**
     * Constructor.
     *
     * @param frag fragment
     */
    public LocationTextCallback2(final GoogleJsIndexFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onSuccess(final Object obj) {
        // The resource text is joined with "%s" and used as the format pattern, so obj is rendered
        // with String.valueOf; a null result shows as "null".
        GoogleJsIndexFrag.getAddrTextView(frag)
                .setText(String.format(frag.getString(R.string.str_loc) + "%s", obj));
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String msg) {
        // Clearing on error keeps an outdated address from staying on screen.
        GoogleJsIndexFrag.getAddrTextView(frag).setText("");
    }
}
