package com.calrolix.ffb.common.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pages through the trip days; each page change moves the shown day, which the screen hands back
 * through setTripTime.
 */
public class RoutePager extends ViewPager {

	/** The day whose trips the pager shows. */
	public String tripTime;

	public RoutePager(Context context) {
		super(context);
	}

	public RoutePager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTripTime(String tripTime) {
		this.tripTime = tripTime;
		setContentDescription(tripTime);
	}
}
