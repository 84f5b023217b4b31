// Stand-in for the Baidu walk-navigation SDK's (hidden name) update bundle builder: the first
// commit's BundleBuilder.buildUpdateBundle under the name the dispatcher calls.
package com.baidu.platform.comapi.walknavi.g.b;

import android.os.Bundle;

import com.baidu.platform.comapi.walknavi.guide.bundle.BundleBuilder;

public class a_2 {
    public static Bundle a(Bundle bundle, int updateType, int totalDist, int totalTime) {
        return BundleBuilder.buildUpdateBundle(bundle, updateType, totalDist, totalTime);
    }
}
