package app.google.map.js;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * A cancel button click handler.
 */
public class JsCancelClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Web view result.
     */
    public final JsResult result;

    /**
     * Constructor.
     *
     * @param client web chrome client
     * @param result js result
     */
    public JsCancelClickListener2(final GoogleWebChromeClient client,
            final JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Cancelling makes the page's confirm() return false. A JsResult is answered only once.
        result.cancel();
    }
}
