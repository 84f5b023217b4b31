package app.google.map.js;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * A confirm button click handler.
 */
public class JsConfirmClickListener2 implements DialogInterface.OnClickListener {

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
    public JsConfirmClickListener2(final GoogleWebChromeClient client,
            final JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Makes the page's confirm() return true. A JsResult is answered only once.
        result.confirm();
    }
}
