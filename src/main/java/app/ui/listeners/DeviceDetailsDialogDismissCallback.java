package app.ui.listeners;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.DeviceDetailsAct;

/**
 * Listener for the dialog button on device details screen.
 */

public class DeviceDetailsDialogDismissCallback implements ConfirmDialog.NoClickCallback{

	/**
	 * The activity argument is not kept, because dismissing needs only the dialog.
	 */
	public DeviceDetailsDialogDismissCallback(DeviceDetailsAct activity){

	}

	@Override
	public void onClick(ConfirmDialog dialog){
		dialog.dismiss();
	}
}
