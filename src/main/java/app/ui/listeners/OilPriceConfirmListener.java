/*
 * Handles the confirm button of the oil price dialog. It checks that a price was typed, then sends
 * a setOilPrice request for the current device. The reply goes through a BillCallback wrapping a
 * SetNumberCallback that holds the TripLoader and the price. The device is the first entry in the
 * user-device store, which DevicesChildClickListener fills with the selected device.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.calrolix.ffb.baseview.view.act.TripAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.dialog.ConfirmDialog;
import app.http.request.HttpClientManager;
import app.net.callback.BillCallback;
import app.presenter.SetNumberCallback;
import app.presenter.TripLoader;
import util.StringUtils;

import java.util.Map;

/**
 * 油价确认按钮点击事件监听
 */
public class OilPriceConfirmListener implements ConfirmDialog.YesClickCallback {

    public final EditText inputText;
    public final TripAct activity;

    public OilPriceConfirmListener(TripAct activity, EditText inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        String oilPrice = inputText.getText().toString();
        // An empty input keeps the dialog open and shows the field's hint as the toast.
        if (TextUtils.isEmpty(oilPrice)) {
            Toast.makeText(activity.getActivity(), inputText.getHint().toString(), Toast.LENGTH_LONG).show();
            return;
        }
        TripLoader tripLoader = activity.tripHelper;
        CrudDao crudDaoUserDevice = StorageManager.getInstance(tripLoader.context).getUserDeviceStore();
        DeviceInfo info = (DeviceInfo) crudDaoUserDevice.findFirst(new DeviceInfo());
        // With no stored device, no request is sent, but the dialog still closes.
        if (info != null) {
            Context context = tripLoader.context;
            String simId = info.getSim_id();
            SetNumberCallback callback = new SetNumberCallback(tripLoader, oilPrice);
            // Request parameters: method setOilPrice, macid set to the SIM id, and oilPrice as the
            // raw typed text.
            Map map = StringUtils.mapOf("method", "setOilPrice", "macid", simId);
            map.put("oilPrice", oilPrice);
            HttpClientManager.getInstance()
                    .sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, map, true, false,
                    new BillCallback(callback, context));
        }
        dialog.dismiss();
    }
}
