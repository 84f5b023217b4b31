/*
 * Intercepts page navigations to run the JavaScript bridge protocol. URLs with the wvjbscheme
 * prefix are handled locally and never loaded, and all other URLs get the default handling. On the
 * bridge-loaded signal it injects the bridge script from assets and sends the messages queued
 * before the page was ready. The other two signals hand off to the BridgeWebView, which either
 * handles returned data or flushes its message queue.
 */
package app.web.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.jsbridge.BridgeWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {

	public BridgeWebView webView;
	
	public BridgeWebViewClient(BridgeWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * 通过shouldOverrideUrlLoading方法截获url请求，判断是否属于wvjscheme
	 * 方法wvjbscheme
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			// If decoding fails, the URL is matched in its undecoded form.
			url = URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//如果url是wvjbscheme://__BRIDGE_LOADED__，则直接加载本地的javascript文件，并返回一个true
		if (url.startsWith("wvjbscheme://__BRIDGE_LOADED__")) {
			String js = null;
			InputStream webViewInputStream = null;
			try {
				webViewInputStream = view.getContext().getAssets().open("WebViewJavascriptBridge.js");
				StringBuffer result = new StringBuffer();
				BufferedReader reader = new BufferedReader(new InputStreamReader(webViewInputStream));
				String line = null;
				while ((line = reader.readLine()) != null) {
					// Lines that are entirely // comments are dropped, and the remaining lines are
					// joined with no line breaks.
					if (!line.matches("^\\s*\\/\\/.*")) { // 过滤掉js中的注释
						result.append(line);
					}
				}
				reader.close();
				webViewInputStream.close();
				js = result.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(webViewInputStream != null)
					try {
						webViewInputStream.close();
					} catch (IOException e) {
					}
			}
			//向webView发起调用WebViewJavascriptBridge.js的请求
			view.loadUrl("javascript:" + js);
			//判断当前是否存在dispatcher未传递给web端处理，如果存在现发送这些dispatcher
			if(webView.getStartupMessage() != null){
				// Startup messages are sent only after the script is injected, then cleared so
				// they go out once.
				for(BridgeMessage bridgeMessage:webView.getStartupMessage()){
                    webView.dispatchMessage(bridgeMessage);
				}
				webView.setStartupMessage(null);
			}
			// Returning true stops the WebView from trying to load the bridge URL itself.
			return true;
		}
		//如果url是wvjbscheme://return/，则执行webView.handleReturnData(url)
		else if (url.startsWith("wvjbscheme://return/")) {
            webView.handleReturnData(url);
			return true;
		}
		//如果url是wvjbscheme://__WVJB_QUEUE_MESSAGE__，则调用webView.flushMessageQueue()
		else if (url.startsWith("wvjbscheme://__WVJB_QUEUE_MESSAGE__")) {
            webView.flushMessageQueue();
			return true;
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	
}
