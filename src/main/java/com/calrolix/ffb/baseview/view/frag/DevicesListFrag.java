/*
 * Shows the signed-in user's device tree next to a filterable, sortable device list, and keeps the
 * per-state counts on the filter buttons up to date. onInit seeds the static tree state in
 * CustomTreeManager and subscribes to ChangeAnswerEvent. initViews binds the tree list, the radio
 * filters and the expandable device list, and initListeners needs those views to exist before it
 * loads or saves the tree and attaches listeners. Tree results arrive through onItems and are
 * appended to the static CustomTreeManager.treeGroups, so they outlive this fragment.
 * onItemsUpdated reloads the device adapter with the current filter and sort, recounts devices by
 * state from the device store, and posts a refresh event.
 */
package com.calrolix.ffb.baseview.view.frag;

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

import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.common.BaseFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.AddEquipmentAct;
import com.calrolix.ffb.common.view.act.SearchDeviceAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpserverapi.entity.AllTreeGroup;

import app.ui.listener.DevicesDismissListener;
import app.ui.listener.DevicesEventListener;
import app.ui.listener.DeviceSelectListener;
import app.ui.listener.GroupExpandListener;
import app.ui.listener.DeviceChildClickListener;
import app.ui.listener.DeviceFilterCheckListener;
import app.ui.listener.DragTouchListener;
import app.ui.listener.DevicesListUpdateTask;
import app.ui.listener.RenewalConfirmListener;
import app.ui.listener.DevicesCancelListener;
import app.presenter.CustomTreeManager;
import app.ui.adapter2.DeviceExpandableAdapter;
import app.ui.adapter2.CommonListAdapter;
import app.callbacks.ItemsCallback;
import app.cache.store.StorageManager;
import app.dialog.ConfirmDialog;
import app.login.LoginHelper;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.model2.TreeNode;
import app.db.crud.CrudDao;
import app.cache.store.DeviceInfoKeyBuilder;

import rx.Subscription;

import java.util.List;

