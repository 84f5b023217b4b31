/*
 * Cancel-button listener for a JavaScript prompt; it cancels the result, so the page's prompt()
 * call ends without a value.
 */
package app.ui.misc;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public class JsPromptCancelListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    public JsPromptCancelListener(WebChromeHandler webChromeHandler, JsPromptResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
