// Stand-in for the Baidu walk-navigation SDK's (hidden name) listener of route progress.
package com.baidu.platform.comapi.wnplatform.k;

public interface b_2 {
    void a(com.baidu.platform.comapi.wnplatform.model.datastruct.a_2 progress);
}
