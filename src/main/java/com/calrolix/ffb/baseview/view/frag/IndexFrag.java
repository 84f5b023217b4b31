/*
 * Runs the main map screen. It builds a one-row, five-column draggable menu pager, wires up a
 * device presenter, a locator and a navigation dialog helper, and places one child fragment into
 * rl_mv depending on the map type and the login type. Device data reaches onLoadData from the
 * presenter (which receives this fragment as its callback), from toggleMenuPanel and from
 * onDeviceInfo. onLoadData updates the menu adapter, posts a status task and stops polling once
 * the device has expired. onSaveState must run before onFinish, which finds the views every other
 * method relies on. The paused flag, set by the pause and save hooks, blocks all child fragment
 * transactions.
 */
package com.calrolix.ffb.baseview.view.frag;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import com.calrolix.ffb.baseview.view.act.SettingsAct;
import com.calrolix.ffb.cmd.entity.Cmd;
import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;
import com.calrolix.ffb.cmd.view.act.SendVoiceAct;
import com.calrolix.ffb.common.BaseFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsLinePlanningAct;
import com.calrolix.ffb.libbasemap.entity.NaviEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.handmark.pulltorefresh.library.DraggableGridViewPager;

import app.ui.adapter.MainMenuAdapter;
import app.ui.listener.IndexCheckedListener;
import app.ui.listener.DeviceStatusTask;
import app.ui.listener.IndexMenuAdapter;
import app.ui.listener.MenuItemClickListener;
import app.ui.listener.ToggleVisibilityListener;
import app.ui.listener.RelayPwdConfirmListener;
import app.ui.listener.IndexDismissListener;
import app.ui.listener.SafeModeConfirmListener;
import app.ui.listener.IndexCancelListener;
import app.ui.listener.IndexEventListener;
import app.ui.listener.IndexMeasureTask;
import app.presenter.DevicePresenter2;
import app.util.ServiceFactory;
import app.callbacks.LoadCallback;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.LocatorFactory;
import app.pano.NaviDialog;
import app.dialog.ConfirmDialog;
import app.http.request.HttpClientManager;
import app.callback2.StateMarker;
import app.device.poll.MapSelector;
import app.util.AppConfig;
import app.common.DebugLog;
import app.cache.store.StorageManager;
import app.login.LoginHelper;
import app.event.EventBus;
import app.event.ChangeAnswerEvent;
import app.db.dao.BaseDao;
import app.db.crud.CrudDao;
import util.StringUtils;

import rx.Subscription;

import org.json.JSONObject;

/**
 * 说明：地图界面 1.地图显示
 */

public class IndexFrag extends BaseFrag implements LoadCallback, LocationCallback, View.OnClickListener {

    public DraggableGridViewPager menuPager;
    public RelativeLayout operatingLayout;
    public View mainMenuView;
    public View menuView;
    private TrackFrag trackFrag;
    private GoogleJsIndexFrag googleIndexFrag;
    private GoogleJsShowMoreDeviceFrag googleShowMoreFrag;
    private ShowMoreDeviceFrag showMoreFrag;
    public MainMenuAdapter menuAdapter;
    public DevicePresenter2 devicePresenter;
    public LocatorFactory locatorFactory;
    private int selectedIndex;
    private View showMenuView;
    public ImageView showMenuIcon;
    public int pageState = 1;

    /**
     * Created by ServiceFactory in onFinish and always used as a NaviDialog: for attaching, for
     * permission results and for the navigation dialog.
     */
    private StateMarker stateMarker;
    /**
     * When true, the next location fix starts navigation to the stored device and clears the flag.
     * If no device is stored, the flag stays set until a later fix.
     */
    public boolean navigateOnNextFix = false;
    /** Height of the main menu, measured once after its first layout. */
    public int topHeight;
    /**
     * Subscription to ChangeAnswerEvent, made in onSaveState and released in onDestroy.
     */
    private Subscription subscription;
    /**
     * Read once in onSaveState; showDevice checks its login type against "USER" when in demo mode.
     */
    private User currentUser;
    /**
     * True from onPause until onResume, and again after onSaveInstanceState; showFragment and
     * hideFragment commit nothing while it is set.
     */
    private boolean paused;

