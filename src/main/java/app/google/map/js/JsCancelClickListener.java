/*
 * Dialog button listener that cancels the stored JsResult on click, resolving the page's pending
 * dialog call as declined.
 */
package app.google.map.js;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsCancelClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsCancelClickListener(MapWebChromeClient mapWebChromeClient, JsResult result) {

        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
