// Stand-in for the Baidu walk-navigation SDK's (hidden name) navigation listener: told of engine
// updates, each as a Bundle (a(byte[]) carries raw route data).
package com.baidu.platform.comapi.wnplatform.dispatch;

import android.os.Bundle;

public interface a_2 {
    void a(Bundle b);

    void a(byte[] data);

    void b(Bundle b);

    void c(Bundle b);

    void d(Bundle b);

    void e(Bundle b);

    void f(Bundle b);
}
