// Stand-in for the Baidu walk-navigation SDK's guidance controller: whether guidance refreshes
// are on, and how many it ran.
package com.baidu.platform.comapi.walknavi.guide.control;

import com.baidu.platform.comapi.walknavi.segmentbrowse.SegmentBrowseState;

public class GuidanceController {
    public interface RefreshCallback {
        void onStateChange(SegmentBrowseState newState);
    }

    public boolean refreshEnabled = true;
    public int refreshes;

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void refresh() {
        if (refreshEnabled) {
            refreshes++;
        }
    }
}
