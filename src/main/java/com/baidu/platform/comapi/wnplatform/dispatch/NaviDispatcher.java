/*
 * Links the native engine to listener lists for one navigation session. ready() registers the
 * shared EngineMessageHandler for eleven message ids, attaches the location listener to a source
 * chosen by the module value g.b.b_2.a, and attaches the route progress listener. release()
 * removes the same registrations and sets the handler, both lists and the location listener to
 * null. The handler is created only in the constructor, so ready() must come before release(). The
 * static accessors at the end give EngineMessageHandler the live list and a way to call the
 * private dispatch and speed-mode methods.
 */
package com.baidu.platform.comapi.wnplatform.dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.platform.comapi.walknavi.d.j;
import com.baidu.platform.comapi.wnplatform.dispatch.a_2;
import com.baidu.platform.comapi.wnplatform.dispatch.b_2;

import java.util.LinkedList;
import java.util.List;

public class NaviDispatcher extends com.baidu.platform.comapi.walknavi.a_2 {
	/**
	 * Static, so one counter is shared by every instance; RouteProgressListener advances it on
	 * each update and tests it modulo 5, and nextSequence returns the old value (from 0 it returns
	 * 0 and leaves 1).
	 */
	public static int sequence = 0;

	public Handler handler;
	public com.baidu.platform.comapi.wnplatform.k.b_2 routeStatusListener;
	public com.baidu.platform.comapi.wnplatform.c.b_2 locationListener;
	public List<a_2> naviListeners;
	public List<b_2> messageListeners;

	public static int nextSequence() {
		return sequence++;
	}

	public static int currentSequence() {
		return sequence;
	}

	public NaviDispatcher() {
		handler = new EngineMessageHandler(this);
		routeStatusListener = new RouteProgressListener(this);
		locationListener = new LocationListener(this);
	}

	private void applySpeedMode() {
		if (com.baidu.platform.comapi.walknavi.b_2.a_2.a.S() != null) {
			double v = com.baidu.platform.comapi.walknavi.b_2.a_2.a.S().r();
			// The threshold is strict: r() returning 0.25 calls a(), while exactly 0.2 or less
			// calls b(); with S() null, neither is called.
			if (v > 0.2) {
				j.a_2.a.a();
			} else {
				j.a_2.a.b();
			}
		}
	}

