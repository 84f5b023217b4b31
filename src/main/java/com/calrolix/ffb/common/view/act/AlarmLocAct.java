/*
 * Shows where an alarm happened by placing the device from the "deviceInfo" extra on a map with
 * the alarm icon. The map controller and the device are prepared in onSaveState, and initView
 * draws the marker. onDestroy clears and destroys the MapView before the base class tears down.
 */
package com.calrolix.ffb.common.view.act;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.map.device.DeviceOverlayManager;
import app.pano.MapController;

/**
 * @ Class: AlarmLocAct
 * @ description: 报警位置页面
 */

public class AlarmLocAct extends BaseAct {

    public MapView mapView;

    public MapController mapHelper;

    public DeviceInfo device;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_alarm_loc);
        mapHelper = new MapController(getActivity());
        // Requires the intent to carry extras with a serializable "deviceInfo" entry.
        device = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.com_alarm_position));
        mapView = (MapView) findView(R.id.mv_alarm_loc);
        mapHelper.setupMap(mapView, 16.0F);
        Integer icon = R.mipmap.im_alarm_loc;
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).showDevice(device, icon, true);
    }

    @Override
    public void onDestroy() {
        // mapView is set only in initView and is cleared here, so a later call skips the map
        // cleanup.
        if (mapView != null) {
            mapView.getMap().clear();
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void initData() {
    }
}
