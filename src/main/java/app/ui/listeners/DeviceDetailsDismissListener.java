/*
 * Clears the device details activity's dialog reference whenever a dialog it listens to closes.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.DeviceDetailsAct;

/**
 * Dismiss listener for device detail page.
 */

public class DeviceDetailsDismissListener implements DialogInterface.OnDismissListener{
	/**
	 * activity The parent activity;
	 */
	public final DeviceDetailsAct activity;

	public DeviceDetailsDismissListener(DeviceDetailsAct activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog){
		// Runs on every dismiss, however the dialog was closed, so the activity's dialog field
		// does not keep pointing at a closed dialog.
		activity.dialog = (ConfirmDialog)null;
	}
}
