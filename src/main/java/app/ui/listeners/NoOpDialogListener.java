/*
 * Dialog button listener that ignores the click; the settings screen passed in is not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.calrolix.ffb.baseview.view.act.SettingsAct;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(final SettingsAct settingsAct) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Intentional no-op
    }
}
