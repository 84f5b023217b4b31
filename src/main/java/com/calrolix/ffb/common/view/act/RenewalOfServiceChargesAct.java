/*
 * Lists fee options for one device and starts a recharge through OrderPresenter. The "flag" extra
 * picks the mode: empty means the str_recharge_title title and loadEquipment, non-empty means the
 * SIM recharge title and loadRenewWare. The same flag is copied into the presenter's orderMode.
 * The device comes from the "deviceInfo" extra or, if that is absent, the first DeviceInfo in
 * local storage. onEquipment fills the adapter and preselects the first line, and the recharge
 * button passes the selected line to the presenter.
 */
package com.calrolix.ffb.common.view.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;

import app.presenter.OrderPresenter;
import app.callbacks.EquipmentCallback;
import app.callbacks.impl.ServiceChargeItemListener;
import app.ui.adapter2.RechargeTimeAdapter;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.cache.store.StorageManager;
import app.db.crud.CrudDao;

import java.util.List;

public class RenewalOfServiceChargesAct extends BaseAct implements
		EquipmentCallback, View.OnClickListener {
	public TextView deviceNumText;
	public ListView feeListView;
	public RechargeTimeAdapter feeAdapter;
	public Button rechargeButton;

	public OrderPresenter serviceChargePresenter;
	/**
	 * Overwritten in onCreateAct by the "flag" extra, which is null when absent. TextUtils.isEmpty
	 * treats null and "" alike, so both select the str_recharge_title mode.
	 */
	public String rechargeFlag = "";

	// accessor used by the fee list's item click listener
	public static RechargeTimeAdapter getFeeAdapter(RenewalOfServiceChargesAct act) {
		return act.feeAdapter;
	}

	@Override
	public void onCreateAct(Bundle savedInstanceState) {
		super.onCreateAct(savedInstanceState);
		addBottomView(R.layout.act_renewal_of_service_charges);
		rechargeFlag = getIntent().getStringExtra("flag");
	}

	@Override
	public void onTitleClick(int what) {

	}

	@Override
	public void initView() {
		if (TextUtils.isEmpty(rechargeFlag)) {
			setTitle2(getString(R.string.str_recharge_title));
		} else {
			setTitle2(getString(R.string.com_sim_card_recharge));
		}
		deviceNumText = (TextView) findView(R.id.tv_device_num);
		rechargeButton = (Button) findView(R.id.btn_recharge);
		feeListView = (ListView) findView(R.id.lv_platform_utilization_fee);

		DeviceInfo info;
		DeviceInfo deviceInfo = (DeviceInfo) getIntent().getSerializableExtra(
				"deviceInfo");
		// Without a device in the intent, fall back to the first device in the user's local device
		// store. That lookup may also give null.
		if (deviceInfo == null) {
			CrudDao deviceDao = StorageManager.getInstance(getActivity())
					.getUserDeviceStore();
			info = (DeviceInfo) deviceDao.findFirst(new DeviceInfo());
		} else {
			info = deviceInfo;
		}
		serviceChargePresenter = new OrderPresenter(getActivity(), this);
		serviceChargePresenter.orderMode = rechargeFlag;
		// With no device, both placeholders get empty strings and the presenter keeps whatever
		// deviceInfo it started with.
		if (info != null) {
			// The SIM id fills a placeholder that must sit inside the str_device_num text; the
			// name fills ":%s".
			deviceNumText.setText(String.format(
					getString(R.string.the_device_name)
							+ ":%s\n"
							+ getString(R.string.str_device_num),
					info.getUser_name(), info.getSim_id()));
			serviceChargePresenter.deviceInfo = info;
		} else {
			deviceNumText.setText(String.format(
					getString(R.string.the_device_name) + ":%s\n"
							+ getString(R.string.str_device_num), "", ""));
		}

		feeAdapter = new RechargeTimeAdapter(getActivity());
		feeListView.setAdapter(feeAdapter);
		feeListView.setOnItemClickListener(new ServiceChargeItemListener(this));
	}

	@Override
	public void initData() {
		if (TextUtils.isEmpty(rechargeFlag)) {
			serviceChargePresenter.loadEquipment();
		} else {
			serviceChargePresenter.loadRenewWare();
		}
		rechargeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == rechargeButton) {
			doRecharge();
		}

	}

	public void doRecharge() {
		AllEquipmentAccessSaoeWare.SpecificItem selectedItem = feeAdapter.selectedItem;
		// With nothing selected, for example after an empty or failed load, the button reloads the
		// list for the current mode instead of recharging.
		if (selectedItem == null) {
			if (TextUtils.isEmpty(rechargeFlag)) {
				serviceChargePresenter.loadEquipment();
			} else {
				serviceChargePresenter.loadRenewWare();
			}
		} else {
			// The selected line is stored on the presenter before onItemSelected receives that
			// same field.
			serviceChargePresenter.selectedItem = selectedItem;
			serviceChargePresenter.onItemSelected(serviceChargePresenter
					.selectedItem);
		}
	}

	@Override
	public void onEquipment(AllEquipmentAccessSaoeWare.EquipmentAccessSaoeWare ware) {
		// Clearing first keeps repeated loads, such as the button-triggered reload, from
		// duplicating rows.
		feeAdapter.items.clear();
		List<AllEquipmentAccessSaoeWare.SpecificItem> lines = ware.Lines;
		// Null or empty Lines leave the list empty with no selection, so the next button press
		// reloads.
		if (lines != null && lines.size() > 0) {
			feeAdapter.items.addAll(lines);
			// 默认选中第一项
			if (feeAdapter.items.size() > 0) {
				feeAdapter.setSelectedItem(feeAdapter.items.get(0));
			}
		}
		feeAdapter.notifyDataSetChanged();
	}

	@Override
	public <T> void onEquipmentUpdate(T data) {
		// The data argument is ignored. A refresh event is posted only when this screen was opened
		// with a device extra.
		DeviceInfo info = (DeviceInfo) getIntent().getSerializableExtra(
				"deviceInfo");
		if (info != null) {
			ChangeAnswerEvent messageEvent = new ChangeAnswerEvent();
			messageEvent.answer = "refreshDeviceList";
			EventBus.getInstance().post(messageEvent);
		}
	}

	@Override
	public <T> void onEquipmentError(T data) {

	}
}
