package app.google.map.js;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public class PromptConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * Web view result.
     */
    public final JsPromptResult result;

    /**
     * Input field holding the answer.
     */
    public final EditText editText;

    /**
     * Constructor.
     * @param client web chrome client
     * @param result js result
     * @param editText edit view
     */
    public PromptConfirmClickListener(final GoogleWebChromeClient client, final JsPromptResult result, final EditText editText) {
        this.result = result;
        this.editText = editText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The field's current text becomes the return value of prompt(). An empty field returns an
        // empty string, not null.
        result.confirm(editText.getText().toString());
    }
}
