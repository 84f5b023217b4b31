/*
 * Rx action that casts each incoming event to ChangeAnswerEvent and hands it, wrapped in a
 * RefreshLocTask, to the fragment's runOnUiThreadSafely.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;

import app.event.ChangeAnswerEvent;
import rx.functions.Action1;

/**
 * 收到定位回调处理函数
 */
public class LocRequestHandler implements Action1 {
    public final GoogleJsShowMoreDeviceFrag frag;

    public LocRequestHandler(GoogleJsShowMoreDeviceFrag frag) {

        this.frag = frag;
    }

    @Override
    public void call(Object event) {
        // Any event of another type throws ClassCastException here.
        ChangeAnswerEvent changeAnswerEvent = (ChangeAnswerEvent) event;
        this.frag.runOnUiThreadSafely(new RefreshLocTask(this, changeAnswerEvent));
    }

}
