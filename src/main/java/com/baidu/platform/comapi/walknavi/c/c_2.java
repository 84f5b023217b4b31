/*
 * Turns the engine threads' messages into listener calls. 1 reports failure and drops the
 * listener, so later successes call nothing, while 16 and 32 build up in f_3.
 */
package com.baidu.platform.comapi.walknavi.c;

import android.os.Handler;
import android.os.Message;

public class c_2 extends Handler {
	public final b_2 a;

	public c_2(b_2 engine) {
		this.a = engine;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				if (this.a.e != null) {
					this.a.e.b();
					this.a.e = null;
				}
				break;
			case 16:
			case 32:
				// Collect the finished steps; 48 means both are done
				this.a.f_3 = this.a.f_3 | message.what;
				if (this.a.e != null && this.a.f_3 == 48) {
					this.a.e.a();
				}
				break;
			default:
				break;
		}
	}
}
