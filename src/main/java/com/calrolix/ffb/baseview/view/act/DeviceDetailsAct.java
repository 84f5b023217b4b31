/*
 * Shows editable device details in a list backed by a DeviceSettingAdapter and its detailStore.
 * initPresenter looks up the first stored device and, if there is one, requests GPS user data by
 * its SIM id through a GpsUserCallback wrapped around the presenter. onMap hands incoming maps to
 * the adapter. Tapping an item goes to DeviceDetailsItemListener; showModifyDialog collects a new
 * value, and onKeyValue writes it to detailStore by row id and refreshes the list.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.ui.adapter.DeviceSettingAdapter;
import app.ui.listeners.DeviceDetailsDialogDismissCallback;
import app.ui.listeners.DeviceDetailsDismissListener;
import app.ui.listeners.DeviceDetailsItemListener;
import app.ui.listeners.DeviceInfoSaveCallback;
import app.callbacks.KeyValueCallback;
import app.presenter.ContextHolder;
import app.presenter.GpsUserCallback;
import app.http.request.HttpClientManager;
import app.net.callback.GpsUserByMacCallback;
import app.cache.store.StorageManager;
import app.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class DeviceDetailsAct extends BaseAct implements KeyValueCallback {


    public ListView detailList;
    public DeviceSettingAdapter adapter;
    public ConfirmDialog dialog;
    public ContextHolder presenter;

    @Override
    public void initView() {
        setTitle2(getString(R.string.com_devcie_details));
        detailList = (ListView) findView(R.id.lv_device_detail);
        adapter = new DeviceSettingAdapter(getActivity());
        detailList.setAdapter(adapter);
        // Item clicks go to DeviceDetailsItemListener, which is given this activity.
        detailList.setOnItemClickListener(new DeviceDetailsItemListener(this));
    }

    @Override
    public void initPresenter() {
        presenter = new ContextHolder(getActivity(),this);
        //通过mac地址获取gps信息
        DeviceInfo deviceInfo = (DeviceInfo) StorageManager.getInstance(presenter.context).getUserDeviceStore().findFirst(new DeviceInfo());
        if (deviceInfo != null) {
            Context context = presenter.context;
            String simId = deviceInfo.getSim_id();
            GpsUserCallback callback = new GpsUserCallback(presenter);
            // A GET to "/GetDateServices.asmx/GetDate" with method GetGpsUserByMacId and macid set
            // to the SIM id. With no stored device, no request is made.
            HashMap params = new HashMap();
            params.put("method", "GetGpsUserByMacId");
            params.put("macid", simId);
            HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET,
                    Priorities.NORMAL, params, true, false, new GpsUserByMacCallback(callback, context));
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        addBottomView(R.layout.act_device_details);
    }

    @Override
    public void onSave(int position) {

    }

    @Override
    public void onMap(Map map) {
        // The adapter receives the whole map through saveValues.
        adapter.saveValues(map);
    }

    @Override
    public void onKeyValue(int colName, String value) {
        // Any open edit dialog closes first, even when the store is missing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (adapter.detailStore == null)
            return;
        Map<String, Object> values = new HashMap<>();
        Map conditions = new HashMap<>();
        values.put("value", value);
        // Example: colName 9 gives the condition id "9", so the row with id 9 gets its value set
        // to the entered text.
        conditions.put("id", colName + "");
        adapter.detailStore.updateByMap(values, conditions);
        // Refreshing after the update makes the list show the stored value.
        adapter.refresh();
    }

    public void showModifyDialog(Context context, String name, final int colName) {
        // Only one edit dialog at a time: a tap while one is showing is ignored.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ConfirmDialog(getActivity());
        dialog.title = getString(R.string.com_please_input) + " " + name;
        View view = LayoutInflater.from(context).inflate(R.layout.et_modify_info_layout, null);
        EditText editText = (EditText) view.findViewById(R.id.et_name);
        editText.setBackgroundResource(R.drawable.line_gray);
        // Column 9 gets the phone keypad; every other column gets plain text.
        if (colName == 9) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        dialog.customView = view;
        // DeviceInfoSaveCallback receives the EditText, the label and the column together with
        // this activity.
        dialog.setYesButton(getString(R.string.str_ok), new DeviceInfoSaveCallback(this, editText, name, colName));
        dialog.setNoButton(getString(R.string.str_cancel), new DeviceDetailsDialogDismissCallback(this));
        dialog.show();
        // The dismiss listener is attached after show().
        dialog.setOnDismissListener(new DeviceDetailsDismissListener(this));
    }
}
