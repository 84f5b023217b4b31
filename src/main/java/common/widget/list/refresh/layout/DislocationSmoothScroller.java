package common.widget.list.refresh.layout;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

import com.handmark.pulltorefresh.library.customlayoutmanager.DislocationLayoutManager;

/**
 * Smooth scroller of DislocationLayoutManager: the direction towards the target position comes
 * from the layout manager.
 */
public class DislocationSmoothScroller extends LinearSmoothScroller {

	public final DislocationLayoutManager layoutManager;

	public DislocationSmoothScroller(DislocationLayoutManager layoutManager, Context context) {
		super(context);
		this.layoutManager = layoutManager;
	}

	@Override
	public PointF computeScrollVectorForPosition(int targetPosition) {
		return layoutManager.computeScrollVectorForPosition(targetPosition);
	}
}
