package app.google.map.js;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * A cancel dialog cancel handler.
 */
public class JsCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Web view result.
     */
    public final JsResult result;

    /**
     * Constructor.
     * @param client web chrome client
     * @param result js result
     */
    public JsCancelListener(final GoogleWebChromeClient client, final JsResult result) {
        this.result = result;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Runs on Back or outside-touch dismissal, so the page's confirm() still receives false
        // instead of staying blocked.
        result.cancel();
    }
}
