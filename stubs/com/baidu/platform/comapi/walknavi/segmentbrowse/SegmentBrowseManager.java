// Stand-in for the Baidu walk-navigation SDK's segment browse manager: the current state.
package com.baidu.platform.comapi.walknavi.segmentbrowse;

public class SegmentBrowseManager {
    public static SegmentBrowseState currentState = SegmentBrowseState.REFRESH_GUIDANCE;
}
