/*
 * Takes each ChangeAnswerEvent from an Rx action and queues an EventRefreshTask through the index
 * fragment's runOnUiThreadSafely, leaving all answer matching to that task.
 */
package app.ui.listener;

import app.event.ChangeAnswerEvent;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;

public class IndexEventListener implements rx.functions.Action1 {
    public final IndexFrag frag;
    public IndexEventListener(IndexFrag frag) {
        this.frag = frag;
    }

    @Override
    public void call(Object object) {
        ChangeAnswerEvent event = (ChangeAnswerEvent) object;
        frag.runOnUiThreadSafely(new EventRefreshTask(this, event));
    }
}
