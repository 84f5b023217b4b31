/*
 * Static helpers that write update fields into a caller-supplied Bundle in place and return that
 * same instance.
 */
package com.baidu.platform.comapi.walknavi.guide.bundle;

import android.os.Bundle;

public class BundleBuilder {

    public static Bundle buildUpdateBundle(Bundle inBundle, int updateType, int totalDist, int totalTime) {
        Bundle bundle = inBundle;
        bundle.putInt("updatetype", updateType);
        // Type 1 carries only the type, type 2 adds total distance and time, and any other type
        // still writes updatetype into the bundle but returns null.
        if (updateType == 1) {
            return bundle;
        } else if (updateType == 2) {
            bundle.putInt("totaldist", totalDist);
            bundle.putInt("totaltime", totalTime);
            return bundle;
        } else {
            return null;
        }
    }

    public static Bundle putTotals(Bundle bundle, int totalDist, int totalTime) {
        bundle.putInt("totaldist", totalDist);
        bundle.putInt("totaltime", totalTime);
        return bundle;
    }

    /**
     * Returns the given bundle with no change.
     */
    public static Bundle passThrough(Bundle bundle, int first, int second) {
        return bundle;
    }
}
