// Stand-in for the Baidu walk-navigation SDK's segment browse states.
package com.baidu.platform.comapi.walknavi.segmentbrowse;

public enum SegmentBrowseState {
    REFRESH_GUIDANCE, REFRESH_SEGMENTBROWSE, GUIDING_TO_SEGMENTBROWSE
}
