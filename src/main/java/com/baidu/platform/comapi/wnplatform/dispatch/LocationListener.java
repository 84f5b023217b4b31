/*
 * Passes each location update to the engine object from F() in one call, with altitude narrowed to
 * float; NaviDispatcher.ready() registers it for module values 1 and 3.
 */
package com.baidu.platform.comapi.wnplatform.dispatch;

import com.baidu.platform.comapi.wnplatform.model.datastruct.WLocData;

public class LocationListener implements com.baidu.platform.comapi.wnplatform.c.b_2 {
	public final NaviDispatcher navigator;
	
	public LocationListener(NaviDispatcher navigator) {
		this.navigator = navigator;
	}

	@Override
	public void a(WLocData data) {
		com.baidu.platform.comapi.walknavi.b_2.a_2.a.F().a(data.longitude,
				data.latitude, data.speed, data.direction, data.accuracy,
				(float) data.altitude, data.buildingId, data.floorId, data.getLocType(),
				data.coordType);
	}

}
