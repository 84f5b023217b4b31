/*
 * Click handler for one alarm push type's switch. It records the new on/off state in the adapter's
 * shared state map and disabled-type set, and joins the disabled types into a comma-separated
 * string. That string goes to the server with method SetPushAlarmSwitch, and the response goes to
 * a TextResultCallback wrapping a RefreshCallback for the adapter's presenter.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.View;

import com.calrolix.ffb.common.entity.PushType;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.http.request.HttpClientManager;
import app.net.callback.TextResultCallback;
import app.presenter.PushAlarmPresenter;
import app.presenter.RefreshCallback;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 报警提示不同类型的开关
 */
public class PushSwitchListener implements View.OnClickListener {

    public final PushTipAdapter adapter;
    public final PushType pushType;
    public final PushTipAdapter.PushTipViewHolder holder;

    public PushSwitchListener(PushTipAdapter adapter, PushTipAdapter.PushTipViewHolder holder, PushType pushType) {
        this.adapter = adapter;
        this.holder = holder;
        this.pushType = pushType;
    }

    @Override
    public void onClick(View v) {
        // A check box has already toggled by the time onClick runs, so isChecked gives the new
        // state.
        if (!holder.switchBox.isChecked()) {
            adapter.getDisabledTypes().add(pushType.getPushType() + "");
            adapter.getSwitchStates().put(pushType.getPushType(), "0");
        } else {
            adapter.getSwitchStates().put(pushType.getPushType(), "1");
            adapter.getDisabledTypes().remove(pushType.getPushType() + "");
        }

        // 不想推送的
        String alarmData = "";

        // Example: the disabled set {"2","5"} gives "[2, 5]", the brackets are cut to leave "2,
        // 5", and removing spaces gives "2,5". The TreeSet orders strings as text, so "10" comes
        // before "2". An empty set sends an empty string.
        if (adapter.getDisabledTypes().size() > 0) {
            alarmData = Arrays.toString(adapter.getDisabledTypes().toArray(new String[adapter.getDisabledTypes().size()]));
            alarmData = alarmData.subSequence(1, alarmData.length() - 1).toString().trim().replace(" ", "");
        }

        PushAlarmPresenter presenter = adapter.getPresenter();
        Context context = presenter.appContext;
        RefreshCallback refreshCallback = new RefreshCallback(presenter);
        HashMap params = new HashMap();
        params.put("method", "SetPushAlarmSwitch");
        params.put("alarmData", alarmData);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, params, true, false,
                new TextResultCallback(refreshCallback, context));
    }
}
