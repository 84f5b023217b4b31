package app.google.map.js;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public class PromptCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Web view result.
     */
    public final JsPromptResult result;

    /**
     * Constructor.
     * @param client web chrome client
     * @param result js result
     */
    public PromptCancelClickListener(final GoogleWebChromeClient client, final JsPromptResult result) {
        this.result = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Cancelling makes the page's prompt() return null instead of text.
        result.cancel();
    }
}
