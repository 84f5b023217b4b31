/*
 * Switches live tracking on the track page. Each change gets a locator from the map presenter with
 * a new TrackLocationUpdateCallback. Checking sets firstDraw and starts location. Unchecking hides
 * the distance, stops location and clears the map overlays, then, if a device is stored, zooms to
 * 14 and moves to the device.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.map.device.DeviceOverlayManager;
import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.Locator;
import com.calrolix.ffb.baseview.view.act.TrackAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

/**
 * Listener for the check box on track page.
 */
public class TrackSwitchListener implements CompoundButton.OnCheckedChangeListener{
    /**
     * activity The parent activity;
     */
    public final TrackAct activity;

    public TrackSwitchListener(TrackAct activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        final Locator locator = activity.mapPresenter.getLocator(activity.getActivity(),
                false, new TrackLocationUpdateCallback(this));

        if(isChecked){
            // Set before startLocation so that the first fix drawn passes true to showLine.
            activity.firstDraw = true;
            ((BaiduLocator)locator).startLocation();

        } else{
            activity.distanceText.setVisibility(View.GONE);
            ((BaiduLocator)locator).stopLocation();
            //移除所有覆盖层
            ((DeviceOverlayManager)activity.mapHelper.getMapDelegate())
                    .clearOverlays();
            CrudDao<DeviceInfo> deviceStore = StorageManager.getInstance(activity.getActivity()).getUserDeviceStore();
            DeviceInfo conditionModel = new DeviceInfo();
            DeviceInfo deviceInfo = (DeviceInfo)deviceStore.findFirst(conditionModel);
            // With no stored device, the map stays as it was after the overlays were cleared.
            if(deviceInfo == null){
                return;
            }

            //缩放车所在的位置
            ((DeviceOverlayManager)activity.mapHelper.getMapDelegate())
                    .zoomMap(14f);
            ((DeviceOverlayManager)activity.mapHelper.getMapDelegate())
                    .animateToPoint(deviceInfo.getLat(),
                    deviceInfo.getLng());
        }
    }
}