//实现树形列表接口回调,实现RadioGroup多选按钮列表回调
public class DevicesListFrag extends BaseFrag
        implements View.OnClickListener, ItemsCallback {


    /**
     * Non-null while a renewal dialog exists; showRenewalDialog returns early in that case, so at
     * most one dialog is built at a time.
     */
    public ConfirmDialog confirmDialog;

    /**
     * Kept so onDestroy can unsubscribe the ChangeAnswerEvent listener created in onInit.
     */
    public Subscription subscription;

    //Tree initialization
    public ListView treeListView;
    public CustomTreeManager treeManager;
    public CommonListAdapter adapter;

    //devices initialization
    public RadioGroup nameSortingGroup;
    public RadioButton defaultSortingRadio;
    public RadioButton nameSortingRadio;
    public RadioButton speedSortingRadio;
    public RadioGroup stateGroup;
    public RadioButton allDeviceRadio;
    public RadioButton onlineRadio;
    public RadioButton offlineRadio;
    public RadioButton expiredRadio;
    public RadioButton notEnabledRadio;

    public ExpandableListView deviceListView;
    public DeviceExpandableAdapter deviceAdapter;
    // 设备树拖动
    public ImageView pullIcon;
    public View setDevicesView;
    /**
     * The same listener instance serves both the sorting group and the state group, so a change in
     * either one reaches it.
     */
    public RadioGroup.OnCheckedChangeListener checkedListener = new DeviceFilterCheckListener(this);
    // 设备树隐藏或显示设备列表
    public View.OnTouchListener touchListener = new DragTouchListener(this);


    public View bottomView;

    /**
     * Stays null when no user is logged in, and then all tree seeding, loading and saving is
     * skipped.
     */
    public User user = null;

    /**
     * Every count query in onItemsUpdated casts this store to DeviceInfoKeyBuilder, so the store
     * must be of that type.
     */
    public CrudDao deviceDao = StorageManager.getInstance(getContext()).getDeviceStore();


    @Override
    public void onInit(Bundle bundle) {
        super.onInit(bundle);
        bottomView = addBottomView(R.layout.act_group_list);
        user = LoginHelper.getCurrentUser(activity);
        if (user != null) {
            // treeCount is static, so only the first instance at tree depth zero resets the cache
            // and seeds a root. The root uses the user's id and name with "0" values, and the same
            // root goes into currentCallback and treeGroups so both stay in step.
            if (CustomTreeManager.treeCount == 0) {
                CustomTreeManager.clearCache();
                CustomTreeManager.currentCallback = new TreeNode(
                        user.getUserId(), "0",
                        user.getUserName(), 0, "0");
                CustomTreeManager.treeGroups.add(new AllTreeGroup.TreeGroup(
                        user.getUserId(), "0",
                        user.getUserName(), 0, "0"));
            }

        }
        // Subscribed on every onInit; the matching unsubscribe is in onDestroy.
        subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class)
                .subscribe(new DevicesEventListener(this));
    }


    @Override
    public void initViews() {
        setTitle(getString(R.string.com_devices_list));


        // Recolour the add icon before showing it on the right of the title bar
        Bitmap btmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.im_add_operation);
        Bitmap bmp = Bitmap.createBitmap(btmap.getWidth(), btmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        // Multiplies each colour channel by 255 and keeps alpha, so after clamping any non-zero
        // channel becomes 255. For example, a pixel (10, 0, 40) becomes (255, 0, 255), while
        // transparent areas stay transparent.
        cm.set(new float[]{255, 0, 0, 0, 0,
                0, 255, 0, 0, 0,
                0, 0, 255, 0, 0,
                0, 0, 0, 1, 0});
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // Draws the original icon through the filter into the new ARGB_8888 bitmap, which is then
        // shown on the title bar's right image.
        canvas.drawBitmap(btmap, 0, 0, paint);
        initRightImage().setImageBitmap(bmp);

        //tree initialization
        treeListView = (ListView) findView(R.id.lv_tree_group);
        pullIcon = (ImageView) findView(R.id.iv_pull);
        setDevicesView = findView(R.id.set_devices);
        try {
            adapter = new CommonListAdapter<>(treeListView, this.getContext(), CustomTreeManager.treeGroups, 10);
            adapter.listener = new DeviceSelectListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        treeListView.setAdapter(adapter);
        // Scrolls to and highlights the row at index treeCount, which is the current depth of the
        // shared tree path.
        treeListView.setSelection(CustomTreeManager.treeCount);
        adapter.selectedPosition = CustomTreeManager.treeCount;


        //devices initialization
        nameSortingGroup = (RadioGroup) findView(R.id.rg_name_sorting);
        defaultSortingRadio = (RadioButton) findView(R.id.rb_default_sorting);
        nameSortingRadio = (RadioButton) findView(R.id.rb_name_sorting);
        speedSortingRadio = (RadioButton) findView(R.id.rb_speed_sorting);
        stateGroup = (RadioGroup) findView(R.id.rg_device_state);
        allDeviceRadio = (RadioButton) findView(R.id.rb_all_device);
        onlineRadio = (RadioButton) findView(R.id.rb_online_device);
        offlineRadio = (RadioButton) findView(R.id.rb_offline_device);
        expiredRadio = (RadioButton) findView(R.id.rb_expired_device);
        notEnabledRadio = (RadioButton) findView(R.id.rb_not_enabled);
        // Shows zero on every filter button until the first onItemsUpdated fills in real counts.
        updateFilterCounts(0, 0, 0, 0, 0);
        deviceListView = (ExpandableListView) findView(R.id.elv_device_list_group);
        deviceAdapter = new DeviceExpandableAdapter(getContext());
        deviceListView.setAdapter(deviceAdapter);
        // Group expansion is routed to GroupExpandListener through the adapter's own listener
        // field, while child taps use the ExpandableListView callback.
        deviceAdapter.listener = new GroupExpandListener(this);
        deviceListView.setOnChildClickListener(new DeviceChildClickListener(this));
    }

    /**
     * Set from outside this method; when it is true, the next onResume consumes it once.
     */
    public boolean needRefresh = false;

    @Override
    public void onResume() {
        super.onResume();

        if(needRefresh) {
            needRefresh = false;
            // The cast requires the host activity to be MainMenuAct; switching to tab 0 happens
            // only on the resume that sees the flag.
            MainMenuAct act = (MainMenuAct) getActivity();
            act.selectTab(0);
        }
    }

    @Override
    public void onAddClick(int position) {
        startActivity3(getContext(), AddEquipmentAct.class, null);
    }

    @Override
    public void initListeners() {
        //设备树
        treeManager = new CustomTreeManager(this.getContext(), this);
        if (user != null) {
            // The tree is only loaded from the root key when no levels exist yet; otherwise the
            // static treeGroups from an earlier instance are reused. saveTree then always runs
            // with true here.
            if (CustomTreeManager.treeCount == 0) {
                treeManager.loadTree(CustomTreeManager.currentCallback.key);
            }
            treeManager.saveTree(CustomTreeManager.currentCallback.key, true);
        }
        // 设备树开始
        pullIcon.setOnTouchListener(touchListener);
        setDevicesView.setOnClickListener(this);

        nameSortingGroup.setOnCheckedChangeListener(checkedListener);
        stateGroup.setOnCheckedChangeListener(checkedListener);
    }


    public String getDeviceFilter() {
        String deviceFilter = "all";
        // Checks run in order and the last checked button wins; within one RadioGroup only one can
        // be checked. "all" is returned when none is checked.
        if (allDeviceRadio.isChecked()) {
            deviceFilter = "all";
        }
        if (onlineRadio.isChecked()) {
            deviceFilter = "online";
        }
        if (offlineRadio.isChecked()) {
            deviceFilter = "offline";
        }
        if (expiredRadio.isChecked()) {
            deviceFilter = "expired";
        }
        if (notEnabledRadio.isChecked()) {
            deviceFilter = "not_enabled";
        }
        return deviceFilter;
    }

    public String getSortOrder() {
        // null means default ordering; the other two strings set which of user_name, motionState
        // and su sorts first, all descending.
        String sortOrder = null;
        if (defaultSortingRadio.isChecked()) {
            sortOrder = null;
        }
        if (nameSortingRadio.isChecked()) {
            sortOrder = "user_name desc,motionState desc,su desc";
        }
        if (speedSortingRadio.isChecked()) {
            sortOrder = "motionState desc,su desc,user_name desc";
        }
        return sortOrder;
    }

    @Override
    public void onClick(View v) {
        if (v == setDevicesView) {
            startActivity3(this.getContext(), SearchDeviceAct.class, null);
        }
    }

    /**
     * Each button shows its label plus a count in brackets, e.g. "(5)". The fourth argument goes
     * to the expired button and the fifth to the not-enabled button.
     */
    public final void updateFilterCounts(int deviceAll, int isEnable3, int isEnable, int isEnable4, int size) {
        allDeviceRadio.setText(this.activity.getString(R.string.str_all) + "(" + deviceAll + ")");
        onlineRadio.setText(this.activity.getString(R.string.str_online) + "(" + isEnable3 + ")");
        offlineRadio.setText(this.activity.getString(R.string.str_offline) + "(" + isEnable + ")");
        expiredRadio.setText(this.activity.getString(R.string.str_expired) + "(" + isEnable4 + ")");
        notEnabledRadio.setText(
                this.activity.getString(R.string.str_isNotEnabled) + "(" + size + ")");
    }


    @Override
    public void onItemsUpdated(List<?> items) {
        // Callbacks can arrive after the fragment is detached; returning early avoids touching
        // views or resources then.
        if (!isAdded()) return;
        deviceAdapter.loadDevices(getDeviceFilter(), getSortOrder());
        DeviceInfo deviceInfo = new DeviceInfo();
        // An empty DeviceInfo as the example matches every stored device, which gives the total.
        int deviceAll = ((DeviceInfoKeyBuilder) deviceDao).queryByExample(deviceInfo).size();
        // Counts enabled, non-expired devices with motionState 0.
        int isEnable = ((DeviceInfoKeyBuilder) deviceDao).queryByFields(deviceInfo, new String[]{"motionState", "isEnable", "isExpire"},
                new String[]{"0", "true", "false"}, null, null, null).size();
        int isEnable1 = ((DeviceInfoKeyBuilder) deviceDao).queryByFields(deviceInfo, new String[]{"motionState", "isEnable", "isExpire"},
                new String[]{"1", "true", "false"}, null, null, null).size();
        int isEnable2 = ((DeviceInfoKeyBuilder) deviceDao).queryByFields(deviceInfo, new String[]{"motionState", "isEnable", "isExpire"},
                new String[]{"2", "true", "false"}, null, null, null).size();
        // Sums motionState 1 and 2. For example, 3 devices in state 1 and 2 in state 2 give 5.
        int isEnable3 = isEnable1 + isEnable2;
        // Counts devices that are neither enabled nor expired, whatever their motionState.
        int isEnable4 = ((DeviceInfoKeyBuilder) deviceDao).queryByFields(deviceInfo, new String[]{"isEnable", "isExpire"},
                new String[]{"false", "false"}, null, null, null).size();
        List<DeviceInfo> deviceInfo1 = ((DeviceInfoKeyBuilder) deviceDao).queryByFields(deviceInfo, new String[]{"isExpire"},
                new String[]{"true"}, null, null, null);
        int size = deviceInfo1.size();
        deviceInfo1.clear();
        // The queries run on the calling thread; only the label update is posted to the UI thread,
        // and the post is skipped if it is no longer safe to do so.
        runOnUiThreadSafely(new DevicesListUpdateTask(this, deviceAll, isEnable3, isEnable, size, isEnable4));
        ChangeAnswerEvent update = new ChangeAnswerEvent();
        // Broadcasts "refreshLoc" to every ChangeAnswerEvent subscriber once the counts are
        // computed.
        update.answer = "refreshLoc";
        EventBus.getInstance().post(update);
    }

    @Override
    public void onItems(List<?> items) {
        if (!isAdded()) return;
        // A null or empty result changes nothing, so no tree level is recorded.
        if (items != null && items.size() != 0) {
            // treeMap records the node whose children just arrived, keyed by its key with its id;
            // without a current node the user's id maps to "0".
            if (CustomTreeManager.currentCallback == null && user != null) {
                CustomTreeManager.treeMap.put(user.getUserId(), "0");
            } else {
                CustomTreeManager.treeMap.put(CustomTreeManager.currentCallback.key, CustomTreeManager.currentCallback.id);
            }
            // Items are treated as TreeGroup without a check; they are appended to the shared
            // list, and the adapter is reset with the whole list.
            CustomTreeManager.treeGroups.addAll((List<AllTreeGroup.TreeGroup>) items);
            adapter.setData(CustomTreeManager.treeGroups, 10);
        }
    }

    @Override
    public int getLayoutId() {
        // Returns 0; the fragment's content is added through addBottomView in onInit.
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onInit having set subscription; it only unsubscribes if it is still active.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, it saves the current tree node with false,
        // unlike the true used in initListeners.
        if (!hidden && user != null && CustomTreeManager.currentCallback != null) {
            treeManager.saveTree(CustomTreeManager.currentCallback.key, false);
        }
    }

    public void showRenewalDialog(final DeviceInfo deviceInfo) {
        if (confirmDialog != null) return;
        confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.title = getString(R.string.str_server_charge_title);
        // The OK button hands the device to RenewalConfirmListener, and cancel and dismiss each
        // get their own listener on this fragment.
        confirmDialog.message = String.format(getString(R.string.str_server_recharge_content));
        confirmDialog.addButton(getString(R.string.str_ok), new RenewalConfirmListener(this, deviceInfo));
        confirmDialog.addButton(getString(R.string.str_cancel), new DevicesCancelListener(this));
        confirmDialog.show();
        // The dismiss listener is attached after show().
        confirmDialog.setOnDismissListener(new DevicesDismissListener(this));
    }
}
