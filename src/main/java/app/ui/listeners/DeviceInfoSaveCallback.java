/*
 * Saves one edited device field when the confirm button of the dialog is pressed. Empty input
 * shows a toast naming the field and stops. Otherwise the first stored device record is looked up
 * and the detail id is mapped to a server column name. The new value is then sent through
 * AddressLookup.updateDeviceInfo, with a SetResultCallback that carries the presenter, the id, the
 * value and the record.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.api.AddressLookup;
import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.dialog.ConfirmDialog;
import app.presenter.ContextHolder;
import app.presenter.SetResultCallback;
import com.calrolix.ffb.baseview.view.act.DeviceDetailsAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class DeviceInfoSaveCallback implements ConfirmDialog.YesClickCallback{
	/**
	 * activity     The parent activity;
	 * label        Name of the edited field.
	 * type         Id of the edited detail item.
	 */
	public final DeviceDetailsAct activity;
	public final String label;
	public final int type;
	public final EditText input;

	public DeviceInfoSaveCallback(DeviceDetailsAct activity, EditText input, String label, int type){
		this.activity = activity;

		this.input = input;
		this.label = label;
		this.type = type;
	}

	@Override
	public void onClick(ConfirmDialog dialog){
		String newValue = input.getText().toString();
		if(TextUtils.isEmpty(newValue)){
			Toast.makeText(activity.getActivity(),
					activity.getString(R.string.com_please_input) + " " + label, Toast.LENGTH_LONG
			).show();
			return;
		}

		ContextHolder presenter = activity.presenter;
		int type = this.type;


		CrudDao<DeviceInfo> deviceStore = StorageManager.getInstance(presenter.context).getUserDeviceStore();
		DeviceInfo conditionModel = new DeviceInfo();

		// An empty DeviceInfo is the query condition, so findFirst returns the first stored
		// record; when none is stored, nothing is sent.
		DeviceInfo deviceInfo = (DeviceInfo)deviceStore.findFirst(conditionModel);
		if(deviceInfo == null){
			return;
		}

		// Ids 0, 2, 8 and 9 match the detail ids that DeviceDetailsItemListener opens a dialog
		// for; any other id leaves the column name empty.
		String colName = "";
		if(type == 0){
			colName = "fullName";
		} else if(type == 2){
			colName = "platenumber";
		} else if(type == 8){
			colName = "linkname";
		} else if(type == 9){
			colName = "linktel";
		}

		AddressLookup.updateDeviceInfo(
				presenter.context,
				deviceInfo.getSim_id(),
				colName,
				newValue,
				new SetResultCallback(presenter, type, newValue, deviceInfo)
		);
	}
}
