/*
 * Each time the switch changes, a locator is obtained from the fragment's map engine, with a new
 * ShowMoreLocationListener attached. Turning it on sets mapReady and starts location updates.
 * Turning it off hides the distance text, stops updates and clears the line, and if a device is
 * stored, zooms to level "15" and reselects the fragment's selected device.
 */
package app.google.map.js;

import android.view.View;
import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.db.dao.BaseDao;
import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.Locator;
import util.StringUtils;

/**
 * Will draw the distance line between the device and phone's location if enabled.
 */
public class ShowMoreTrackToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * enclosing fragment.
     */
    public final GoogleJsShowMoreDeviceFrag frag;

    /**
     * Constructor.
     * @param frag fragment which owns this listener
     */
    public ShowMoreTrackToggleListener(final GoogleJsShowMoreDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean enable) {
        Locator lm = this.frag.mapEngine
                .getLocator(this.frag.getContext(), false, new ShowMoreLocationListener(this));
        // Both branches cast the locator to BaiduLocator, so an engine returning another Locator
        // type throws ClassCastException here.
        if (!enable) {
            frag.distanceText.setVisibility(View.GONE);
            ((BaiduLocator) lm).stopLocation();
            this.frag.clearDistanceLine();

            // 获取当前选中的终端信息
            BaseDao deviceInfoDao = (BaseDao) StringUtils.getDao(this.frag);
            DeviceInfo qSelectDevice = (DeviceInfo) deviceInfoDao.findFirst(new DeviceInfo());
            // With no stored device, the switch-off ends after hiding and clearing, and the zoom
            // and reselect are skipped.
            if (null == qSelectDevice) {
                return;
            }
            frag.sendScaleZoom("15");
            frag.selectDevice(frag.selectedDevice);
        } else {
            // mapReady has to be set before location starts, so the first fix draws with it set to
            // true.
            this.frag.mapReady = true;
            ((BaiduLocator) lm).startLocation();
        }
    }
}
