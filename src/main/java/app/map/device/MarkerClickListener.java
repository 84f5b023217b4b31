/*
 * Shows the owner's info bubble above a tapped marker and fills it with the device that marker
 * belongs to. The bubble is positioned from the marker's icon height and position, then attached
 * to or re-laid out within the map container. The device is then found from the marker's extra
 * Bundle: by "markerType" in one of the owner's three maps keyed by the "macid" value, or, with no
 * type, from the device cache by sim_id.
 */
package app.map.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.common.DebugLog;
import app.device.poll.MapSelector;
import f.e.b.timepicker.util.DateUtils2;

import java.util.List;

public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private final DeviceOverlayManager owner;

    public MarkerClickListener(DeviceOverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Hidden markers return false at once; every other path below returns true.
        if (!marker.isVisible()) return false;
        if (DeviceOverlayManager.getBubbleLayout(owner) == null) return true;
        int iconHeight = marker.getIcon().getBitmap().getHeight();
        // While the map selector is showing the offset shrinks: a 60 px icon gives 60 / 2 - 5 =
        // 25, so the y offset becomes -25 instead of -60.
        if (MapSelector.isShowing) iconHeight = iconHeight / 2 - 5;
        ViewGroup.LayoutParams layoutParams = owner.layoutBuilder
                .yOffset(-iconHeight)
                .position(marker.getPosition())
                .build();
        layoutParams.width = DeviceOverlayManager.getBubbleWidth(owner);
        // The layout params are built before this check; with no container the bubble is not
        // attached, but the click is still reported as handled.
        if (DeviceOverlayManager.getMapContainer(owner) == null) return true;
        ViewGroup parent = (ViewGroup) DeviceOverlayManager.getBubbleLayout(owner).getParent();
        // A bubble that already has a parent is only re-laid out, since adding a view that already
        // has a parent throws.
        if (parent != null)
            parent.updateViewLayout(DeviceOverlayManager.getBubbleLayout(owner), layoutParams);
        else
            DeviceOverlayManager.getMapContainer(owner).addView(DeviceOverlayManager.getBubbleLayout(owner), layoutParams);
        Bundle info = marker.getExtraInfo();
        // Markers without extra info or without a non-empty "macid" keep the bubble placed but
        // leave its contents unchanged.
        if (info == null) return true;
        String macId = info.getString("macid");
        if (TextUtils.isEmpty(macId)) return true;
        String markerType = info.getString("markerType");
        if (!TextUtils.isEmpty(markerType)) {
            if (markerType.equals("parking")) {
                DeviceInfo d = owner.stayPoints.get(macId);
                if (d != null) {
                    DeviceOverlayManager.getBubbleLayout(owner);
                    owner.updateBubble(owner.context, d);
                }
            } else if (markerType.equals("lbsWifi")) {
                DeviceInfo d = owner.lbsDevices.get(macId);
                if (d != null) {
                    DeviceOverlayManager.getBubbleLayout(owner);
                    owner.updateBubble(owner.context, d);
                }
            } else if (markerType.equals("moreDevices")) {
                DeviceInfo d = owner.multiDevices.get(macId);
                if (d != null) {
                    DeviceOverlayManager.getBubbleLayout(owner);
                    owner.updateBubble(owner.context, d);
                }
                // Unlike the other types, the adapter is notified even when no device was found,
                // so onAction can receive null here.
                if (DeviceOverlayManager.getMarkerAdapter(owner) != null) {
                    DeviceOverlayManager.getMarkerAdapter(owner).onAction(0, d);
                }
            }
        } else {
            // No marker type: look the device up in the local cache by its SIM id
            String[] columns = new String[]{"sim_id"};
            String[] values = new String[]{macId};
            // Equality query on the sim_id column; when several rows match, only the first is
            // shown.
            List list = DeviceOverlayManager.getDeviceCache(owner).queryByFields(new DeviceInfo(), columns, values, null, null, null);
            if (list.size() > 0) {
                DeviceInfo info1 = (DeviceInfo) list.get(0);
                String msgId = "macid=" + DateUtils2.getInstance().formatDate(info1.getDatetime(), "yyyy-MM-dd HH:mm:ss");
                boolean debug = DebugLog.debugEnabled;
                DeviceOverlayManager.getBubbleLayout(owner);
                owner.updateBubble(owner.context, info1);
            }
        }
        return true;
    }
}
