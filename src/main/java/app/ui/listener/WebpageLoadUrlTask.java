/*
 * When run, loads the fragment's url into its WebView, reaching the fragment through the
 * WebpageJsCallback that created it; the url is read at run time, not when the task is built.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.WebpageMoreFrag;

public class WebpageLoadUrlTask implements Runnable {

    public final WebpageJsCallback holder;
    public WebpageLoadUrlTask(WebpageJsCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.frag.webView.loadUrl(holder.frag.url);
    }
}
