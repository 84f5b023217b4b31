/*
 * Closes the detection screen's loading dialog when Back is pressed while that dialog has focus,
 * without consuming the key.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.calrolix.ffb.baseview.view.act.DetectionAct;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final DetectionAct detectionAct;

    public BackKeyListener(final DetectionAct detectionAct) {
        this.detectionAct = detectionAct;
    }

    @Override
    public boolean onKey(final DialogInterface dialog,
                         final int keyCode,
                         final KeyEvent event) {
        // Only the press (ACTION_DOWN) triggers the dismissal, so the matching ACTION_UP does not
        // call dismissLoading a second time.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            detectionAct.dismissLoading();
        }
        // Returning false leaves the key unconsumed, so the dialog's own Back handling still runs
        // afterwards.
        return false;
    }
}
