/*
 * Dialog button handler that cancels a pending WebView JavaScript prompt, so the page's prompt()
 * call resolves as if dismissed, returning null.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public class JsPromptResultCancelListener implements
        DialogInterface.OnClickListener {
    /**
     * Each JavaScript dialog result must be answered exactly once, or the page stays blocked.
     */
    public final JsPromptResult result;

    public JsPromptResultCancelListener(AlarmLocWebChromeClient client, JsPromptResult result) {
        super();
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
