package com.calrolix.ffb.cmd.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.cmd.entity.Cmd;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libcomentity.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.LoginHelper;
import app.session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class WebpageIndexActTest extends LoggedInTestBase {

    /**
     * The command page of Car 1 is loaded with the session's mds; a record command the page sends
     * over the bridge opens the voice screen with that command. (The page itself runs no script here.)
     */
    @Test
    public void loadsTheDevicesCommandPageAndOpensVoiceForARecordCommand() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        User user = LoginHelper.getCurrentUser(app);
        SessionManager.getInstance(app).userInfo = new UserInfo(user.getServiceUrl(), user.getUserName(), user.getPsw(),
                "862000000000001", user.getMds());
        final WebpageIndexAct act = Robolectric.buildActivity(WebpageIndexAct.class).setup().get();
        waitFor(() -> shadowOf(act.webView).getLastLoadedUrl() != null);
        String url = shadowOf(act.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(serverUrl() + "/CmdCfg/Cmds/CmdH5.aspx?mds=M1001&macid=862000000000001&time="));

        JSONObject command = new JSONObject().put("CommandId", "7").put("MacId", "862000000000001")
                .put("CmdType", "singleRecord").put("CmdAct", "RECORD").put("Title", "Record").put("Parameters", "10");
        String data = new JSONObject().put("moduleName", "Command").put("data", new JSONArray().put(command)).toString();
        String message = new JSONArray().put(new JSONObject().put("handlerName", "mobileTerminalCallback").put("data", data)).toString();
        WebViewClient client = shadowOf(act.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(act.webView, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        client.shouldOverrideUrlLoading(act.webView, "wvjbscheme://return/_fetchQueue/" + message);

        Intent voice = shadowOf(act).getNextStartedActivity();
        assertEquals(SendVoiceAct.class.getName(), voice.getComponent().getClassName());
        Cmd cmd = (Cmd) voice.getSerializableExtra("cmd");
        assertEquals("RECORD", cmd.getCmd());
        assertEquals(7, cmd.getId());
    }
}
