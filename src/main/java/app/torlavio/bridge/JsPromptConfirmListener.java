/*
 * Dialog button listener that answers a JavaScript prompt with the text in an EditText.
 */
package app.torlavio.bridge;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public class JsPromptConfirmListener implements DialogInterface.OnClickListener {

    public final JsPromptResult result;
    public final EditText input;

    public JsPromptConfirmListener(TrackWebChromeClient host, JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so it includes everything typed up to the press. confirm
        // passes it back to the page as the return value of prompt().
        String value = input.getText().toString();
        result.confirm(value);
    }
}
