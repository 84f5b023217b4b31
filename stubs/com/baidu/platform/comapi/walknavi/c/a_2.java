// Stand-in for the Baidu walk-navigation SDK's (hidden name) listener of the engine start:
// a() when it is ready, b() when it failed.
package com.baidu.platform.comapi.walknavi.c;

public interface a_2 {
    void a();

    void b();
}
