/*
 * Handles each route progress update. It advances NaviDispatcher's shared sequence and passes
 * fields a to f to the engine object from F(). When I().j() returns a map status, it also derives
 * a heading from field d and the rotation from I().h(), and passes that heading with the overlook
 * angle to e_2.c().a().
 */
package com.baidu.platform.comapi.wnplatform.dispatch;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.platform.comapi.walknavi.d.l;

import java.text.DecimalFormat;

public class RouteProgressListener implements com.baidu.platform.comapi.wnplatform.k.b_2 {
	public final NaviDispatcher dispatcher;

	public RouteProgressListener(NaviDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void a(com.baidu.platform.comapi.wnplatform.model.datastruct.a_2 r) {
		NaviDispatcher.nextSequence();

		DecimalFormat format = new DecimalFormat("######0.00");
		double s = r.d;
		double rotate = com.baidu.platform.comapi.walknavi.b_2.a_2.a.I().h();
		double g = 0;
		com.baidu.platform.comapi.walknavi.b_2.a_2.a.F().a(r.a, r.b, r.c, s,
				r.e, r.f);

		MapStatus status = com.baidu.platform.comapi.walknavi.b_2.a_2.a.I().j();

		if (null != status) {
			// The difference is shifted into the range 0 to 360: d of 10 with a rotation of 30
			// gives -20, which becomes 340 before l.a is applied and π is subtracted.
			double c = r.d - rotate;
			// Wrap the angle difference into [0, 360)
			if (c < 0.0) {
				c += 360.0;
			}
			double heading = l.a(c) - Math.PI;
			float overlook = status.overlook;
			com.baidu.platform.comapi.walknavi.d.e_2.c().a(l.a(overlook), heading, 0.0);
		}

			if (NaviDispatcher.currentSequence() % 5 == 0) {
				StringBuilder sb = new StringBuilder();
				String sStr = new StringBuilder("s:").append((int) s)
						.toString();
				String gStr = "g:" + (int) g;
				String rStr = "r:" + (int) rotate;
				sb.append(sStr);
				sb.append(gStr);
				sb.append(rStr);
			}
	}
}
