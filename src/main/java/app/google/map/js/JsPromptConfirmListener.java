/*
 * Dialog button listener that answers the page's pending prompt with the text of the given
 * EditText.
 */
package app.google.map.js;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;
    public final EditText editText;

    public JsPromptConfirmListener(MapWebChromeClient mapWebChromeClient, JsPromptResult result, EditText editText) {

        this.result = result;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so anything typed after the dialog opened is included.
        result.confirm(editText.getText().toString());
    }
}
