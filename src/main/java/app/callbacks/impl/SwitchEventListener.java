/*
 * Event-bus action for the alarm switch screen. When a ChangeAnswerEvent's answer equals the
 * activity's class name followed by refreshAlarmNotifyTel, it posts a PlayBackRefreshTask to the
 * UI thread.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.PushSmsTelAlarmSwitchAct;

import app.event.ChangeAnswerEvent;

import rx.functions.Action1;

public class SwitchEventListener implements Action1 {
    /**
     * This field is public so PlayBackRefreshTask can reach the activity through the listener.
     */
    public final PushSmsTelAlarmSwitchAct activity;

    public SwitchEventListener(PushSmsTelAlarmSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        // Any event that is not a ChangeAnswerEvent raises a ClassCastException here.
        ChangeAnswerEvent answerEvent = (ChangeAnswerEvent) event;
        // Example: the target is
        // com.calrolix.ffb.common.view.act.PushSmsTelAlarmSwitchActrefreshAlarmNotifyTel, with no
        // separator between the two parts.
        String targetAnswer = PushSmsTelAlarmSwitchAct.class.getName() + "refreshAlarmNotifyTel";
        if (answerEvent.answer.equals(targetAnswer)) {
            activity.runOnUiThread(new PlayBackRefreshTask(this));
        }
    }
}
