/*
 * Drives a device list screen with a list of tree groups and an expandable device list, which a
 * state radio group filters and a sort radio group orders. Setup is spread over three hooks.
 * onSaveState seeds the static CustomTreeManager cache with a root group for the logged-in user
 * and subscribes to ChangeAnswerEvent. onFinish finds the views and builds the adapters, and
 * onResume2 creates the tree manager and attaches listeners, so onFinish must have run before
 * onResume2. As ItemsCallback, onItems appends fetched groups to the shared group list, and
 * onItemsUpdated reloads the devices, counts them per state from the device store and posts the
 * counts to the UI thread.
 */
package com.calrolix.ffb.baseview.view.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.AddEquipmentAct;
import com.calrolix.ffb.common.view.act.SearchDeviceAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpserverapi.entity.AllTreeGroup;

import app.ui.listeners.DevicesChildClickListener;
import app.ui.listeners.DevicesDragTouchListener;
import app.ui.listeners.DevicesListEventHandler;
import app.ui.listeners.DevicesListExpandListener;
import app.ui.listeners.DevicesListSelectListener;
import app.ui.listeners.DevicesRadioListener;
import app.ui.listeners.DevicesUpdateRunnable;
import app.presenter.CustomTreeManager;
import app.callbacks.ItemsCallback;
import app.ui.adapter2.CommonListAdapter;
import app.ui.adapter2.DeviceExpandableAdapter;
import app.cache.store.StorageManager;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.model2.TreeNode;
import app.login.LoginHelper;
import app.db.crud.CrudDao;
import app.db.dao.BaseDao;

import rx.Subscription;

import java.util.List;

/**
 * Implements ItemsCallback so it can be handed to the CustomTreeManager built in onResume2; the
 * tree state itself lives in CustomTreeManager's static fields treeCount, currentCallback,
 * treeGroups and treeMap, which every instance shares.
 */
