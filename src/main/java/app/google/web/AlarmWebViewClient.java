/*
 * Bridge web view client for the alarm location page that keeps its superclass's bridge behaviour
 * and adds two things. When the main load fails for network reasons, it shows a bundled error
 * page. URLs with the "baidumap" or "bdapp" scheme are handed to an external app through an Intent
 * started from the alarm activity. Both URL hooks test the scheme the same way, and a failed
 * hand-off shows a long not-installed toast.
 */
package app.google.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsAlarmLocAct;
import com.calrolix.ffb.jsbridge.BridgeWebView;

import util.StringUtils;
import app.web.bridge.BridgeWebViewClient;
import app.ui.misc.LongToastTask;

public class AlarmWebViewClient extends BridgeWebViewClient {
    private final GoogleJsAlarmLocAct alarmAct;

    public AlarmWebViewClient(GoogleJsAlarmLocAct alarmAct, BridgeWebView webView) {
        super(webView);
        this.alarmAct = alarmAct;
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only DNS failure, timeout and connection failure swap in the asset error page; other
        // error codes keep whatever the superclass and WebView already did.
        switch (errorCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:
            case WebViewClient.ERROR_TIMEOUT:
            case WebViewClient.ERROR_CONNECT:
                // 加载自己的404页面
                view.loadUrl("file:///android_asset/404/404.html");
                break;
            default:
                break;
        }

    }


    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        // Empty URLs and URLs with no scheme, such as a bare relative path, go straight to the
        // superclass.
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
            return super.shouldInterceptRequest(view, url);
        }
        String scema = StringUtils.getScheme(url);
        if (scema.equalsIgnoreCase("baidumap") || scema.equalsIgnoreCase("bdapp")) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
                alarmAct.startActivity(intent);
            } catch (Exception e) {
                // The WebView calls this hook off the UI thread, so the toast is posted with
                // runOnUiThread; startActivity throws ActivityNotFoundException when no app
                // handles the URI.
                alarmAct.getActivity().runOnUiThread(new LongToastTask(alarmAct.getActivity(), alarmAct.getString(R.string.com_not_installed_baidu_map_app)));
                e.printStackTrace();
            }
            // Null leaves loading of the resource to the WebView after the intent was started.
            return null;
        } else {
            return super.shouldInterceptRequest(view, url);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        String scema = StringUtils.getScheme(url);
        if (scema.equalsIgnoreCase("baidumap") || scema.equalsIgnoreCase("bdapp")) {
            if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
                super.shouldInterceptRequest(view, url);
                return true;
            }
            String schemeB = StringUtils.getScheme(url);
            if (schemeB.equalsIgnoreCase("baidumap") || schemeB.equalsIgnoreCase("bdapp")) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
                    alarmAct.startActivity(intent);
                } catch (Exception e) {
                    // URL loading callbacks arrive on the UI thread, so the toast is shown
                    // directly.
                    Toast.makeText(alarmAct.getActivity(), alarmAct.getString(R.string.com_not_installed_baidu_map_app), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                super.shouldInterceptRequest(view, url);
            }
            // Returning true for these schemes keeps the WebView from navigating, whether or not
            // the intent started.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