    public IndexFrag() {
        // the listener instance is created but not kept
        new IndexCheckedListener(this);
    }

    /**
     * The presenter exists only after onFinish, so calls made earlier are ignored.
     */
    public void resetDevicePresenter() {
        if (devicePresenter != null) {
            devicePresenter.resetRetry();
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.frag_index);
        subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class).subscribe(new IndexEventListener(this));
        currentUser = LoginHelper.getCurrentUser(getContext());
    }

    @Override
    public void onFinish() {
        menuPager = (DraggableGridViewPager) findView(R.id.draggable_grid_view_pager);
        mainMenuView = findView(R.id.sv_main_menu);
        operatingLayout = (RelativeLayout) findView(R.id.rl_operating);
        showMenuView = findView(R.id.fl_show_menu);
        showMenuIcon = (ImageView) findView(R.id.iv_show_menu);
        menuView = findView(R.id.rl_menu);

        // main menu pager
        menuPager.setColCount(5);
        menuPager.setRowCount(1);
        menuAdapter = new IndexMenuAdapter(this, getActivity());
        menuPager.setAdapter(menuAdapter);

        // The result is cast to NaviDialog here and in the permission and navigation
        // paths, so the factory must return that type.
        stateMarker = ServiceFactory.getInstance().newHttpClient();
        ((NaviDialog) stateMarker).onAttach(getActivity());
        // Takes the shared locator instance from its holder.
        locatorFactory = LocatorFactory.Holder.INSTANCE;

        menuPager.setOnItemClickListener(new MenuItemClickListener(this));
        // The presenter gets this fragment as its load callback, so its results come back through
        // onLoadData.
        devicePresenter = new DevicePresenter2(getActivity(), this);

        // Posting delays the measuring task until the menu view has been laid out, when its height
        // is known.
        mainMenuView.post(new IndexMeasureTask(this));


        // The menu starts open, with the toggle icon in its selected state.
        showMenuView.setOnClickListener(new ToggleVisibilityListener(this));
        showMenuIcon.setSelected(true);
        menuView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageSelected(int i) {
        startActivity3(getContext(), DevicesListAct.class, null);
    }

    @Override
    public void onPause() {
        devicePresenter.cancelTimeout();
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        devicePresenter.scheduleTimeout();
        paused = false;
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ((NaviDialog) stateMarker).onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onPause2() {
        //点击系统虚拟键返回，时不显示菜单框
        if (getActivity().findViewById(R.id.bottom_navigation_bar_container).getVisibility() == View.VISIBLE) {
            startActivity3(getContext(), SettingsAct.class, null);
        } else {
            toggleMenuPanel(false);
        }
    }

    @Override
    public void onResume2() {
        toggleMenuPanel(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        devicePresenter.cancelTimeout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        devicePresenter.cancelTimeout();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        paused = true;
    }

    @Override
    public void onLoadStart() {
        //nothing
    }

    @Override
    public void onLoadEnd() {
        //nothing
    }

    @Override
    public <T> void onLoadData(T t) {
        if (!isAdded()) {
            return;
        }
        DeviceInfo info = (DeviceInfo) t;
        if (info == null) {
            showDevice(info);
            return;
        } else {
            menuAdapter.updateDevice(info, false);
        }
        runOnUiThreadSafely(new DeviceStatusTask(this, info));

        if (info.isExpire()) {
            devicePresenter.cancelTimeout();
            HttpClientManager.getInstance().shutdown();
        }
    }

    @Override
    public <T> void onLoadError(T t) {
        // loading error
    }

    @Override
    public void onLocation(Location location) {
        if (!isAdded()) {
            return;
        }
        location.toString();
        boolean debug = DebugLog.debugEnabled;
        CrudDao dao = StringUtils.deviceDao(this);
        DeviceInfo currentDevice = (DeviceInfo) ((BaseDao) dao).findFirst(new DeviceInfo());
        if (navigateOnNextFix) {
            if(currentDevice ==null){
                return;
            }
            if (MapSelector.mapType.equals(MapSelector.googleType)) {
                Intent intent = new Intent();
                intent.putExtra("location", location);
                startActivity3(activity, GoogleJsLinePlanningAct.class, intent);
            } else {
                NaviEntity naviEntity = new NaviEntity(getActivity(), location.getLatitude(), location.getLongitude(), currentDevice.getLat(), currentDevice.getLng());
                ((NaviDialog) stateMarker).showNaviDialog(naviEntity);
            }
            navigateOnNextFix = false;
        }
    }

    /**
     * start app native voice cmd
     */
    public void startVoiceCmd(String cmd, String comment) {
        try {
            JSONObject jsonCmd = new JSONObject(cmd);
            String cmdType = jsonCmd.getString("CmdType");
            String cmdAct = jsonCmd.getString("CmdAct");
            String parameters = jsonCmd.getString("Parameters");

            User user = LoginHelper.getCurrentUser(getContext());
            if (user == null) {
                return;
            }
            Intent intent = new Intent(getContext(), SendVoiceAct.class);
            Cmd cmd1 = new Cmd();
            cmd1.setCmd(cmdAct);
            cmd1.setId(Integer.parseInt("0"));
            cmd1.setExplain(comment);
            cmd1.setParameters(parameters);
            intent.putExtra("cmd", cmd1);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing and checks as startVoiceCmd, but the Cmd goes to the two-way voice screen.
     */
    public void startTwoWayVoiceCmd(String cmd, String comment) {
        try {
            JSONObject jsonCmd = new JSONObject(cmd);
            String cmdType = jsonCmd.getString("CmdType");
            String cmdAct = jsonCmd.getString("CmdAct");
            String parameters = jsonCmd.getString("Parameters");

            User user = LoginHelper.getCurrentUser(getContext());
            if (user == null) {
                return;
            }
            Intent intent = new Intent(getContext(), SendTwoWayVoiceAct.class);
            Cmd cmd1 = new Cmd();
            cmd1.setCmd(cmdAct);
            cmd1.setId(Integer.parseInt("0"));
            cmd1.setExplain(comment);
            cmd1.setParameters(parameters);
            intent.putExtra("cmd", cmd1);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of four child fragments: a Google or non-Google one, each in a show-more variant
     * (demo mode with a login type other than "USER") or a single-device variant. A fragment is
     * created on first use, and operatingLayout is cleared then. After it is shown, its
     * counterpart for the other map type in the same variant is removed and its field cleared. For
     * example, Google map with demo mode off shows googleIndexFrag, passes it the device and drops
     * trackFrag.
     */
    public void showDevice(DeviceInfo deviceInfo) {
        if (MapSelector.mapType.equals(MapSelector.googleType)) {
            if (AppConfig.demoMode && !currentUser.getLoginType().equals("USER")) {
                if (googleShowMoreFrag == null) {
                    operatingLayout.removeAllViews();
                    googleShowMoreFrag = new GoogleJsShowMoreDeviceFrag();
                }
                showFragment(googleShowMoreFrag);
                googleShowMoreFrag.selectDevice(deviceInfo);
                if (showMoreFrag != null) {
                    hideFragment(showMoreFrag);
                    showMoreFrag = null;
                }
            } else {
                if (googleIndexFrag == null) {
                    operatingLayout.removeAllViews();
                    googleIndexFrag = new GoogleJsIndexFrag();
                }
                showFragment(googleIndexFrag);
                googleIndexFrag.onValue(deviceInfo);
                if (trackFrag != null) {
                    hideFragment(trackFrag);
                    trackFrag = null;
                }
            }
        } else {
            if (AppConfig.demoMode && !currentUser.getLoginType().equals("USER")) {
                if (showMoreFrag == null) {
                    operatingLayout.removeAllViews();
                    showMoreFrag = new ShowMoreDeviceFrag();
                }
                showFragment(showMoreFrag);
                showMoreFrag.showDevice(deviceInfo);
                if (googleShowMoreFrag != null) {
                    hideFragment(googleShowMoreFrag);
                    googleShowMoreFrag = null;
                }
            } else {
                if (trackFrag == null) {
                    operatingLayout.removeAllViews();
                    trackFrag = new TrackFrag();
                }
                showFragment(trackFrag);
                trackFrag.onValue(deviceInfo);
                if (googleIndexFrag != null) {
                    hideFragment(googleIndexFrag);
                    googleIndexFrag = null;
                }
            }
        }
    }

    /**
     * First reloads the stored device through onLoadData, where a null record reaches showDevice.
     * With open true, the top bar is shown and the title, main menu (animated with tran_pre_out)
     * and bottom navigation bar are hidden; false reverses each of these, using tran_pre_in.
     */
    public void toggleMenuPanel(boolean open) {
        DeviceInfo config = new DeviceInfo();
        CrudDao store = StorageManager.getInstance(activity).getUserDeviceStore();
        DeviceInfo d = (DeviceInfo) ((BaseDao) store).findFirst(config);
        this.onLoadData(d);

        if (open) {
            findView(R.id.top).setVisibility(View.VISIBLE);
            Animation anim_out = AnimationUtils.loadAnimation(getActivity(), R.anim.tran_pre_out);
            mainMenuView.setAnimation(anim_out);
            findView(R.id.tv_title_function).setVisibility(View.GONE);
            mainMenuView.setVisibility(View.GONE);
            getActivity().findViewById(R.id.bottom_navigation_bar_container).setVisibility(View.GONE);
        } else {
            findView(R.id.top).setVisibility(View.GONE);
            Animation anim_out = AnimationUtils.loadAnimation(getActivity(), R.anim.tran_pre_in);
            mainMenuView.setAnimation(anim_out);
            findView(R.id.tv_title_function).setVisibility(View.VISIBLE);
            mainMenuView.setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.bottom_navigation_bar_container).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Nothing is committed once the state is saved or while the fragment is paused. The fragment
     * is added to rl_mv only if it is not already attached, nor placed in a transaction still
     * pending (its fragment manager is set from then on), and is always shown.
     */
    synchronized private void showFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        // isStateSaved is checked only on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26 && fm.isStateSaved()) {
            return;
        }
        if (paused) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (fragment != null) {
            if (!fragment.isAdded() && !fragment.isRemoving() && !fragment.isVisible() && fragment.getFragmentManager() == null) {

                fragmentTransaction.add(R.id.rl_mv, fragment);
            }
        }
        // show is applied whether or not the fragment was added in this transaction.
        fragmentTransaction.show(fragment).commit();
    }

    /**
     * Same guards as showFragment. The fragment is removed rather than hidden, and only if it is
     * added; otherwise an empty transaction is committed. Callers clear their field even when the
     * guards skip the removal.
     */
    synchronized private void hideFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        if (Build.VERSION.SDK_INT >= 26 && fm.isStateSaved()) {
            return;
        }
        if (paused) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (fragment != null) {
            if (fragment.isAdded()) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * The typed login password goes to RelayPwdConfirmListener along with isOpen. The passed
     * context is used only to inflate the input view; the dialog itself uses getContext().
     */
    public void showPasswordDialog(Context context, String title, boolean isOpen) {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.title = title;
        View view = LayoutInflater.from(context).inflate(R.layout.et_modify_info_layout, null);
        EditText pwdEdit = (EditText) view.findViewById(R.id.et_name);
        // 129 is the Android text input type with the password variation, so the typed characters
        // are masked.
        pwdEdit.setInputType(129);
        pwdEdit.setHint(getString(R.string.please_enter_your_login_password));
        dialog.customView = view;
        dialog.addButton(getString(R.string.str_ok), new RelayPwdConfirmListener(this, pwdEdit, isOpen));
        dialog.addButton(getString(R.string.str_cancel), new IndexDismissListener(this));
        dialog.show();
    }

    /**
     * Same dialog without an input field; the confirm listener receives isOpen.
     */
    public void showConfirmDialog(Context context, String title, boolean isOpen) {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.title = title;
        dialog.addButton(getString(R.string.str_ok), new SafeModeConfirmListener(this, isOpen));
        dialog.addButton(getString(R.string.str_cancel), new IndexCancelListener(this));
        dialog.show();
    }

    /**
     * Passes the device straight to onLoadData, with the same null and expiry handling.
     */
    public void onDeviceInfo(DeviceInfo deviceInfo) {
        onLoadData(deviceInfo);
    }

    @Override
    public void onClick(View view) {
    }

}
