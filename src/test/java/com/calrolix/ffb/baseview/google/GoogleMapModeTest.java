package com.calrolix.ffb.baseview.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;
import com.calrolix.ffb.baseview.view.frag.SettingsFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.MainMenu;
import com.calrolix.ffb.common.entity.Setting;
import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;
import com.calrolix.ffb.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.poll.MapSelector;
import app.map.info.MapInfoBuilder;
import app.picker.cascade.popup.CascadePickerPopup;
import app.ui.listener.MenuItemClickListener;
import app.web.bridge.BridgeWebViewClient;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Google map mode: picked in the personal centre, the map tab shows the web map page and talks
 * to it through the bridge. Robolectric's WebView runs no JavaScript, so the page (assets/map/
 * mapv3.html) does not run here: the test answers as its bridge script would.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapModeTest extends LoggedInTestBase {

    @Test
    public void googleMapTabLoadsThePageAndTalksThroughTheBridge() throws Exception {
        MainMenuAct menu = Robolectric.buildActivity(MainMenuAct.class).setup().get();
        int tab = 0;
        while (menu.fragmentTabs.get(tab).fragmentClass != SettingsFrag.class) tab++;
        menu.onTabSelected(tab);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFrag settings = (SettingsFrag) menu.fragmentTabs.get(tab).fragment;
        ListView list = (ListView) settings.getView().findViewById(R.id.lv_setting_menu);
        for (int i = 0; i < settings.settingsAdapter.getCount(); i++) {
            if (((Setting) settings.settingsAdapter.getItem(i)).getId() == 10) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        CascadePickerPopup picker = (CascadePickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.setCurrentItems(1, 0, 0);
        picker.submitButton.performClick();
        assertEquals(MapSelector.googleType, MapSelector.mapType);

        IndexFrag index = (IndexFrag) menu.fragmentTabs.get(0).fragment;
        GoogleJsIndexFrag[] google = new GoogleJsIndexFrag[1];
        waitFor(() -> {
            for (Object child : index.getChildFragmentManager().getFragments()) {
                if (child instanceof GoogleJsIndexFrag) google[0] = (GoogleJsIndexFrag) child;
            }
            return google[0] != null && !google[0].bridgeWebView.getStartupMessage().isEmpty();
        });
        assertNotNull("the map tab shows no Google map", google[0]);
        BridgeWebView web = google[0].bridgeWebView;
        assertEquals(MapInfoBuilder.MAP_URL + "&zoomControl=false", shadowOf(web).getLastLoadedUrl());
        menu.getAssets().open("map/mapv3.html").close();
        assertTrue(web.messageHandlers.containsKey("mobileTerminalCallback"));
        // The location goes to the app's own map page, and to no other origin.
        boolean[] allowed = new boolean[2];
        web.getWebChromeClient().onGeolocationPermissionsShowPrompt("file://", (origin, allow, retain) -> allowed[0] = allow);
        web.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://tiles.example", (origin, allow, retain) -> allowed[1] = allow);
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);

        // The page asks for the bridge: the script is injected and the waiting Track call for Car 1 goes out.
        BridgeWebViewClient client = (BridgeWebViewClient) shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "wvjbscheme://__BRIDGE_LOADED__");
        assertNull(web.getStartupMessage());
        String sent = shadowOf(web).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromObjC("));
        assertTrue(sent, sent.contains("javascriptHandler") && sent.contains("Track") && sent.contains("862000000000001"));

        // Playback from the map tab's menu opens the Google twin on the same page; when the page says
        // its map is loaded, the app fetches today's track and plays it on the page.
        int playback = 0;
        while (((MainMenu) index.menuAdapter.menus.get(playback)).getId() != 6) playback++;
        new MenuItemClickListener(index).onItemClick(null, null, playback, 0);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(GoogleJsPlayBackAct.class.getName(), next.getComponent().getClassName());
        GoogleJsPlayBackAct play = Robolectric.buildActivity(GoogleJsPlayBackAct.class, next).setup().get();
        web = play.webView;
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(MapInfoBuilder.MAP_URL));
        client = (BridgeWebViewClient) shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "wvjbscheme://__BRIDGE_LOADED__");
        // The page calls the app's handler: it queues the message, the app fetches the queue, the page returns it.
        JSONObject loaded = new JSONObject().put("moduleName", "OnMapLoadedCallback").put("data", new JSONArray());
        JSONObject message = new JSONObject().put("handlerName", "mobileTerminalCallback").put("data", loaded.toString());
        client.shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        client.shouldOverrideUrlLoading(web, "wvjbscheme://return/_fetchQueue/"
                + URLEncoder.encode(new JSONArray().put(message).toString(), "UTF-8"));
        BridgeWebView playWeb = web;
        waitFor(() -> play.playBackCtrlView.getVisibility() == View.VISIBLE);
        assertTrue(play.playLengthSeekBar.getMax() > 1);
        waitFor(() -> shadowOf(playWeb).getLastLoadedUrl().contains("PlayBackTrack"));
        sent = shadowOf(playWeb).getLastLoadedUrl();
        assertTrue(sent, sent.contains("PlayBackTrack") && sent.contains("Car 1"));
    }
}
