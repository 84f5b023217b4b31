// Stand-in for the Baidu walk-navigation SDK's (hidden name) base of its engine parts: each part
// gets ready and is released.
package com.baidu.platform.comapi.walknavi;

public abstract class a_2 {
    public abstract boolean ready();

    public abstract void release();
}
