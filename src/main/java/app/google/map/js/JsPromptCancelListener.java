/*
 * Dialog button listener that cancels the stored JsPromptResult on click, so the page's pending
 * prompt call returns null.
 */
package app.google.map.js;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public class JsPromptCancelListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    public JsPromptCancelListener(MapWebChromeClient mapWebChromeClient, JsPromptResult result) {

        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
