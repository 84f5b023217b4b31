/*
 * Shows device records in expandable groups. Each group row shows the group name and its device
 * count. Each child row shows the device's name, status icon, status text, IMEI, a selection mark
 * and a recharge marker. loadDevices reads the groups from the local stores, and for each group
 * the devices that match a filter type. It then swaps the new groups list and devicesByGroup map
 * in on the UI thread and calls notifyDataSetChanged, which also reports the group count to the
 * listener. The view callbacks read only those two fields and look up each group's id as a key of
 * devicesByGroup.
 */
package app.ui.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.DeviceInfoKeyBuilder;
import app.cache.store.StorageManager;
import app.common.DebugLog;
import app.db.cache.CacheManager;
import app.db.crud.CrudDao;
import app.db.dao.BaseDao;
import app.device.poll.MapSelector;
import app.util.AppConfig;
import util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DeviceExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group rows in display order; loadDevices replaces the whole list rather than editing it in
     * place.
     */
    public List<AllDevicesRaw.Groups> groups;
    /**
     * Device lists keyed by group id string; getChildrenCount expects an entry for every group in
     * groups.
     */
    public HashMap<String, List<DeviceInfo>> devicesByGroup;
    public Context context;
    public LayoutInflater inflater;
    public CrudDao deviceDao, groupDao, configDao;
    /**
     * SIM id of the row that shows the checked mark; the empty string means nothing is selected.
     */
    public String selectedImei = "";

    public interface OnGroupCountChangedListener{
        void onGroupCountChanged(int count);
    }

    /**
     * Optional; when set, it receives groups.size() after each notifyDataSetChanged.
     */
    public OnGroupCountChangedListener listener;

    public DeviceExpandableAdapter(Context ctx) {
        this.context = ctx;
        this.groups = new ArrayList<>();
        this.devicesByGroup = new HashMap<>();
        inflater = LayoutInflater.from(ctx);

        // deviceDao supplies device rows and groupDao supplies the group list for loadDevices;
        // configDao is only stored here.
        deviceDao = StorageManager.getInstance(ctx).getDeviceStore();
        // The static context is assigned before CacheManager.Holder.INSTANCE is used to fetch the
        // group DAO.
        CacheManager.context = StorageManager.getInstance(ctx).context;
        groupDao = CacheManager.Holder.INSTANCE
                .getDao(DeviceInfoKeyBuilder.class, AllDevicesRaw.Groups.class);
        configDao = StorageManager.getInstance(ctx).getUserDeviceStore();
    }

    /**
     * Decodes an asset image at full size (inSampleSize 1) in ARGB_8888. It returns null when the
     * asset cannot be opened (the IOException is printed) or when BitmapFactory cannot decode the
     * stream. getStatusIcon relies on that null to try its fallback path.
     */
    public static Bitmap loadAssetBitmap(Context ctx, String path) {
        AssetManager am = ctx.getResources().getAssets();
        InputStream is = null;
        BitmapFactory.Options opt = null;
        Bitmap imgBitmap = null;
        try {
            is = am.open(path);
            opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            imgBitmap = BitmapFactory.decodeStream(is, null, opt);
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgBitmap;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group slot is null or its device list is missing or empty; the id
        // is used directly as the map key.
        AllDevicesRaw.Groups group = groups.get(groupPosition);
        Object result = null;
        if (group!=null) {
            List<DeviceInfo> devList = devicesByGroup.get(group.getId());
            if (devList != null && devList.size()>0) {
                result = devList.get(childPosition);
            }
        }
        return result;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    class ChildViewHolder {
        public ImageView iconView;
        public TextView nameView, stateView, imeiView, rechargeView, checkedView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Rows are recycled: a new row inflates item_device_info and caches its views in a holder
        // on the tag, and a reused row reads that holder back.
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_device_info, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_device_state);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_device_state);
            holder.imeiView = (TextView) convertView.findViewById(R.id.tv_imei);
            holder.rechargeView = (TextView) convertView.findViewById(R.id.tv_recharge);
            holder.checkedView = (TextView) convertView.findViewById(R.id.tv_checked);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Any exception while binding, such as a group with no map entry or a motion state that is
        // not a number, is printed. The row is then returned with only the fields set before the
        // exception.
        try {
            String gid = groups.get(groupPosition).getId() + "";
            DeviceInfo info = devicesByGroup.get(gid).get(childPosition);
            holder.nameView.setText(info.getUser_name());
            
            // Parsed as a double and truncated, so "1.0" gives 1 and "2.7" gives 2.
            int motionState = (int) Double.parseDouble(info.getMotionState());
            boolean isEnabled = info.isEnable();
            // In offline mode the icon comes from the asset bitmaps for the device's icon type.
            // Otherwise state 0 shows the offline icon for an enabled device and the "other" icon
            // for a disabled one, and states 1 and 2 show the online icon.
            if (MapSelector.isOffline) {
                holder.iconView.setImageBitmap(getStatusIcon(info.getMotionState(), info.getIconType(), isEnabled));
            } else {
                if (motionState == 0) {
                    if (isEnabled) {
                        holder.iconView.setImageResource(R.mipmap.im_device_offline);
                    } else {
                        holder.iconView.setImageResource(R.mipmap.im_device_other);
                    }
                } else if (motionState == 1 || motionState == 2) {
                    holder.iconView.setImageResource(R.mipmap.im_device_online);
                }
            }

            holder.stateView.setText(info.getMotionDescription());
            // Motion state 0 on an enabled, unexpired device uses the abnormal-state color. State
            // 0 on a disabled or expired device uses red. Any other state uses the normal-state
            // color.
            if (motionState == 0) {
                if (isEnabled && !info.isExpire()) {
                    holder.stateView.setTextColor(context.getResources().getColor(R.color.cl_device_list_group_abnormal_state));
                } else {
                    holder.stateView.setTextColor(context.getResources().getColor(R.color.common_red));
                }
            } else {
                holder.stateView.setTextColor(context.getResources().getColor(R.color.cl_device_list_group_normal_state));
            }
            holder.imeiView.setText("IMEI:" + info.getSim_id());
            // The checked mark appears only when a selection is set and it equals this device's
            // SIM id.
            if (!TextUtils.isEmpty(selectedImei)&&info.getSim_id().equals(selectedImei)){
                holder.checkedView.setVisibility(View.VISIBLE);
            } else {
                holder.checkedView.setVisibility(View.GONE);
            }
            // The recharge marker needs both the app-wide recharge switch and an expired device.
            if (AppConfig.rechargeEnabled && info.isExpire()) {
                holder.rechargeView.setVisibility(View.VISIBLE);
            } else {
                holder.rechargeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero when either collection is empty or the group slot is null.
        if(devicesByGroup==null||devicesByGroup.isEmpty()||groups==null||groups.isEmpty()) return 0;
        if(groups.get(groupPosition)==null) return 0;
        return devicesByGroup.get(groups.get(groupPosition).getId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    class GroupViewHolder {
        public TextView nameView;
        public ImageView arrowView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_devices_group, null);
            holder = new GroupViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        try {
            AllDevicesRaw.Groups group = groups.get(groupPosition);
            // n stays 0 when the map is empty or has no list for the group. A group named "Home"
            // with three devices reads "Home(3)", and one with no entry reads "Home(0)".
            int n = 0;
            if (devicesByGroup.size() != 0 && devicesByGroup.get("" + group.getId()) != null) {
                n = devicesByGroup.get("" + group.getId()).size();
            }
            holder.nameView.setText(group.getName() + "(" + n + ")");
            // The arrow points down for an expanded group and right for a collapsed one.
            if (isExpanded) {
                holder.arrowView.setImageResource(R.mipmap.im_arrow_down);
            } else {
                holder.arrowView.setImageResource(R.mipmap.im_arrow_right);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if(listener!=null){
            listener.onGroupCountChanged(groups.size());
        }
    }

    /**
     * Rebuilds the groups and their device lists for a filter type: "all", "online", "offline",
     * "expired", or anything else. index is passed to every device query. The method is
     * synchronized on the adapter, so concurrent calls run one after another. When the context is
     * an Activity, the results replace the fields and notify on the UI thread; otherwise the
     * fields are replaced on the calling thread and nothing is notified.
     */
    public void loadDevices(String type, String index) {
        synchronized (this) {
            DeviceInfo info = null;
            String imeis = "";

            List<AllDevicesRaw.Groups> list_Groups = ((BaseDao) groupDao).queryByExample(new AllDevicesRaw.Groups());
            // These locals share the fields' names, so the Runnable below reaches the fields
            // through DeviceExpandableAdapter.this.
            final List<AllDevicesRaw.Groups> groups = new ArrayList<>(list_Groups);

            // An empty DeviceInfo is passed as the entity argument to each device query.
            info = new DeviceInfo();
            int len = groups.size();
            // quoted, comma-separated ids of every group except the default group "0"
            for (int i = 0; i < len; i++) {
                if (!groups.get(i).getId().equals("0")) {
                    imeis = imeis + "'" + groups.get(i).getId() + "',";
                }
            }
            // Drops the trailing comma: groups "5", "0", "7" give "'5','7'," and then "'5','7'".
            // If "0" is the only group, imeis stays empty.
            if (!TextUtils.isEmpty(imeis)) {
                imeis = imeis.substring(0, imeis.length() - 1);
            }
            final HashMap<String, List<DeviceInfo>> devicesByGroup = new HashMap<>();
            // Every group gets a map entry, keyed by its id, whatever its query returns.
            for (AllDevicesRaw.Groups group : groups) {
                List<DeviceInfo> list_devs = new ArrayList<DeviceInfo>();
                // In every branch, group "0" calls queryNotIn with the group_id column against the
                // list of the other group ids. Every other group calls queryByFields or queryIn
                // with its own id.
                if (type.equals("all")) {
                    if (group.getId().equals("0")) {
                        list_devs = ((BaseDao) deviceDao).queryNotIn(info, new String[]{
                                "group_id"
                        }, new String[]{imeis}, null, index, null);
                    } else {

                        list_devs = ((BaseDao) deviceDao).queryByFields(info, new String[]{"group_id"}, new String[]{group.getId()}, null, index, null);
                    }
                    devicesByGroup.put(group.getId(), list_devs);
                } else if (type.equals("online")) {

                    // For "online", ordinary groups ask queryIn for motion state '1','2', enabled
                    // 'true' and expired 'false'. Group "0" passes the opposite values '0',
                    // 'false' and 'true' to queryNotIn.
                    if (group.getId().equals("0")) {
                        list_devs = ((BaseDao) deviceDao).queryNotIn(info, new String[]{
                                "motionState",
                                "isEnable",
                                "isExpire",
                                "group_id"
                        }, new String[]{"'0'", "'false'", "'true'", imeis}, null, index, null);
                    } else {
                        list_devs = ((BaseDao) deviceDao).queryIn(info, new String[]{
                                "motionState",
                                "isEnable",
                                "isExpire",
                                "group_id"
                        }, new String[]{"'1','2'", "'true'", "'false'", "'" + group.getId() + "'"}, null, index, null);
                    }
                    devicesByGroup.put(group.getId(), list_devs);
                } else if (type.equals("offline")) {
                    // "offline" mirrors "online": ordinary groups ask for motion state '0', and
                    // group "0" excludes '1','2'.
                    if (group.getId().equals("0")) {
                        list_devs = ((BaseDao) deviceDao).queryNotIn(info, new String[]{
                                "motionState",
                                "isEnable",
                                "isExpire",
                                "group_id"
                        }, new String[]{"'1','2'", "'false'", "'true'", imeis}, null, index, null);
                    } else {
                        list_devs = ((BaseDao) deviceDao).queryIn(info, new String[]{
                                "motionState",
                                "isEnable",
                                "isExpire",
                                "group_id"
                        }, new String[]{"'0'", "'true'", "'false'", "'" + group.getId() + "'"}, null, index, null);
                    }
                    devicesByGroup.put(group.getId(), list_devs);
                } else if (type.equals("expired")) {
                    // "expired" filters on isExpire alone: ordinary groups ask for 'true' through
                    // queryIn, and group "0" excludes 'false' through queryNotIn.
                    if (group.getId().equals("0")) {
                        list_devs = ((BaseDao) deviceDao).queryNotIn(info, new String[]{
                                "isExpire",
                                "group_id"
                        }, new String[]{"'false'", imeis}, null, index, null);
                    } else {
                        list_devs = ((BaseDao) deviceDao).queryIn(info, new String[]{
                                "isExpire", "group_id"
                        }, new String[]{"'true'", "'" + group.getId() + "'"}, null, index, null);
                    }
                    devicesByGroup.put(group.getId(), list_devs);
                } else {
                    // Any other type filters on isEnable and isExpire: ordinary groups ask for
                    // both 'false', and group "0" excludes both 'true'.
                    if (group.getId().equals("0")) {
                        list_devs = ((BaseDao) deviceDao).queryNotIn(info, new String[]{
                                "isEnable", "isExpire", "group_id"
                        }, new String[]{"'true'", "'true'", imeis}, null, index, null);
                    } else {
                        list_devs = ((BaseDao) deviceDao).queryIn(info, new String[]{
                                "isEnable",
                                "isExpire",
                                "group_id"
                        }, new String[]{"'false'", "'false'", "'" + group.getId() + "'"}, null, index, null);
                    }
                    devicesByGroup.put(group.getId(), list_devs);
                }
            }
            Arrays.toString(groups.toArray());
            boolean debugEnabled = DebugLog.debugEnabled;
            // Both fields are replaced inside one Runnable, so view callbacks on the UI thread see
            // new groups only together with their matching map.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        DeviceExpandableAdapter.this.groups = groups;
                        DeviceExpandableAdapter.this.devicesByGroup = devicesByGroup;
                        notifyDataSetChanged();
                    }
                });
            } else {
                this.groups = groups;
                this.devicesByGroup = devicesByGroup;
            }
        }
    }

    /**
     * Picks the asset bitmap for a motion state string. "0" uses the offline folder when enabled
     * and the other folder when disabled; "1" and "2" use the online folder. When the icon-type
     * file is missing, it falls back to 01.png in the same folder, e.g.
     * img_product_type_list/offline/01.png. Any other state, or a missing fallback, returns null.
     */
    public final Bitmap getStatusIcon(String motionState, String iconType, boolean isEnabled) {
        // dir keeps a %s placeholder that String.format later fills with the state folder name.
        String dir = StringUtils.concat("img_product_type_list/%s/", iconType, ".png");

        Bitmap bmp = null;
        //offline or disabled
        if (motionState.equals("0")) {
            if (isEnabled){
                bmp = loadAssetBitmap(context, String.format(dir, "offline"));
                if (bmp == null) {//fall back to the default offline icon
                    bmp = DeviceExpandableAdapter.loadAssetBitmap(context, String.format("img_product_type_list/%s/01.png", "offline"));
                }
            } else {
                bmp = loadAssetBitmap(context, String.format(dir, "other"));
                if (bmp == null) {//fall back to the default icon
                    bmp = DeviceExpandableAdapter.loadAssetBitmap(context, String.format("img_product_type_list/%s/01.png", "other"));
                }
            }
        }
        //online
        if (motionState.equals("1") || motionState.equals("2")) {
            bmp = loadAssetBitmap(context, String.format(dir, "online"));
            if (bmp == null) {//fall back to the default online icon
                bmp = DeviceExpandableAdapter.loadAssetBitmap(context, String.format("img_product_type_list/%s/01.png", "online"));
            }
        }
        return bmp;
    }

}
