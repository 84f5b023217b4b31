/*
 * Builds the home screen: a bottom tab bar whose tabs each own a fragment shown in one content
 * area. onCreate2 sets the push and voice flags from the map type and loads the display config,
 * from the local store or else from the server. onFinish builds and restyles the tab bar, then
 * opens the first tab, or tab 2 when started with the isPush extra. Each tab switch hides every
 * created fragment, shows the chosen one, and checks the first stored device for expiry. The
 * static bar reference lets selectTab switch tabs from other classes, and it stays null until
 * onFinish runs.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libcomentity.UserTypeConfig;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.cache.store.StorageManager;
import app.device.poll.MapSelector;
import app.dialog.ConfirmDialog;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.menu.MainMenuTabProvider;
import app.net.callback.UserTypeConfigCallback;
import app.push.cache.NotificationAccessPrompt;
import app.tabs.TabItem;
import app.ui.listeners.MainMenuDismissListener;
import app.ui.listeners.MainMenuFragmentSwitchTask;
import app.ui.listeners.MainMenuLogoutConfirm;
import app.ui.listeners.MainMenuRefreshCallback;
import app.ui.listeners.MainMenuRenewalCallback;
import app.util.AppConfig;
import app.util.AppState;
import util.StringUtils;
import app.db.crud.CrudDao;
import app.db.dao.BaseDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class MainMenuAct extends BaseAct implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Static so selectTab can reach it without an instance; onDestroy clears it only when it is
     * still this activity's own bar.
     */
    public static BottomNavigationBar bottomNavigationBar;
    /**
     * One entry per tab, in bar order; the position passed to onTabSelected indexes this list, and
     * each entry caches its fragment once created.
     */
    public List<TabItem> fragmentTabs = new ArrayList<TabItem>();
    /**
     * At most one expiry dialog exists at a time; while this is non-null, showExpireDialog returns
     * without building another.
     */
    public ConfirmDialog expireDialog;

    public static void showFragment(MainMenuAct act, Fragment fragment) {
        act.showFragmentNow(fragment);
    }

    public static void hideFragment(MainMenuAct act, Fragment fragment) {
        act.hideFragmentNow(fragment);
    }

    /**
     * Lets code outside this class replace or clear the expiry dialog field, which
     * dismissExpireDialog never resets.
     */
    public static ConfirmDialog setExpireDialog(MainMenuAct act, ConfirmDialog dialog) {
        act.expireDialog = dialog;
        return dialog;
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {

        // Push and voice stay enabled only if they were already on and the map type is "cn" or
        // "cn_hant"; any other map type forces both off.
        final String type = MapSelector.initMapType(this);
        if ((type.equals("cn") || type.equals("cn_hant")) && AppConfig.pushEnabled) {
            AppConfig.pushEnabled = true;
        } else {
            AppConfig.pushEnabled = false;
        }
        if ((type.equals("cn") || type.equals("cn_hant")) && AppConfig.voiceEnabled) {
            AppConfig.voiceEnabled = true;
        } else {
            AppConfig.voiceEnabled = false;
        }

        Window window = this.getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);

        Context context = this.getApplicationContext();
        String serverUrl = AppConfig.serverUrl;
        MainMenuRefreshCallback configCallback = new MainMenuRefreshCallback(this);
        CrudDao store = StorageManager.getInstance(context).getShowParameterStore();
        UserTypeConfig.ShowParameterConfig emptyConfig = new UserTypeConfig.ShowParameterConfig();
        BaseDao dao = (BaseDao) store;
        // A stored config is handed straight to the refresh callback, so no request is made; only
        // an empty store leads to the server fetch below.
        UserTypeConfig.ShowParameterConfig config = (UserTypeConfig.ShowParameterConfig) dao.findFirst(emptyConfig);
        if (config != null) {
            configCallback.onSuccess(config);
        } else {
            String url = StringUtils.joinUrl(serverUrl, "/GetDateServices.asmx/GetDate?method=getUserTypeConfig");
            HashMap params = StringUtils.toMap((Object) "version", (Object) "f");
            // The callback gets the same store and refresh callback, so both paths end in
            // MainMenuRefreshCallback.
            HttpClientManager.getInstance().requestAsync(context, url, false, RequestMethod.GET, Priorities.NORMAL, params, false, false, new UserTypeConfigCallback(dao, configCallback, context));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any page change opens the device list screen rather than switching tabs here.
        startActivity2(getActivity(), DevicesListAct.class, null);
    }

    @Override
    public void onFinish() {

        showBackImage().setImageResource(R.mipmap.im_settings);
        initRightImage().setImageResource(R.mipmap.im_list);

        bottomNavigationBar = (BottomNavigationBar) findView(R.id.bottom_navigation_bar_container);
        bottomNavigationBar.setAutoHideEnabled(true);
        bottomNavigationBar.setMode(1);
        bottomNavigationBar.setBackgroundStyle(1);
        bottomNavigationBar.setActiveColor(R.color.white);
        bottomNavigationBar.setInActiveColor(R.color.nav_gray);
        bottomNavigationBar.setBarBackgroundColor(R.color.cl_base_title_bar);
        // The tab provider is created lazily and kept in a static, so later instances of this
        // screen reuse it.
        if (MainMenuTabProvider.instance == null) {
            MainMenuTabProvider.instance = new MainMenuTabProvider();
        }
        fragmentTabs = MainMenuTabProvider.instance.getTabs(getActivity());
        for (TabItem tab : fragmentTabs) {
            bottomNavigationBar.addItem(tab.type);
        }
        // The listener must be set before initialise so that later selections reach onTabSelected.
        bottomNavigationBar.setTabSelectedListener(this);
        bottomNavigationBar.initialise();

        BottomNavigationBar t = bottomNavigationBar;
        // Each tab item is resized by hand: a 56dp-high container with 8dp side padding, a 13dp
        // title with 7dp bottom padding, and a centered 20dp icon. A missing view or a failed cast
        // only prints the trace, leaving the bar in its default style.
        try {
            LinearLayout mTabContainer = (LinearLayout) t.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);

            for (int i = 0; i < mTabContainer.getChildCount(); i++) {
                View view = mTabContainer.getChildAt(i);

                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dpToPx(56));
                FrameLayout container = (FrameLayout) view.findViewById(R.id.fixed_bottom_navigation_container);
                container.setLayoutParams(lparam);
                container.setPadding(dpToPx(8), dpToPx(0), dpToPx(8), dpToPx(0));

                TextView textView = (TextView) view.findViewById(com.ashokvarma.bottomnavigation.R.id.fixed_bottom_navigation_title);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setIncludeFontPadding(false);
                textView.setPadding(0, 0, 0, dpToPx(7));

                ImageView imageView = (ImageView) view.findViewById(com.ashokvarma.bottomnavigation.R.id.fixed_bottom_navigation_icon);
                FrameLayout.LayoutParams ilparam = new FrameLayout.LayoutParams(dpToPx(20), dpToPx(20));
                ilparam.setMargins(0, 0, 0, 0);
                ilparam.gravity = Gravity.CENTER;
                imageView.setLayoutParams(ilparam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Launched from a push, tab 2 is selected through the bar, which also calls onTabSelected.
        // Otherwise onTabSelected(0) runs directly to show the first fragment.
        if (getIntent().getBooleanExtra("isPush", false)) {
            selectTab(2);
        } else {
            onTabSelected(0);
        }
    }

    /**
     * Does nothing before onFinish has set the bar or after onDestroy has cleared it.
     */
    public static void selectTab(int index) {
        if (bottomNavigationBar != null) {
            bottomNavigationBar.selectTab(index, true);
        }
    }

    @Override
    public void onTabSelected(int index) {
        // Hides every fragment created so far, so only the chosen one is visible. An index outside
        // fragmentTabs throws from get.
        synchronized (MainMenuAct.this) {
            TabItem item = null;
            for (TabItem tab : fragmentTabs) {
                if (tab.fragment != null) {
                    hideFragmentNow(tab.fragment);
                }
            }
            item = fragmentTabs.get(index);
            int fragindex = item.index;
            CrudDao deviceStore = StorageManager.getInstance(activity).getUserDeviceStore();
            DeviceInfo emptyInfo = new DeviceInfo();
            BaseDao deviceDao = (BaseDao) deviceStore;
            DeviceInfo deviceInfo = (DeviceInfo) deviceDao.findFirst(emptyInfo);
            // AppState is reset and device expiry is checked on every tab switch, not only at
            // startup.
            AppState.getInstance().reset();
            if (deviceInfo != null && deviceInfo.isExpire() == true) {
                showExpireDialog(deviceInfo);
            }
            if (item.fragment != null) {
                showFragmentNow(item.fragment);
            } else {
                // A tab's fragment is created on first selection through its no-argument
                // constructor; if that fails, the field stays null and nothing is shown for the
                // tab.
                if (item.fragmentClass != null) {
                    try {
                        item.fragment = (Fragment) item.fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (item.fragment != null) {
                        showFragmentNow(item.fragment);
                    }
                }
            }
            // With the Baidu map and the first tab, a follow-up task runs 10 ms later on the main
            // thread, after the show transaction has been posted.
            if (MapSelector.mapType.equals(MapSelector.baiduType) && fragindex == 0 && item.fragment != null) {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new MainMenuFragmentSwitchTask(this, item.fragment), 10);
            }
        }
    }

    @Override
    public void onSaveState(Bundle savedInstanceState2) {
        super.onSaveState(savedInstanceState2);
        // The menu layout is inflated into the base content area and the shared title bar is
        // hidden.
        addBottomView(R.layout.act_main_menu);
        getTopLayout().setVisibility(View.GONE);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    public final synchronized void hideFragmentNow(final Fragment fragment) {
        // No transaction is made once the activity is no longer active. If the fragment is null or
        // not added, an empty transaction is still committed.
        if (this.isActive()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (fragment != null && fragment.isAdded())
                ft.hide(fragment);
            ft.commit();
        }
    }

    public final synchronized void showFragmentNow(final Fragment fragment) {
        if (this.isActive()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // A fragment not yet added is first added into bottom_nav_content, so show acts on an
            // attached fragment.
            if (fragment != null && !fragment.isAdded()) {
                ft.add(R.id.bottom_nav_content, fragment);
            }
            ft.show(fragment).commit();
        }
    }

    @Override
    public void onDestroy() {
        // The reference is cleared only when it is this activity's own bar, so a newer instance's
        // bar is kept.
        if (bottomNavigationBar != null && bottomNavigationBar == findViewById(R.id.bottom_navigation_bar_container)) {
            bottomNavigationBar = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationAccessPrompt.showNotificationPrompt(this, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved
    }

    public int dpToPx(float dp) {
        // Scales by screen density and rounds to the nearest pixel: at density 2.75, 56dp gives
        // 154.0 + 0.5, so 154, and 7dp gives 19.25 + 0.5, so 19.
        float px = dp * ((float) getApplication().getResources().getDisplayMetrics().density);
        return (int) (px + 0.5f);
    }

    public void dismissExpireDialog() {
        // Only dismisses the dialog; the field stays set, so showExpireDialog will not build a new
        // one afterward.
        if (expireDialog != null) {
            if (expireDialog.isShowing()) {
                expireDialog.dismiss();
            }
        }
    }

    public void showExpireDialog(DeviceInfo mc) {
        if (expireDialog != null) {
            return;
        }
        // No dialog is shown while tab 1 or 4 is selected. This reads the static bar, so it relies
        // on onFinish having run.
        int curSel = bottomNavigationBar.getCurrentSelectedPosition();
        if (curSel == 1 || curSel == 4) {
            return;
        }
        expireDialog = new ConfirmDialog(getActivity());
        String yesText;
        // Debug builds use the server-charge title and an OK button; other builds use the
        // expired-device text and a logout button.
        if (AppConfig.debugEnabled) {
            expireDialog.title = getString(R.string.str_server_charge_title);
            expireDialog.message = String.format(getString(R.string.str_server_recharge_content));
            yesText = getString(R.string.str_ok);
        } else {
            expireDialog.title = getString(R.string.str_bm_tip);
            expireDialog.message = String.format(getString(R.string.com_your_device_has_expired));
            yesText = getString(R.string.main_tuichudenglu);
        }
        User user = LoginHelper.getCurrentUser(getActivity());
        expireDialog.addButton(yesText, new MainMenuRenewalCallback(this, mc, user));
        // Second button: for a "USER" login it is the logout text in debug builds and otherwise
        // stays empty; for any other login type it goes to the list.
        String noText = "";
        if (user.getLoginType().equals("USER")) {
            if (AppConfig.debugEnabled) {
                noText = getString(R.string.main_tuichudenglu);
            }
        } else {
            noText = getString(R.string.com_go_to_the_list);
        }
        expireDialog.addButton(noText, new MainMenuLogoutConfirm(this, user));
        // The dialog cannot be closed by back or an outside touch, so one of the two buttons has
        // to be used.
        expireDialog.setCancelable(false);
        expireDialog.show();
        expireDialog.setOnDismissListener(new MainMenuDismissListener(this));
    }
}
