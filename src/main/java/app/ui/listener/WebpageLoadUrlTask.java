package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.WebpageMoreFrag;

public class WebpageLoadUrlTask implements Runnable {

    public final WebpageJsCallback holder;
    public WebpageLoadUrlTask(WebpageJsCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        WebpageMoreFrag.getWebView(holder.frag).loadUrl(WebpageMoreFrag.getUrl(holder.frag));
    }
}
