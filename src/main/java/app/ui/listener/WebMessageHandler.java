/*
 * Receives events and acts only on a ChangeAnswerEvent whose answer is the web fragment's class
 * name followed by "loadWebUrl". For that event it posts a WebLoadUrlTask to the UI thread.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.WebpageMoreFrag;
import app.event.ChangeAnswerEvent;

public class WebMessageHandler implements rx.functions.Action1 {
    public final WebpageMoreFrag webFrag;

    public WebMessageHandler(WebpageMoreFrag fragment) {
        this.webFrag = fragment;
    }

    @Override
    public void call(Object event) {
        // Any event of another type fails this cast.
        ChangeAnswerEvent event1 = (ChangeAnswerEvent) event;
        if (event1.answer.equals(WebpageMoreFrag.class.getName() + "loadWebUrl")) {
            webFrag.runOnUiThreadSafely(new  WebLoadUrlTask(this, event1));
        }
    }
}
