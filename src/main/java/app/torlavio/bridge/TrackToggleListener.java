package app.torlavio.bridge;

import android.view.View;
import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.db.dao.BaseDao;
import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.Locator;

public class TrackToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GoogleTorlaVioAct activity;

    public TrackToggleListener(GoogleTorlaVioAct googleTorlaVioAct) {

        this.activity = googleTorlaVioAct;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Locator locator = GoogleTorlaVioAct.getDeviceHelper(activity).createLocator(this.activity.getActivity(),
                false, new TrackLocationListener(this));

        if (isChecked) {
            GoogleTorlaVioAct.setFollowDevice(this.activity, true);
            ((BaiduLocator) locator).startLocation();
        } else {
            GoogleTorlaVioAct.getDistanceText(this.activity).setVisibility(View.GONE);
            ((BaiduLocator) locator).stopLocation();
            GoogleTorlaVioAct.resetMapZoom(this.activity);
            DeviceInfo deviceInfo;
            DeviceInfo deviceInfo1 = new DeviceInfo();//构建一个默认查询
            deviceInfo = (DeviceInfo) ((BaseDao) StorageManager.getInstance(this.activity.getActivity()).getUserDeviceStore()).findFirst(deviceInfo1);
            if (deviceInfo == null) {
                return;
            }
            GoogleTorlaVioAct.scaleZoom(this.activity, "15");
            GoogleTorlaVioAct.showDeviceLocation(this.activity, deviceInfo, true);

        }
    }

}
