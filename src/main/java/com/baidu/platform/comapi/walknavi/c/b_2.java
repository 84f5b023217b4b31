/*
 * Runs a two-step native engine start-up. a(Context, long, listener) starts one thread that
 * initialises the base manager and one that runs a check, each posting 16 or 32 to handler g on
 * success or 1 on failure. c_2 ORs the successes into f_3 and calls the listener at 48, after
 * which b() and c() lazily fetch subsystem handles 0 and 1 from base handle b.
 */
package com.baidu.platform.comapi.walknavi.c;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.platform.comjni.bikenavi.JNIEngineManager;
import com.baidu.platform.comjni.jninative.EngineCommonConfig;

import util.StringUtils;

public class b_2 extends com.baidu.platform.comapi.walknavi.a_2 {

	/**
	 * Keeps the manager that existed when it was created, so after the slow native call it can
	 * tell whether release() or a newer a(...) replaced it.
	 */
	private class a_2 extends Thread {
		public long c;
		public EngineCommonConfig b;
		private final JNIEngineManager d;

		public a_2(long initParam, EngineCommonConfig engineCommonConfig) {
			this.c = initParam;
			this.b = engineCommonConfig;
			this.d = b_2.this.a;
		}

		@Override
		public void run() {
			long[] handles = new long[]{0};
			int result = this.d.initBaseManager(this.b, this.c, handles);
			StringUtils.log("ret：", result);
			synchronized (b_2.this) {
				// Holds the same lock as release(). A result for a replaced manager is thrown
				// away, its handle is freed if init succeeded, and no message is sent.
				if (b_2.this.a != this.d) {
					if (result == 0) {
						this.d.uninitBaseManager(handles[0]);
					}
					return;
				}
				if (result == 0) {
					b_2.this.b = handles[0];
					Message.obtain(b_2.this.g, 16).sendToTarget();
					return;
				}
				Message.obtain(b_2.this.g, 1).sendToTarget();
			}
		}
	}

	private class b_3 extends Thread {
		public Context b;

		public b_3(Context context) {
			this.b = context;
		}

		@Override
		public void run() {
			if (com.baidu.platform.comapi.wnplatform.p.a.a_2.a(this.b)) {
				Message.obtain(b_2.this.g, 32).sendToTarget();
			} else {
				Message.obtain(b_2.this.g, 1).sendToTarget();
			}
		}
	}

	public JNIEngineManager a = null;
	/**
	 * b is the base handle and c and d are cached subsystem handles, each 0 while absent; f_3 is
	 * the bitmask of finished steps.
	 */
	public long b = 0;
	public long c = 0;
	public long d = 0;
	public int f_3 = 0;
	public com.baidu.platform.comapi.walknavi.c.a_2 e = null;
	public Handler g;

	@Override
	public boolean ready() {
		return true;
	}

	/**
	 * A 0 result is not cached, so the lookup runs again on the next call.
	 */
	public long b() {
		if (this.c == 0) {
			this.c = a(0);
		}
		return this.c;
	}

	public long c() {
		if (this.d == 0) {
			this.d = a(1);
		}
		return this.d;
	}

	public void a(Context context, long initParam, com.baidu.platform.comapi.walknavi.c.a_2 listener) {
		this.e = listener;
		// 48 = 16 | 32: both the base manager and the background check have finished
		if (this.f_3 == 48) {
			if (this.e != null) {
				this.e.a();
			}
		} else {
			// Width is capped at 800 and height is three fifths of it, so a value of 1080 gives
			// 800 by 480.
			int min = Math.min(com.baidu.platform.comapi.wnplatform.p.b.b_2.a_2.a.b(), 800);
			EngineCommonConfig engineCommonConfig = new EngineCommonConfig();
			engineCommonConfig.mStreetPicWidth = min;
			engineCommonConfig.mStreetPicHeight = (min * 3) / 5;
			engineCommonConfig.mStreetPicQuality = 80;
			engineCommonConfig.mNoExistSensor = !com.baidu.platform.comapi.walknavi.b_2.a_2.a.f();
			// Making a new manager on each call causes any init thread still running from an
			// earlier call to discard its result.
			this.a = new JNIEngineManager();
			new a_2(initParam, engineCommonConfig).start();
			new b_3(context).start();
		}
	}

	public int a() {
		return this.f_3;
	}

	/**
	 * Returns 0 when there is no manager or base handle, or when the lookup throws.
	 */
	private long a(int i) {
		if (this.a == null || this.b == 0) {
			return 0;
		}
		long[] handles = new long[]{0};
		try {
			this.a.getSubSysHandle(this.b, i, handles);
		} catch (Exception e) {
			e.getMessage();
		}
		return handles[0];
	}

	/**
	 * The handler is made with the no-argument constructor, so it binds to the constructing
	 * thread's Looper and its callbacks run there.
	 */
	public b_2() {
		this.g = new c_2(this);
	}

	/**
	 * Frees the native handle before dropping the manager, then resets every field including f_3,
	 * so the next a(...) runs a full init.
	 */
	@Override
	public synchronized void release() {
		d();
		this.a = null;
		this.c = 0;
		this.d = 0;
		this.f_3 = 0;
		this.b = 0;
		this.e = null;
	}

	private synchronized void d() {
		if (this.a != null) {
			this.a.uninitBaseManager(this.b);
			this.c = 0;
		}
	}
}
