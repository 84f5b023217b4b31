/*
 * Event-bus action for the webpage screen. When the answer equals the WebpageMoreAct class name
 * plus loadWebUrl, it posts a WebpageLoadTask carrying the same event to the UI thread.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.WebpageMoreAct;

import app.event.ChangeAnswerEvent;

import rx.functions.Action1;

public class WebpageEventListener implements Action1 {
    public final WebpageMoreAct activity;

    public WebpageEventListener(WebpageMoreAct activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        ChangeAnswerEvent answerEvent = (ChangeAnswerEvent) event;
        String targetAnswer = WebpageMoreAct.class.getName() + "loadWebUrl";
        if (answerEvent.answer.equals(targetAnswer)) {
            // The event itself is passed along because its object field holds the URL to load.
            activity.runOnUiThread(new WebpageLoadTask(this, answerEvent));
        }
    }
}
