/*
 * Loads the URL carried by a ChangeAnswerEvent into the web fragment's WebView. WebMessageHandler
 * posts this task to the UI thread.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.WebpageMoreFrag;
import app.event.ChangeAnswerEvent;

// 事件处理器，响应webview加载URL
public class WebLoadUrlTask implements Runnable {
    public final WebMessageHandler owner;
    public final ChangeAnswerEvent event;

    public WebLoadUrlTask(WebMessageHandler owner, ChangeAnswerEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        // event.object must be a String, or the cast throws.
        owner.webFrag.webView.loadUrl((String) event.object);
    }
}
