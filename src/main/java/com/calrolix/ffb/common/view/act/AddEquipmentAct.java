/*
 * Adds a device, given by its number, under the selected tree node or under the current user, by
 * sending a MoveEquipment request. The number is typed in or comes back from the QR scanner
 * through a ChangeAnswerEvent subscription that lives from onSaveState to onDestroy.
 * onPageSelected reads the number, builds the request and passes the result to a
 * FenceSaveCallback. onSuccess broadcasts a device-list refresh and calls onPause2.
 */
package com.calrolix.ffb.common.view.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.presenter.CustomTreeManager;
import app.presenter.FencePresenter;
import app.presenter.FenceSaveCallback;
import app.login.LoginHelper;
import app.callbacks.SuccessCallback;
import app.callbacks.impl.EquipmentEventSubscriber;
import app.http.request.HttpClientManager;
import app.net.callback.StringTraceCallback;
import app.model2.TreeNode;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import rx.Subscription;

import java.util.HashMap;
import java.util.Map;

/**
 * @ Class: AddEquipmentAct
 * @ description: 添加设备页面
 */

public class AddEquipmentAct extends BaseAct implements SuccessCallback, View.OnClickListener {

    public EditText equipmentNumEdit;

    public ImageView qrScanView;

    /**
     * Passed to the scanner as "notifyData" and holds the simple class name "AddEquipmentAct".
     */
    public String notifyTag = AddEquipmentAct.class.getSimpleName();

    public FencePresenter presenter;
    public Subscription subscription;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_add_equipment);

        // Subscribes to ChangeAnswerEvent, which carries scan results back after the QR screen
        // posts them, until onDestroy ends the subscription.
        subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class).subscribe(new EquipmentEventSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only while the subscription created in onSaveState is still active.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.str_add_equipment));
        initRightButton().setText(getString(R.string.str_ok));
        equipmentNumEdit = (EditText) findView(R.id.et_equipment_num);
        qrScanView = (ImageView) findView(R.id.iv_snan_qr);
    }

    @Override
    public void initData() {
        presenter = new FencePresenter(getActivity(), this);
        setListener();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        qrScanView.setOnClickListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // Reads the number through the presenter's view; an empty result has already shown a hint,
        // and nothing is sent.
        String equipmentNum = presenter.view.getMessage();
        if (!TextUtils.isEmpty(equipmentNum)) {
            User user = LoginHelper.getCurrentUser(presenter.context);
            if (user != null) {
                String userId = user.getUserId();
                TreeNode selectedNode = CustomTreeManager.currentCallback;
                // 有选中的节点时移动到该节点，否则移动到当前用户下
                String targetId = selectedNode != null ? selectedNode.id : userId;
                Context context = presenter.context;
                FenceSaveCallback callback = new FenceSaveCallback(presenter);
                // For example, number "123" with no selected node sends method=MoveEquipment,
                // macid=123, id=<current user id>.
                Map params = new HashMap();
                params.put("method", "MoveEquipment");
                params.put("macid", equipmentNum);
                params.put("id", targetId);
                HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true,
                        RequestMethod.GET, Priorities.NORMAL, params, true, false,
                        new StringTraceCallback(callback, context));
            }
        }
    }

    @Override
    public String getMessage() {
        // The number is trimmed; when it is empty the field hint is shown as a message, and the
        // empty string is still returned for the caller to check.
        String equipmentNum = equipmentNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(equipmentNum)) {
            presenter.showMessage(getActivity(), equipmentNumEdit.getHint().toString());
        }

        return equipmentNum;
    }

    @Override
    public void onClick(View v) {
        if (v == qrScanView) {
            Intent i = new Intent();
            i.setClass(activity, QRCodeScanAct.class);
            i.putExtra("notifyData", notifyTag);
            // Starts the scanner with CLEAR_TOP and request code 1.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(i, 1);
        }
    }

    @Override
    public void onSuccess() {
        // A failure while posting the event is only printed, so onPause2 still runs.
        try {
            ChangeAnswerEvent onChangeAnswerEvent = new ChangeAnswerEvent();
            onChangeAnswerEvent.answer = "refreshDeviceList";
            EventBus.getInstance().post(onChangeAnswerEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onPause2();
    }
}
