/*
 * Cancel-button handler for a DefenceWebChromeClient JavaScript prompt; cancelling the
 * JsPromptResult makes the page's prompt() return null instead of any typed text.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public class DefencePromptCancelClickListener implements DialogInterface.OnClickListener {

    public final JsPromptResult result;

    public DefencePromptCancelClickListener(DefenceWebChromeClient holder, JsPromptResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
