/*
 * Web client for the records page that hands Baidu map links to an installed map app instead of
 * loading them. Every other URL falls back to the default bridge handling. The request hook and
 * the navigation hook check the scheme in the same way.
 */
package app.ui.misc;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Toast;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.cmd.view.act.WebpageRecordsAct;
import com.calrolix.ffb.jsbridge.BridgeWebView;

import app.web.bridge.BridgeWebViewClient;
import util.StringUtils;

public class WebRedirectClient extends BridgeWebViewClient {
    public final WebpageRecordsAct activity;

    public WebRedirectClient(WebpageRecordsAct activity, BridgeWebView webView) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        StringUtils.append(StringUtils.concat("var script = document.createElement('script');", "script.type = 'text/javascript';"), "script.src = 'file:///android_asset/zepto.js';");
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String urlstr) {
        String scheme;
        // Empty URLs, and URLs without a scheme, go straight to the default handling.
        if(TextUtils.isEmpty(urlstr) || Uri.parse(urlstr).getScheme() == null)
            return super.shouldInterceptRequest(view, urlstr);

        scheme = StringUtils.getScheme(urlstr);

        // Baidu map links are handed to the Baidu map app
        if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(urlstr.replace("bdapp", "baidumap")));
                activity.startActivity(intent);
            } catch (Exception e) {
                // This hook runs off the UI thread, so the toast is posted through runOnUiThread.
                activity.getActivity().runOnUiThread(new LongToastTask(activity.getActivity(),
                        activity.getString(R.string.com_not_installed_baidu_map_app)));
                e.printStackTrace();
            }

            // Returning null lets the WebView fetch the request as usual after the intent has been
            // fired.
            return null;
        }
        return super.shouldInterceptRequest(view, urlstr);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlstr) {
        String scheme;
        if(TextUtils.isEmpty(urlstr) || Uri.parse(urlstr).getScheme() == null)
            return super.shouldOverrideUrlLoading(view, urlstr);

        scheme = StringUtils.getScheme(urlstr);

        // Map links are launched in the same way here, and returning true keeps the WebView from
        // navigating to them.
        if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
            if(!TextUtils.isEmpty(urlstr) && Uri.parse(urlstr).getScheme() != null) {
                scheme = StringUtils.getScheme(urlstr);
                if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(urlstr.replace("bdapp", "baidumap")));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        // This callback runs on the UI thread, so the toast is shown directly.
                        Toast.makeText(activity.getActivity(),
                                activity.getString(R.string.com_not_installed_baidu_map_app),
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }

                    return true;
                }
            }
            super.shouldInterceptRequest(view, urlstr);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, urlstr);
    }
}
