// Stand-in for the Baidu walk-navigation SDK's (hidden name) listener of location fixes.
package com.baidu.platform.comapi.wnplatform.c;

import com.baidu.platform.comapi.wnplatform.model.datastruct.WLocData;

public interface b_2 {
    void a(WLocData data);
}
