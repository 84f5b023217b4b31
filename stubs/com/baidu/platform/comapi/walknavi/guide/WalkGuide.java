// Stand-in for the Baidu walk-navigation SDK's walk guide screen: the parts the first commit's
// guide runnables and listeners reach (activity, handler, floor picker, guidance controller,
// container, segment browse panel, count-down), and what they ask it to show; draws nothing.
package com.baidu.platform.comapi.walknavi.guide;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.ViewGroup;

import com.baidu.platform.comapi.walknavi.guide.control.GuidanceController;
import com.baidu.platform.comapi.walknavi.guide.floor.FloorPickerView;
import com.baidu.platform.comapi.walknavi.segmentbrowse.widget.SegmentBrowseWidget;

public class WalkGuide {
    public Activity activity;
    public Handler handler;
    public FloorPickerView floorPicker;
    public GuidanceController guidanceController;
    public ViewGroup container;
    public SegmentBrowseWidget segmentBrowseWidget;
    public CountDownTimer countDownTimer;
    public boolean arAdjustShown;
    public boolean hintShown;
    public int hintResId;
    public boolean exited;

    public void showArAdjust() {
        arAdjustShown = true;
    }

    public void showHint(boolean show, int resId) {
        hintShown = show;
        hintResId = resId;
    }

    /** Leaves the guide: stops the count-down and closes the activity. */
    public void exit() {
        exited = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
