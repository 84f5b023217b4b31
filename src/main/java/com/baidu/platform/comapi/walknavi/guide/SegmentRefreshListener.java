/*
 * Switches the guide between turn-by-turn guidance and segment browsing when the guidance
 * controller reports a state change. Each handled branch writes the shared static current state in
 * SegmentBrowseManager and pauses or resumes guidance through the engine; any other state is
 * ignored.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.baidu.platform.comapi.walknavi.engine.NaviEngineHolder;
import com.baidu.platform.comapi.walknavi.guide.control.GuidanceController;
import com.baidu.platform.comapi.walknavi.segmentbrowse.SegmentBrowseManager;
import com.baidu.platform.comapi.walknavi.segmentbrowse.SegmentBrowseState;
import com.baidu.platform.comapi.walknavi.segmentbrowse.widget.SegmentBrowseWidget;

public class SegmentRefreshListener implements GuidanceController.RefreshCallback {
    public final WalkGuide guide;

    public SegmentRefreshListener(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onStateChange(SegmentBrowseState newState) {
        if (newState == SegmentBrowseState.REFRESH_GUIDANCE) {
            SegmentBrowseManager.currentState = SegmentBrowseState.REFRESH_GUIDANCE;
            NaviEngineHolder.instance.getNavi().resumeGuidance();
            GuidanceController guidanceController = this.guide.guidanceController;
            if (guidanceController != null) {
                guidanceController.setRefreshEnabled(true);
            }
        } else if (newState == SegmentBrowseState.REFRESH_SEGMENTBROWSE) {
            // The stored state is the transitional GUIDING_TO_SEGMENTBROWSE, not the
            // REFRESH_SEGMENTBROWSE that was received.
            SegmentBrowseManager.currentState = SegmentBrowseState.GUIDING_TO_SEGMENTBROWSE;
            NaviEngineHolder.instance.getNavi().pauseGuidance();
            // Guidance views are cleared first, so after this branch the container holds only the
            // segment browse widget.
            this.guide.container.removeAllViews();
            NaviEngineHolder.instance.getNavi().setSegmentMode(true);
            WalkGuide walkGuide = this.guide;
            // A new widget replaces any earlier one each time this state arrives; the guide field
            // is set before the view is added so the guide can reach it.
            walkGuide.segmentBrowseWidget = new SegmentBrowseWidget(walkGuide.activity, this.guide);
            this.guide.container.addView(this.guide.segmentBrowseWidget);
        }
    }
}
