package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.AppConfig;

/** Start: mvn -o test -Dtest=LoginActTest#chooseServerThenLogIn (prints the activity it reached). */
@RunWith(RobolectricTestRunner.class)
public class LoginActTest extends AccountTestBase {

    /** The server list comes from the fixed host; choosing its server opens LoginAct, demo logs in. */
    @Test
    public void chooseServerThenLogIn() throws Exception {
        AppConfig.reset();
        SelServerAct sel = Robolectric.buildActivity(SelServerAct.class).setup().get();
        waitFor(() -> sel.serverAdapter.getItemCount() > 0);
        sel.rightList.measure(0, 0);
        sel.rightList.layout(0, 0, 480, 800);
        sel.rightList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SERVER, AppConfig.serverUrl);
        Intent next = shadowOf(sel).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());

        LoginAct act = login(next, "demo", "123456");
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainMenuAct.class.getName(), next.getComponent().getClassName());
        System.out.println("reached: " + Robolectric.buildActivity(MainMenuAct.class, next).setup().get().getLocalClassName());
        assertEquals("ENTERPRISE", AppConfig.edition);
    }

    /** With the list's host unreachable, the server list says the network is down. */
    @Test
    public void unreachableServerListSaysNetworkIsDown() throws Exception {
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        try {
            ShadowToast.reset();
            SelServerAct sel = Robolectric.buildActivity(SelServerAct.class).setup().get();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(sel.getString(com.calrolix.ffb.libhttpclient.R.string.com_the_network_has_gone_down),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(platform.httpPort()));
        }
    }

    /** The register (by device number, this build) and forgot-password links show their words and open their screens. */
    @Test
    public void linksShowWordsAndOpenTheirScreens() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals(act.getString(R.string.log_userreg), act.registerTextView.getText().toString());
        assertEquals(act.getString(R.string.com_forgot_pwd), act.forgotPwdTextView.getText().toString());
        act.registerTextView.performClick();
        assertEquals(DetectionDeviceStatusAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.forgotPwdTextView.performClick();
        assertEquals(ResetPwdAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wrong password shows the server's error text and stays on LoginAct. */
    @Test
    public void wrongPasswordShowsErrorAndStays() throws Exception {
        LoginAct act = login(null, "demo", "wrong");
        assertEquals(act.getString(com.calrolix.ffb.common.R.string.error_code_1001), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());
    }

    /** The tourist link logs the fixed tourist account in and opens the main menu. */
    @Test
    public void touristLinkLogsIn() throws Exception {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.touristTextView.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(MainMenuAct.class.getName(), next[0].getComponent().getClassName());
    }

    /** Each saved login is listed in the user dropdown, the newest first. */
    @Test
    public void savedUsersDropdownListsNewestFirst() throws Exception {
        login(null, "demo", "123456");
        login(null, "862000000000003", "123456");

        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.showLoginCheckBox.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.calrolix.ffb.common.R.id.listView_pop);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("862000000000003", ((User) list.getAdapter().getItem(0)).getUserName());
        assertEquals("demo", ((User) list.getAdapter().getItem(1)).getUserName());
    }
}
