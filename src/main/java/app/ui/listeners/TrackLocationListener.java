/*
 * Centres the track map on each location fix. It passes the fix to the overlay manager, shows it
 * as the map's own location marker and animates the camera to that point.
 */
package app.ui.listeners;

import android.location.Location;

import app.map.device.DeviceOverlayManager;
import f.e.a.j.a.callback.LocationCallback;
import com.baidu.mapapi.map.MyLocationData;
import com.calrolix.ffb.baseview.view.act.TrackAct;

public class TrackLocationListener implements LocationCallback{
	/**
	 * activity The parent activity;
	 */
	public final TrackAct activity;

	public TrackLocationListener(TrackAct activity){
		this.activity = activity;
	}

	@Override
	public void onLocation(Location la){

		//定位数据
		((DeviceOverlayManager)activity.mapHelper.getMapDelegate())
				.toBaiduLocation(la);
		// The location layer is switched on before setMyLocationData is called with the new data.
		activity.mapView.getMap().setMyLocationEnabled(true);

		// Direction is fixed at 100, so the marker's heading does not follow the device.
		MyLocationData locData = new MyLocationData.Builder()
				.direction(100)
				.latitude(la.getLatitude())
				.longitude(la.getLongitude()).build();

		activity.mapView.getMap().setMyLocationData(locData);
		((DeviceOverlayManager)activity.mapHelper.getMapDelegate())
				.animateToPoint(locData.latitude, locData.longitude);
	}
}
