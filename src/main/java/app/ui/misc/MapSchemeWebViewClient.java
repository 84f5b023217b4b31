/*
 * Bridge web view client for the index page that sends baidumap and bdapp links to an external app
 * and shows a bundled error page on network failures. Both request hooks check the URL scheme,
 * rewrite bdapp to baidumap, and start an activity with the URL as intent data. When no app takes
 * the intent, a long toast with the not-installed message is shown. Other URLs fall through to the
 * bridge client's own handling.
 */
package app.ui.misc;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Toast;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.cmd.view.act.WebpageIndexAct;
import com.calrolix.ffb.jsbridge.BridgeWebView;

import app.web.bridge.BridgeWebViewClient;

public class MapSchemeWebViewClient extends BridgeWebViewClient {
    public final WebpageIndexAct activity;

    public MapSchemeWebViewClient(WebpageIndexAct activity, BridgeWebView webView) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only timeout, connect and host-lookup failures replace the page with the local 404
        // asset; other error codes leave whatever the super call did.
        switch (errorCode) {
            case ERROR_TIMEOUT:
            case ERROR_CONNECT:
            case ERROR_HOST_LOOKUP:
                view.loadUrl("file:///android_asset/404/404.html");
                break;
            default:
                break;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The empty check and the null-scheme check guard getScheme: an empty URL or one without a
        // scheme falls through to the bridge client.
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            String scheme = Uri.parse(url).getScheme();
            if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
                    // An intent with only data and no app to handle it throws
                    // ActivityNotFoundException, which lands in the catch below.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // This callback runs on a WebView background thread, so the toast is posted to
                    // the UI thread through LongToastTask.
                    activity.getActivity().runOnUiThread(new LongToastTask(activity.getActivity(), activity.getString(R.string.com_not_installed_baidu_map_app)));
                    e.printStackTrace();
                }
                // Returning null lets the WebView carry on loading the request itself after the
                // intent is sent.
                return null;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            String scheme = Uri.parse(url).getScheme();
            if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
                if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
                    String scheme2 = Uri.parse(url).getScheme();
                    if (scheme2.equalsIgnoreCase("baidumap") || scheme2.equalsIgnoreCase("bdapp")) {
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // Navigation callbacks run on the UI thread, so the toast is shown
                            // directly here.
                            Toast.makeText(activity.getActivity(), activity.getString(R.string.com_not_installed_baidu_map_app), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                        // True keeps the WebView from loading the map URL itself.
                        return true;
                    }
                }
                super.shouldInterceptRequest(view, url);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
