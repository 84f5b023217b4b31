/*
 * WebView client for WebpageMoreAct. It switches to the activity's error page on connection
 * failures and on 404 or 500 responses for the main page. URLs with the baidumap or bdapp scheme
 * are handed to an external app through an Intent. Both request hooks share this scheme handling:
 * the interception hook runs off the UI thread and the override hook runs on it, so each shows its
 * failure toast in a different way. Navigation to tel and mqqwpa URLs is consumed without further
 * action.
 */
package app.callbacks.impl;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Toast;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.WebpageMoreAct;
import com.calrolix.ffb.jsbridge.BridgeWebView;

import app.web.bridge.BridgeWebViewClient;
import util.StringUtils;
import app.ui.misc.LongToastTask;

public class WebpageBridgeClient extends BridgeWebViewClient {

    public final WebpageMoreAct activity;

    public WebpageBridgeClient(WebpageMoreAct activity, BridgeWebView webView) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    //网站请求错误监听
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // These values match WebViewClient's ERROR_HOST_LOOKUP, ERROR_CONNECT and ERROR_TIMEOUT;
        // other errors keep the default handling.
        boolean flag = (errorCode == -2);
        flag = flag || (errorCode == -6);
        flag = flag || (errorCode == -8);
        if (flag) {
            // A minimal markup string titled Error is loaded first, and then the activity's error
            // page URL.
            view.loadUrl("<html><title>Error</title><html>");
            view.loadUrl(WebpageMoreAct.getErrorPageUrl(activity));
        }
    }

    //接收到Http请求异常时的返回值
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        int statusCode = errorResponse.getStatusCode();
        String requestUrl = view.getUrl();
        String url = request.getUrl().toString();
        // Errors are handled only when the view's URL contains the failing request's URL. For
        // example, a failure on the page URL itself qualifies, while a failure on an image from
        // another path is ignored.
        if (!requestUrl.contains(url)) {
            //只处理主页面的请求错误
            return;
        }

        // Only status codes 404 and 500 switch to the error page; other HTTP errors are left to
        // the page.
        if (404 == statusCode || 500 == statusCode) {
            view.loadUrl("<html><title>Error</title><html>");
            view.loadUrl(WebpageMoreAct.getErrorPageUrl(activity));
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The external app is launched only for non-empty URLs that Uri can parse with a scheme;
        // all others fall through to the default handling.
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            String scheme = StringUtils.getScheme(url);
            if ((scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp"))) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
                    // If no installed app handles the URI, startActivity throws and the catch
                    // below reports it.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // This hook runs on a background thread, so the toast is posted to the UI
                    // thread instead of being shown directly.
                    activity.getActivity().runOnUiThread(new LongToastTask(activity.getActivity(), activity.getActivity().getString(R.string.com_not_installed_baidu_map_app)));
                    e.printStackTrace();
                }
                // Returning null lets the WebView carry on loading the resource itself after the
                // launch attempt.
                return null;
            }
        }

        // URLs without these schemes go through the bridge client's interception unchanged.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            String scheme = StringUtils.getScheme(url);
            if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {

                if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
                    scheme = StringUtils.getScheme(url);
                    if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
                        try {
                            Intent intent = new Intent();
                            // The same rewrite is done here as in shouldInterceptRequest, turning
                            // a bdapp URL into a baidumap one.
                            intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // Navigation callbacks run on the UI thread, so the toast can be shown
                            // directly here.
                            Toast.makeText(activity.getActivity(), activity.getActivity().getString(R.string.com_not_installed_baidu_map_app), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                        // Returning true stops the WebView from trying to load the app-scheme URL
                        // itself.
                        return true;
                    }
                }

                super.shouldInterceptRequest(view, url);
                return true;
            } else if (scheme.equalsIgnoreCase("tel")) {
                // tel links are consumed here, so the WebView does not navigate to them.
                return true;
            } else if (scheme.equalsIgnoreCase("mqqwpa")) {
                // mqqwpa links are also consumed without any further action.
                return true;
            }
        }

        // All other URLs go through the bridge client's default routing.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
