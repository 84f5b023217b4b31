package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.calrolix.ffb.baseview.view.frag.SettingsFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.Setting;
import com.calrolix.ffb.libcomentity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.http.request.HttpClientManager;
import app.tabs.TabItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragTest extends AccountTestBase {

    /** Logs demo in, opens the personal-centre tab and taps the row whose setting id is given. */
    static SettingsFrag tapSetting(int settingId) throws Exception {
        login(null, "demo", "123456");
        MainMenuAct menu = Robolectric.buildActivity(MainMenuAct.class).setup().get();
        shadowOf(menu).clearNextStartedActivities();
        int tab = 0;
        while (menu.fragmentTabs.get(tab).fragmentClass != SettingsFrag.class) tab++;
        menu.onTabSelected(tab);
        shadowOf(Looper.getMainLooper()).idle();
        TabItem item = menu.fragmentTabs.get(tab);
        SettingsFrag frag = (SettingsFrag) item.fragment;
        ListView list = (ListView) frag.getView().findViewById(R.id.lv_setting_menu);
        for (int i = 0; i < frag.settingsAdapter.getCount(); i++) {
            if (((Setting) frag.settingsAdapter.getItem(i)).getId() == settingId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
            }
        }
        return frag;
    }

    /** Logout, confirmed in its dialog, returns to LoginAct and drops the saved user's id (no auto login). */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        SettingsFrag frag = tapSetting(9);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(frag.getString(R.string.main_tuichudenglu), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(frag.getActivity()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isChanged", false));
        User saved = (User) HttpClientManager.loadLastLogin(frag.getContext())
                .queryByFields(new User(), null, null, null, null, null).get(0);
        assertEquals("", saved.getUserId());
    }

    /** About opens from the personal centre and shows the app's version name. */
    @Test
    public void aboutShowsVersion() throws Exception {
        SettingsFrag frag = tapSetting(8);
        Intent next = shadowOf(frag.getActivity()).getNextStartedActivity();
        assertEquals(AboutAct.class.getName(), next.getComponent().getClassName());
        AboutAct about = Robolectric.buildActivity(AboutAct.class, next).setup().get();
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("V" + version, about.tvVersion.getText().toString());
    }
}