	@Override
	public boolean ready() {
		// Each id registered here is removed again in release() with the same handler, and
		// EngineMessageHandler needs a case for it or the message falls to its default branch.
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(65301, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4098, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4100, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4101, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4102, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4105, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4106, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4107, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4111, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4110, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.a(4108, handler);
		
		int module = com.baidu.platform.comapi.walknavi.g.b.b_2.a;
		// Modules 1 and 3 attach the location listener to different sources, R() and U(); module 2
		// only calls d(2), and any other value attaches no location source and skips d().
		switch (module) {
		case 1:
			com.baidu.platform.comapi.walknavi.b_2.a_2.a.R().a(locationListener);
			com.baidu.platform.comapi.walknavi.b_2.a_2.a.F().d(1);
			break;
		case 2:
			com.baidu.platform.comapi.walknavi.b_2.a_2.a.F().d(2);
			break;
		case 3:
			com.baidu.platform.comapi.walknavi.b_2.a_2.a.U().a(locationListener);
			com.baidu.platform.comapi.walknavi.b_2.a_2.a.F().d(3);
			break;
		default:
			break;
		}
		// The route progress listener is attached whatever the module value is.
		com.baidu.platform.comapi.walknavi.b_2.a_2.a.Q().a(routeStatusListener);
		return true;
	}

	@Override
	public void release() {
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(65301, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4098, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4100, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4101, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4102, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4105, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4106, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4107, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4111, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4110, handler);
		com.baidu.mapsdkplatform.comjni.engine.a_2.b(4108, handler);
		// It is set to null only after all removals, because each removal call is given this same
		// handler reference.
		handler = null;
		// 清除监听
		naviListeners = null;
		messageListeners = null;

		com.baidu.platform.comapi.walknavi.b_2.a_2.a.Q().b(routeStatusListener);
		// Module 3 detaches from U(), and every other value, including 2 and unknown ones,
		// detaches from R().
		if (com.baidu.platform.comapi.walknavi.g.b.b_2.a == 3) {
			com.baidu.platform.comapi.walknavi.b_2.a_2.a.U().b(locationListener);
		} else {
			com.baidu.platform.comapi.walknavi.b_2.a_2.a.R().b(locationListener);
		}
		locationListener = null;
	}

	public void removeNaviListener(a_2 listener) {
		// With no list or a null argument this does nothing; LinkedList.remove drops only the
		// first equal entry, so a listener added twice stays once.
		if (null != naviListeners && null != listener) {
			naviListeners.remove(listener);
		}
	}

	/**
	 * Duplicates and null are accepted; the dispatch loops skip null entries.
	 */
	public void addNaviListener(a_2 listener) {
		if (naviListeners == null) {
			naviListeners = new LinkedList<a_2>();
		}
		naviListeners.add(listener);
	}

	public void removeMessageListener(b_2 listener) {
		if (null != messageListeners && listener != null) {
			messageListeners.remove(listener);
		}
	}

	public void addMessageListener(b_2 listener) {
		if (messageListeners == null) {
			messageListeners = new LinkedList<b_2>();
		}
		messageListeners.add(listener);
	}

	private Bundle fetchBundle(int id) {
		return com.baidu.platform.comapi.walknavi.b_2.a_2.a.F().b(id);
	}

	/**
	 * Dispatches engine messages to the message listeners.
	 */
	private void dispatchToMessageListeners(Message msg) {
		if (messageListeners == null) {
			return;
		}

		// Here arg1 picks the listener method. Cases 2 and 3 call f() or g() on j.a_2.a after
		// notifying listeners. Case 4 first fetches bundle 1 and passes it to T().a before
		// notifying. Unknown values are ignored.
		switch (msg.arg1) {
		case 2: {
			if (messageListeners != null) {
				for (b_2 listener : messageListeners) {
					if (null != listener)
						listener.b(msg);
				}
			}
			j.a_2.a.f();
			break;
		}
		case 3: {
			if (messageListeners != null) {
				for (b_2 listener : messageListeners) {
					if (null != listener)
						listener.c(msg);
				}
			}
			j.a_2.a.g();
			break;
		}
		case 4: {
			Bundle b = fetchBundle(1);
			com.baidu.platform.comapi.walknavi.b_2.a_2.a.T().a(b, 1);

			if (messageListeners != null) {
				for (b_2 listener : messageListeners) {
					if (null != listener)
						listener.d(msg);
				}
			}
			break;
		}
		case 5: {
			if (messageListeners != null) {
				for (b_2 listener : messageListeners) {
					if (null != listener)
						listener.e(msg);
				}
			}
			break;
		}
		case 6: {
			if (messageListeners != null) {
				for (b_2 listener : messageListeners) {
					if (null != listener)
						listener.f(msg);
				}
			}
			break;
		}
		case 7: {
			// When e_2.c().d() is true, e() is called and the method returns without notifying any
			// listener.
			if (com.baidu.platform.comapi.walknavi.d.e_2.c().d()) {
				j.a_2.a.e();
				return;
			}
			if (messageListeners != null) {
				for (b_2 listener : messageListeners) {
					if (null != listener)
						listener.g(msg);
				}
			}
			break;
		}
		default:
			break;
		}
	}

	public static void dispatchMessage(NaviDispatcher navigator, Message msg) {
		navigator.dispatchToMessageListeners(msg);
	}

	public static void refreshSpeedMode(NaviDispatcher navigator) {
		navigator.applySpeedMode();
	}

	/**
	 * The raw List type lets callers assign it to List<a_2>; the result is the live field, null
	 * before the first add or after release.
	 */
	public static List getNaviListeners(NaviDispatcher navigator) {
		return navigator.naviListeners;
	}
}
