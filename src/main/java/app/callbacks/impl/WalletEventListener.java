/*
 * Event-bus action for the wallet screen. An answer equal to the WalletAct class name plus
 * refreshWallet posts a WalletRefreshTask to the UI thread, and that task reloads the balance.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.WalletAct;

import app.event.ChangeAnswerEvent;

import rx.functions.Action1;

public class WalletEventListener implements Action1 {
    /**
     * This field is public so WalletRefreshTask can reach the activity.
     */
    public final WalletAct activity;

    public WalletEventListener(WalletAct activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        // Any event that is not a ChangeAnswerEvent raises a ClassCastException here.
        ChangeAnswerEvent answerEvent = (ChangeAnswerEvent) event;
        String targetAnswer = WalletAct.class.getName() + "refreshWallet";
        if (answerEvent.answer.equals(targetAnswer)) {
            activity.runOnUiThread(new WalletRefreshTask(this));
        }
    }
}
