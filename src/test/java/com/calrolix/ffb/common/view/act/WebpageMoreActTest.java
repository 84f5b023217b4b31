package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calrolix.ffb.LoggedInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.event.ChangeAnswerEvent;
import app.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class WebpageMoreActTest extends LoggedInBase {

    /**
     * The battery page of Car 1 (as the device menu opens it) is loaded in the WebView under the
     * device's name; the page's callback reloads it, a failed host lookup shows the bundled error
     * page, and a loadWebUrl event loads another platform page. (Robolectric's WebView fetches
     * and renders nothing.)
     */
    @Test
    public void loadsPlatformPageAndItsErrorPage() throws Exception {
        String page = "https://portal.example/app/BmsPage.aspx?mds=" + user.getMds() + "&macid=862000000000001";
        Intent intent = new Intent().putExtra("websiteUrl", page).putExtra("title", "Car 1");
        WebpageMoreAct act = Robolectric.buildActivity(WebpageMoreAct.class, intent).setup().get();
        ShadowWebView web = shadowOf(act.webView);
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals("Car 1", act.titleText.getText().toString());
        assertTrue(act.webView.getSettings().getUserAgentString().endsWith(" desn_android"));

        web.getWebViewClient().onReceivedError(act.webView, -2, "host lookup", page);
        assertEquals("file:///android_asset/404/404.html", web.getLastLoadedUrl());
        // The page calls the app's handler through the bridge.
        web.getWebViewClient().shouldOverrideUrlLoading(act.webView, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        web.getWebViewClient().shouldOverrideUrlLoading(act.webView,
                "wvjbscheme://return/_fetchQueue/[{\"handlerName\":\"mobileTerminalCallback\",\"data\":\"paid\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, web.getLastLoadedUrl());

        ChangeAnswerEvent event = new ChangeAnswerEvent();
        event.answer = WebpageMoreAct.class.getName() + "loadWebUrl";
        event.object = "https://portal.example/app/ReportPage.aspx?macid=862000000000001";
        EventBus.getInstance().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(event.object, web.getLastLoadedUrl());
    }

    /**
     * A map link that the page requests while no map app is installed says so, though WebView asks
     * on a worker thread.
     */
    @Test
    public void mapLinkWithoutMapAppSaysSo() throws Exception {
        Intent intent = new Intent().putExtra("websiteUrl", "https://portal.example/app/ReportPage.aspx").putExtra("title", "Van 2");
        WebpageMoreAct act = Robolectric.buildActivity(WebpageMoreAct.class, intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Thread worker = new Thread(() -> shadowOf(act.webView).getWebViewClient()
                .shouldInterceptRequest(act.webView, "baidumap://map/direction?destination=22.5,114.0"));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(act.getString(com.calrolix.ffb.common.R.string.com_not_installed_baidu_map_app),
                ShadowToast.getTextOfLatestToast());
    }
}
