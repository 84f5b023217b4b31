// Stand-in for the Baidu walk-navigation SDK's (hidden name) listener of guidance messages, one
// method per sub-event of engine message 4098.
package com.baidu.platform.comapi.wnplatform.dispatch;

import android.os.Message;

public interface b_2 {
    void b(Message msg);

    void c(Message msg);

    void d(Message msg);

    void e(Message msg);

    void f(Message msg);

    void g(Message msg);
}
