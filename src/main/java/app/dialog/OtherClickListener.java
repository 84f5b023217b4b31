/*
 * Sends the third button's click to ConfirmDialog.onOtherClick; unlike yes and no, no callback can
 * be registered for it.
 */
package app.dialog;

import android.view.View;

public class OtherClickListener implements View.OnClickListener {
    public  final ConfirmDialog dialog;

    public OtherClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.onOtherClick(dialog);
    }
}
