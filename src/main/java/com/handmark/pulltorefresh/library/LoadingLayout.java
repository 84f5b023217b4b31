package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header (pull from start) or footer (pull from end) of a PullToRefreshBase: a progress
 * spinner, the label of the current state and the last-updated line.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	public final ProgressBar progress;
	public final TextView label;
	public final TextView subLabel;
	public CharSequence pullLabel;
	public CharSequence refreshingLabel;
	public CharSequence releaseLabel;

	public LoadingLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(View.INVISIBLE);
		addView(progress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		label = new TextView(context);
		subLabel = new TextView(context);
		subLabel.setVisibility(View.GONE);
		texts.addView(label);
		texts.addView(subLabel);
		addView(texts);
	}

	public void pullToRefresh() {
		progress.setVisibility(View.INVISIBLE);
		label.setText(pullLabel);
	}

	public void releaseToRefresh() {
		label.setText(releaseLabel);
	}

	public void refreshing() {
		progress.setVisibility(View.VISIBLE);
		label.setText(refreshingLabel);
	}

	public void reset() {
		progress.setVisibility(View.INVISIBLE);
		label.setText(pullLabel);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence text) {
		subLabel.setText(text);
		subLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
		if (progress.getVisibility() != View.VISIBLE) {
			label.setText(pullLabel);
		}
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
		if (progress.getVisibility() == View.VISIBLE) {
			label.setText(refreshingLabel);
		}
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}
}
