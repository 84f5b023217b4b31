/*
 * Passes the SMS and phone alarm switch data from the reply to the SettingPresenter view through
 * onPushSwitch; errors show their message.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllPushSmsTelAlarmSwitch;
import network.callback.TypedCallback;

public class SmsAlarmCallback extends TypedCallback.TypedCallbackAdapter<AllPushSmsTelAlarmSwitch> {
    public final SettingPresenter owner;

    public SmsAlarmCallback(SettingPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(AllPushSmsTelAlarmSwitch alarmSwitch) {
        // getData's result is forwarded as is, with no null check.
        AllPushSmsTelAlarmSwitch.PushSmsTelAlarmSwitch data = alarmSwitch.getData();
        this.owner.view.onPushSwitch(data);
    }
}
