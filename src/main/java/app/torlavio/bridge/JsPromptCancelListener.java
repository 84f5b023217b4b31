/*
 * Dialog button listener that cancels a JavaScript prompt. The page's prompt() call then gets no
 * value from the user.
 */
package app.torlavio.bridge;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public class JsPromptCancelListener implements DialogInterface.OnClickListener {

    public final JsPromptResult result;

    public JsPromptCancelListener(TrackWebChromeClient host, JsPromptResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
