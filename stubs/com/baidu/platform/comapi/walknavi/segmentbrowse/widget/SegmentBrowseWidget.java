// Stand-in for the Baidu walk-navigation SDK's segment browse panel: a plain FrameLayout that
// keeps the guide it belongs to; shows nothing.
package com.baidu.platform.comapi.walknavi.segmentbrowse.widget;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.walknavi.guide.WalkGuide;

public class SegmentBrowseWidget extends FrameLayout {
    public final WalkGuide guide;

    public SegmentBrowseWidget(Activity activity, WalkGuide guide) {
        super(activity);
        this.guide = guide;
    }
}
