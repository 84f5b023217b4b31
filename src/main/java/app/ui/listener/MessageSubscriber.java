/*
 * RxJava action that casts each emitted object to ChangeAnswerEvent and posts a LocateRefreshTask
 * for it through the fragment's runOnUiThreadSafely.
 */
package app.ui.listener;

import rx.functions.Action1;
import app.event.ChangeAnswerEvent;
import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;

public class MessageSubscriber implements Action1 {

    public final ShowMoreDeviceFrag frag;

    public MessageSubscriber(ShowMoreDeviceFrag fragment) {
        this.frag = fragment;
    }

    @Override
    public void call(Object obj) {
        // Any emission that is not a ChangeAnswerEvent throws ClassCastException here.
        ChangeAnswerEvent msg = (ChangeAnswerEvent) obj;
        LocateRefreshTask task = new LocateRefreshTask(this, msg);
        this.frag.runOnUiThreadSafely(task);
    }
}
