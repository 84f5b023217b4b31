/*
 * Shows the first stored device's user name, SIM id and product type, and lets the user rename it.
 * initContent inflates the layout. initView binds the three fields and loads the device from the
 * user device store. initPresenter creates the SaveSettingPresenter, whose context and showMessage
 * onSave uses. onSave checks the edited name and passes it to AddressLookup.setDeviceField under
 * the "fullName" field.
 */
package com.calrolix.ffb.baseview.view.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.callbacks.EmptyCallback;
import app.presenter.SaveSettingPresenter;
import app.presenter.SaveSimCallback;
import app.cache.store.StorageManager;
import remote.api.device.command.request.AddressLookup;

public class BaseInfoAct extends BaseAct implements EmptyCallback {
    public SaveSettingPresenter presenter;
    public EditText userNameEdit, deviceTypeEdit, imeiEdit;
    public DeviceInfo deviceInfo;

    @Override
    public void onSave(int position) {
        // With no device loaded by initView there is nothing to rename, so saving does nothing.
        if (deviceInfo == null) {
            return;
        }
        String newName = userNameEdit.getText().toString();
        // An unchanged name is rejected with a prompt to enter a new one. This check runs before
        // the empty check, so if the stored name is empty, an empty entry gets this prompt rather
        // than the hint.
        if (newName.equals(deviceInfo.getUser_name())) {
            presenter.showMessage(getActivity(), getString(R.string.com_input_new_device_name));
            return;
        }
        if (TextUtils.isEmpty(newName)) {
            // The field's hint text doubles as the error message for an empty name.
            presenter.showMessage(getActivity(), userNameEdit.getHint().toString());
            return;
        }
        // The SIM id picks the device; SaveSimCallback receives the presenter, the new name and
        // the device.
        AddressLookup.setDeviceField(presenter.ctx, deviceInfo.getSim_id(), "fullName", newName,
                new SaveSimCallback(presenter, newName, deviceInfo));
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.main_jibenxinxi));
        initRightButton().setText(getString(R.string.str_save));
        userNameEdit = (EditText) findView(R.id.et_user_name);
        imeiEdit = (EditText) findView(R.id.et_device_imei);
        deviceTypeEdit = (EditText) findView(R.id.et_device_type);
        // Takes the first DeviceInfo row from the user device store, passing "1" as the last
        // argument; a null result leaves all three fields blank.
        deviceInfo = (DeviceInfo) StorageManager.getInstance(activity).getUserDeviceStore().queryFirstByFields(new DeviceInfo(), null, null, null, null, "1");
        if (deviceInfo != null) {
            userNameEdit.setText(deviceInfo.getUser_name());
            imeiEdit.setText(deviceInfo.getSim_id());
            deviceTypeEdit.setText(deviceInfo.getProduct_type());
            if (!TextUtils.isEmpty(deviceInfo.getUser_name())) {
                // Puts the cursor after the existing name, so typing appends to it.
                userNameEdit.setSelection(deviceInfo.getUser_name().length());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new SaveSettingPresenter(activity, this);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        addBottomView(R.layout.act_base_info);
    }
}
