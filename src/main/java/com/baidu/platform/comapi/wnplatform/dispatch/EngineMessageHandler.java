/*
 * Turns messages that the native engine posts on this Handler into calls on the dispatcher's
 * listeners. Each message id in msg.what picks one branch. Some branches forward the whole message
 * to NaviDispatcher's message-listener dispatch. Others pull a Bundle or byte array from the
 * engine object returned by F() and hand it to every non-null entry of the dispatcher's navi
 * listener list, or set the shared boolean j.a. The list is read again on every message, so adds
 * and removes take effect on the next message, and a null list makes those branches skip.
 */
package com.baidu.platform.comapi.wnplatform.dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.platform.comapi.walknavi.d.j;
import com.baidu.platform.comapi.wnplatform.dispatch.a_2;

import java.util.List;

public class EngineMessageHandler extends Handler {
	public final NaviDispatcher navigator;

	public EngineMessageHandler(NaviDispatcher navigator) {
		this.navigator = navigator;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The message goes on unchanged, and NaviDispatcher then branches on msg.arg1 to pick the
		// message-listener method.
		case 4098: {
			NaviDispatcher.dispatchMessage(navigator, msg);
			break;
		}

		// Here arg1 picks the action: 0 calls s() on the object from S() when S() returns
		// non-null, while 1 and every other value do nothing.
		case 65301: {
			int index = msg.arg1;
			if (index == 1) {
				// do nothing
			} else if (index == 0) {
				if (com.baidu.platform.comapi.walknavi.b_2.a_2.a.S() != null) {
					com.baidu.platform.comapi.walknavi.b_2.a_2.a.S().s();
				}
			}
			break;
		}
		case 4102: {
			List<a_2> naviListeners = NaviDispatcher
					.getNaviListeners(navigator);
			// NaviDispatcher creates this list on the first addNaviListener and sets it to null in
			// release(), so null is expected before any listener is added and after release.
			if (naviListeners != null) {
				for (a_2 listener : naviListeners) {
					if (null != listener)
						listener.f(null);
				}
			}
			break;
		}
		case 4101: {
			List<a_2> naviListeners = NaviDispatcher
					.getNaviListeners(navigator);
			if (naviListeners != null) {
				// The bundle is filled once from arg1 and arg2, and the same instance goes to
				// every listener, so a listener that changes it changes what the later listeners
				// see.
				Bundle b = new Bundle();
				com.baidu.platform.comapi.walknavi.g.b.a_2.a(b, 2,
						msg.arg1, msg.arg2);
				for (a_2 listener : naviListeners) {
					if (null != listener)
						listener.c(b);
				}
			}
			break;
		}
		case 4100: {
			List<a_2> naviListeners = NaviDispatcher
					.getNaviListeners(navigator);
			if (naviListeners != null) {
				Bundle b = new Bundle();
				com.baidu.platform.comapi.walknavi.b_2.a_2.a.F().a(b);
				for (a_2 listener : naviListeners) {
					if (null != listener)
						listener.b(b);
				}
			}
			break;
		}
		case 4106: {
			List<a_2> naviListeners = NaviDispatcher
					.getNaviListeners(navigator);
			if (naviListeners != null) {
				Bundle b = com.baidu.platform.comapi.walknavi.b_2.a_2.a.F().n();
				for (a_2 listener : naviListeners) {
					if (null != listener)
						listener.e(b);
				}
			}
			break;
		}
		case 4108: {
			List<a_2> naviListeners = NaviDispatcher
					.getNaviListeners(navigator);
			if (naviListeners != null) {
				Bundle b = new Bundle();
				com.baidu.platform.comapi.walknavi.b_2.a_2.a.F().c(b);
				for (a_2 listener : naviListeners) {
					if (null != listener)
						listener.d(b);
				}
			}
			break;
		}
		case 4107: {
			List<a_2> naviListeners = NaviDispatcher
					.getNaviListeners(navigator);
			if (naviListeners != null) {
				Bundle b = new Bundle();
				com.baidu.platform.comapi.walknavi.b_2.a_2.a.a(b);
				for (a_2 listener : naviListeners) {
					if (null != listener)
						listener.a(b);
				}
			}
			// Speed mode is refreshed after the listeners run, and only while j.a is false;
			// message 4110 sets it back to false.
			if (!j.a) {
				NaviDispatcher.refreshSpeedMode(navigator);
			}
			break;
		}
		case 4105: {
			List<a_2> naviListeners = NaviDispatcher
					.getNaviListeners(navigator);
			if (naviListeners != null) {
				byte[] b = com.baidu.platform.comapi.walknavi.b_2.a_2.a.F()
						.l();
				for (a_2 listener : naviListeners) {
					if (null != listener)
						listener.a(b);
				}
			}
			break;
		}
		case 4111: {
			// This runs only when S() returns an instance of g.a_2; arg1 is used as an index into
			// RouteGuideKind.values(), so it must lie between 0 and the enum size minus one or the
			// array access throws.
			if (com.baidu.platform.comapi.walknavi.b_2.a_2.a.S() instanceof com.baidu.platform.comapi.walknavi.g.a_2) {
				com.baidu.platform.comapi.walknavi.g.a_2 guide = (com.baidu.platform.comapi.walknavi.g.a_2) com.baidu.platform.comapi.walknavi.b_2.a_2.a
						.S();
				if (null != guide) {
					guide.a(RouteGuideKind.values()[msg.arg1]);
				}
			}
			break;
		}
		case 4110: {
			// Clearing the flag lets the next 4107 message call refreshSpeedMode again.
			j.a = false;
			break;
		}
		default: {
			break;
		}
		}
	}
}
