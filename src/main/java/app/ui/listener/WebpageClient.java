/*
 * Web view client for the web fragment, built on the JS bridge client. After certain network
 * errors, or a 404 or 500 response for the page itself, it switches to the fragment's error page.
 * It hands baidumap and bdapp links to an external app instead of loading them, and shows a long
 * toast when that fails. tel and mqqwpa links are swallowed. All other URLs go to the bridge
 * client.
 */
package app.ui.listener;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Toast;

import com.calrolix.ffb.baseview.view.frag.WebpageMoreFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import app.web.bridge.BridgeWebViewClient;
import util.StringUtils;
import app.ui.misc.LongToastTask;

public class WebpageClient extends BridgeWebViewClient {
    public final WebpageMoreFrag webFrag;

    public WebpageClient(WebpageMoreFrag fragment, BridgeWebView webview) {
        super(webview);
        this.webFrag = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // These are WebViewClient's host-lookup, connect and timeout codes; any other error keeps
        // the current page.
        if (errorCode == -2
                || errorCode == -6
                || errorCode == -8) {
            view.loadUrl("<html><title>Error</title><html>");
            view.loadUrl(webFrag.errorPageUrl);
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        int statusCode = errorResponse.getStatusCode();
        // Errors for resources whose URL is not contained in the current page URL are ignored, so
        // a failing sub-resource does not replace the page.
        if (!view.getUrl().contains(request.getUrl().toString())) {
            return;
        }

        // Only 404 and 500 switch to the error page; other statuses leave the page as is.
        if (404 == statusCode || 500 == statusCode) {
            view.loadUrl("<html><title>Error</title><html>");
            view.loadUrl(webFrag.errorPageUrl);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Only URLs with a scheme are examined; empty or scheme-less URLs go straight to the
        // bridge client.
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            String scheme = StringUtils.getScheme(url);
            if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
                try {
                    Intent intent = new Intent();
                    // String.replace rewrites every "bdapp" in the URL, so a URL starting with
                    // bdapp: starts with baidumap: before the intent fires.
                    intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
                    webFrag.startActivity(intent);
                } catch (Exception e) {
                    // shouldInterceptRequest can run off the UI thread, so the toast is posted
                    // through runOnUiThread.
                    webFrag.getActivity().runOnUiThread(new LongToastTask(webFrag.getContext(),  webFrag.getContext().getString(R.string.com_not_installed_baidu_map_app)));
                    e.printStackTrace();
                }
                // Returning null leaves the request to the WebView's own handling.
                return null;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A baidumap or bdapp link is opened the same way as in shouldInterceptRequest. The toast
        // is shown directly here because this callback runs on the UI thread. Returning true keeps
        // the WebView from loading the link.
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            String scheme = StringUtils.getScheme(url);
            if (scheme.equalsIgnoreCase("baidumap") || scheme.equalsIgnoreCase("bdapp")) {
                if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
                    String scheme1 = StringUtils.getScheme(url);
                    if (scheme1.equalsIgnoreCase("baidumap") || scheme1.equalsIgnoreCase("bdapp")) {
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
                            webFrag.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(webFrag.getContext(), webFrag.getContext().getString(R.string.com_not_installed_baidu_map_app), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                        return true;
                    }
                }

                super.shouldInterceptRequest(view, url);
                return true;
            } else if (scheme.equalsIgnoreCase("tel")) {
                return true;
            } else if (scheme.equalsIgnoreCase("mqqwpa")) {
                return true;
            }
        }
        // All other URLs follow the bridge client's own handling.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