public class DevicesListAct extends BaseAct implements View.OnClickListener, ItemsCallback {
    /**
     * Replaced with a new manager on each onResume2 call.
     */
    public CustomTreeManager treeState;
    public ListView treeGroupList;
    public ExpandableListView expandableList;
    public RadioGroup sortingGroup;
    public RadioButton defaultSortingButton;
    public RadioButton nameSortingButton;
    public RadioButton speedSortingButton;
    public RadioGroup stateGroup;
    public RadioButton allDeviceButton;
    public RadioButton onlineDeviceButton;
    public RadioButton offlineDeviceButton;
    public RadioButton notEnabledButton;
    public RadioButton expiredDeviceButton;
    public ImageView pullImage;
    public DeviceExpandableAdapter deviceAdapter;
    /**
     * Stays null when LoginHelper returns no user, and then the tree is neither seeded nor loaded.
     */
    public User currentUser = null;
    public Subscription subscription;
    public View headerView;
    public View setDevicesView;
    public CommonListAdapter treeGroupAdapter;
    /**
     * One listener instance serves both the sorting group and the state group, as attached in
     * onResume2.
     */
    public RadioGroup.OnCheckedChangeListener sortingListener = new DevicesRadioListener(this);
    public View.OnTouchListener touchListener = new DevicesDragTouchListener(DevicesListAct.this);



    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        // Keeps the view returned for the act_group_list layout so getHeaderView can hand it out.
        headerView = addBottomView(R.layout.act_group_list);
        currentUser = LoginHelper.getCurrentUser(activity);
        if (currentUser != null) {
            // Seeds only when the static cache holds no tree (treeCount 0): it clears the cache,
            // then sets the same values (user id, "0", user name, 0, "0") as the current TreeNode
            // and as the first treeGroups entry, so the group list starts with the user.
            if (CustomTreeManager.treeCount == 0) {
                CustomTreeManager.clearCache();
                CustomTreeManager.currentCallback = new TreeNode(currentUser.getUserId(), "0",
                        currentUser.getUserName(), 0, "0");
                CustomTreeManager.treeGroups.add(new AllTreeGroup.TreeGroup(currentUser.getUserId(), "0",
                        currentUser.getUserName(), 0, "0"));
            }
        }
        // Kept so onDestroy can unsubscribe; otherwise the handler would keep receiving events
        // after the screen is destroyed.
        subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class)
                .subscribe(new DevicesListEventHandler(this));
    }


    @Override
    public void onResume2() {
        treeState = new CustomTreeManager(getActivity(), this);
        if (currentUser != null) {
            // The tree is loaded only when none is cached, but saveTree runs on every resume. Both
            // calls read currentCallback.key, which onSaveState sets whenever treeCount was 0.
            if (CustomTreeManager.treeCount == 0) {
                treeState.loadTree(CustomTreeManager.currentCallback.key);
            }
            treeState.saveTree(CustomTreeManager.currentCallback.key, true);
        }
        // These views are assigned in onFinish; if it has not run yet, these calls throw
        // NullPointerException.
        pullImage.setOnTouchListener(touchListener);
        setDevicesView.setOnClickListener(this);
        sortingGroup.setOnCheckedChangeListener(sortingListener);
        stateGroup.setOnCheckedChangeListener(sortingListener);
    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.com_devices_list));
        // The add icon goes through toGrayscale before it is shown as the title bar's right image.
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.mipmap.im_add_operation);
        Bitmap b = toGrayscale(src);
        ImageView rightImageView = initRightImage();
        rightImageView.setImageBitmap(b);
        treeGroupList = (ListView) findView(R.id.lv_tree_group);
        pullImage = (ImageView) findView(R.id.iv_pull);
        setDevicesView = findView(R.id.set_devices);

        // If the adapter constructor throws, the exception is only printed, and treeGroupAdapter
        // keeps its earlier value, which is null on first creation.
        try {
            treeGroupAdapter = new CommonListAdapter<>(treeGroupList, getActivity(),
                    CustomTreeManager.treeGroups, 10);
            treeGroupAdapter.listener = new DevicesListSelectListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        treeGroupList.setAdapter(treeGroupAdapter);
        // The scroll position and the highlighted row both use treeCount as the index; for
        // example, treeCount 0 points at the user's root group seeded in onSaveState.
        treeGroupList.setSelection(CustomTreeManager.treeCount);
        treeGroupAdapter.selectedPosition = CustomTreeManager.treeCount;

        sortingGroup = (RadioGroup) findView(R.id.rg_name_sorting);
        defaultSortingButton = (RadioButton) findView(R.id.rb_default_sorting);
        nameSortingButton = (RadioButton) findView(R.id.rb_name_sorting);
        speedSortingButton = (RadioButton) findView(R.id.rb_speed_sorting);
        stateGroup = (RadioGroup) findView(R.id.rg_device_state);
        allDeviceButton = (RadioButton) findView(R.id.rb_all_device);
        onlineDeviceButton = (RadioButton) findView(R.id.rb_online_device);
        offlineDeviceButton = (RadioButton) findView(R.id.rb_offline_device);
        expiredDeviceButton = (RadioButton) findView(R.id.rb_expired_device);
        notEnabledButton = (RadioButton) findView(R.id.rb_not_enabled);

        // Each state button shows its label followed by (0) until onItemsUpdated posts real
        // counts.
        setCountLabels(0, 0, 0, 0, 0);

        expandableList = (ExpandableListView) findView(R.id.elv_device_list_group);
        deviceAdapter = new DeviceExpandableAdapter(getActivity());
        expandableList.setAdapter(deviceAdapter);
        deviceAdapter.listener = new DevicesListExpandListener(this);
        expandableList.setOnChildClickListener(new DevicesChildClickListener(this));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == setDevicesView) {
            startActivity2(getActivity(), SearchDeviceAct.class, null);
        }
    }

    @Override
    public void onPageSelected(int position) {
        startActivity2(getActivity(), AddEquipmentAct.class, null);
    }

    @Override
    public void onItems(List<?> items) {
        final List<AllTreeGroup.TreeGroup> groups = (List<AllTreeGroup.TreeGroup>) items;
        // A null or empty list is ignored entirely. Any other list must hold
        // AllTreeGroup.TreeGroup elements, because the unchecked cast above is not checked until
        // an element is read.
        if (groups != null && groups.size() != 0) {
            // Records in treeMap which node the new groups belong to: the current node's key
            // mapped to its id, or the user id mapped to "0" when there is no current node.
            if (CustomTreeManager.currentCallback == null && currentUser != null) {
                CustomTreeManager.treeMap.put(currentUser.getUserId(), "0");
            } else {
                CustomTreeManager.treeMap.put(CustomTreeManager.currentCallback.key, CustomTreeManager.currentCallback.id);
            }
            // Groups are appended, not replaced, so the adapter is rebound with the whole
            // accumulated list, passing 10 as in onFinish.
            CustomTreeManager.treeGroups.addAll(groups);
            treeGroupAdapter.setData(CustomTreeManager.treeGroups, 10);
        }
    }

    @Override
    public void onItemsUpdated(final List<?> items) {
        // Reloads the device list with the current radio selections; the per-state counts are
        // computed separately below.
        deviceAdapter.loadDevices(getStateFilter(), getSortOrder());
        int count2 = 0;
        int count3 = 0;
        int count5 = 0;
        int count4 = 0;
        // Each count is a field query on the device store. Enabled, unexpired devices with
        // motionState "0" give count2 and those with "1" give count4; count3 adds the "2" devices
        // to count4. For example, 4 devices in state 1 and 3 in state 2 give count3 = 7.
        CrudDao deviceDao = StorageManager.getInstance(getActivity()).getDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        int total = ((BaseDao) deviceDao).queryByExample(deviceInfo).size();
        String[] columns = new String[]{"motionState", "isEnable", "isExpire"};
        String[] values = new String[]{"0", "true", "false"};
        List<DeviceInfo> devices = ((BaseDao) deviceDao).queryByFields(deviceInfo, columns, values, null, null, null);
        count2 += devices.size();
        values = new String[]{"1", "true", "false"};
        devices = ((BaseDao) deviceDao).queryByFields(deviceInfo, columns, values, null, null, null);
        count4 += devices.size();
        values = new String[]{"2", "true", "false"};
        devices = ((BaseDao) deviceDao).queryByFields(deviceInfo, columns, values, null, null, null);
        count3 = count4 + devices.size();
        // count5 counts devices that are disabled and not expired; expiredCount counts every
        // expired device, whatever its enabled flag or motionState.
        columns = new String[]{"isEnable", "isExpire"};
        values = new String[]{"false", "false"};
        devices = ((BaseDao) deviceDao).queryByFields(deviceInfo, columns, values, null, null, null);
        count5 = devices.size();
        columns = new String[]{"isExpire"};
        values = new String[]{"true"};
        devices = ((BaseDao) deviceDao).queryByFields(deviceInfo, columns, values, null, null, null);
        int expiredCount = devices.size();
        devices.clear();

        // Counts go to the runnable in the order total, count3, count2, expiredCount, count5. It
        // is posted with runOnUiThread because the labels must be set on the UI thread, while the
        // queries ran on whichever thread called this method.
        runOnUiThread(new DevicesUpdateRunnable(this, total, count3, count2, expiredCount, count5));
    }


    // Scales each color channel by 255, so every non-black pixel becomes fully bright
    public static final Bitmap toGrayscale(Bitmap bitmapOrg) {
        int width, height;
        height = bitmapOrg.getHeight();
        width = bitmapOrg.getWidth();
        // Draws into a new ARGB_8888 bitmap of the source's size and returns that bitmap, leaving
        // bitmapOrg as it was.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        float m = 255f;
        // Each colour channel becomes 255 times its value, clamped to 255: a channel of 0 stays 0
        // and a channel of 3 becomes 255. The fourth row copies alpha unchanged, so transparent
        // areas stay transparent.
        ColorMatrix mEmbossMatrix = new ColorMatrix(new float[]{m, 0, 0, 0, 0,
                0, m, 0, 0, 0,
                0, 0, m, 0, 0,
                0, 0, 0, 1, 0});
        cm.set(mEmbossMatrix);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bitmapOrg, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Later checks overwrite earlier ones, so the last checked button in this order wins; with
     * none checked the result is "all".
     */
    public String getStateFilter() {
        String state = "all";
        if (allDeviceButton.isChecked()) {
            state = "all";
        }
        if (onlineDeviceButton.isChecked()) {
            state = "online";
        }
        if (offlineDeviceButton.isChecked()) {
            state = "offline";
        }
        if (expiredDeviceButton.isChecked()) {
            state = "expired";
        }
        if (notEnabledButton.isChecked()) {
            state = "not_enabled";
        }
        return state;
    }

    /**
     * A null result means the default order. Otherwise the name or speed button picks one of two
     * comma-separated column orderings, and the speed check wins if both buttons are checked; the
     * result is passed to loadDevices.
     */
    public String getSortOrder() {
        String result = null;
        if (defaultSortingButton.isChecked()) {
            result = null;
        }
        if (nameSortingButton.isChecked()) {
            result = "user_name desc,motionState desc,su desc";
        }
        if (speedSortingButton.isChecked()) {
            result = "motionState desc,su desc,user_name desc";
        }
        return result;
    }

    /**
     * The static accessors below take the activity as their argument and return its field at call
     * time, so each returns null until the hook that assigns it has run.
     */
    public static CustomTreeManager getTreeState(DevicesListAct devicesListAct) {
        return devicesListAct.treeState;
    }


    public static ExpandableListView getExpandableList(DevicesListAct devicesListAct) {
        return devicesListAct.expandableList;
    }


    public static DeviceExpandableAdapter getDeviceAdapter(DevicesListAct devicesListAct) {
        return devicesListAct.deviceAdapter;
    }


    public static RadioGroup getSortingGroup(DevicesListAct devicesListAct) {
        return devicesListAct.sortingGroup;
    }


    public static RadioGroup getStateGroup(DevicesListAct devicesListAct) {
        return devicesListAct.stateGroup;
    }


    /**
     * Treats group as a view id and resolves it through the activity's findView.
     */
    public static View getChildView(DevicesListAct devicesListAct, int group) {
        return devicesListAct.findView(group);
    }


    public static View getHeaderView(DevicesListAct devicesListAct) {
        return devicesListAct.headerView;
    }


    /**
     * Passes the counts to setCountLabels in the same order.
     */
    public static void setStateCounts(DevicesListAct devicesListAct, final int total, final int online, final int offline, final int expired, final int notEnabled) {
        devicesListAct.setCountLabels(total, online, offline, expired, notEnabled);
    }


    /**
     * Each label is its string resource followed by the count in parentheses; for example, a total
     * of 12 gives the str_all text plus "(12)". It sets view text, so it must run on the UI
     * thread.
     */
    public final void setCountLabels(final int total, final int online, final int offline, final int expired, final int notEnabled) {
        allDeviceButton.setText(activity.getString(R.string.str_all) + "(" + total + ")");
        onlineDeviceButton.setText(activity.getString(R.string.str_online) + "(" + online + ")");
        offlineDeviceButton.setText(activity.getString(R.string.str_offline) + "(" + offline + ")");
        expiredDeviceButton.setText(activity.getString(R.string.str_expired) + "(" + expired + ")");
        notEnabledButton.setText(activity.getString(R.string.str_isNotEnabled) + "(" + notEnabled + ")");
    }
}
