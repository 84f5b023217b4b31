/*
 * Callback for the display-parameter request. On success it posts a ChangeAnswerEvent with answer
 * "mainMenuRefresh" on the app EventBus so subscribers can refresh the main menu; on error it does
 * nothing.
 */
package app.ui.listeners;

import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.common.DebugLog;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.libcomentity.UserTypeConfig;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

/**
 * 获取显示参数配置后的回调，发送主菜单刷新事件
 */
public class MainMenuRefreshCallback extends TypedCallback.TypedCallbackAdapter {

    /**
     * The activity argument is not stored.
     */
    public MainMenuRefreshCallback(MainMenuAct mainMenuAct) {
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast without a check, so a result of another type throws
        // ClassCastException before the event is posted.
        UserTypeConfig.ShowParameterConfig showParameterConfig = (UserTypeConfig.ShowParameterConfig) result;
        // 通知刷新主菜单
        ChangeAnswerEvent event = new ChangeAnswerEvent();
        event.answer = "mainMenuRefresh";
        EventBus.getInstance().post(event);
        showParameterConfig.toString();
        boolean enabled = DebugLog.debugEnabled;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
    }
}
