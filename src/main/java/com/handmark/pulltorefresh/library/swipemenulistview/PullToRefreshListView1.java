package com.handmark.pulltorefresh.library.swipemenulistview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list with a pull-down header: pulling the first row down past the header's height and letting
 * go refreshes; a(...) ends the refresh and shows when it happened.
 */
public class PullToRefreshListView1 extends ListView implements AbsListView.OnScrollListener {

	/** Called when the user lets go of a pull that went past the header. */
	public interface a_2 {
		void onRefresh();
	}

	public static final int DONE = 0;
	public static final int PULL_TO_REFRESH = 1;
	public static final int RELEASE_TO_REFRESH = 2;
	public static final int REFRESHING = 3;
	/** The header moves by a third of the finger's travel. */
	public static final int RATIO = 3;

	public final LinearLayout headerView;
	public final ProgressBar headerProgress;
	public final TextView lastUpdatedText;
	public int headerHeight;
	public int state = DONE;
	public int firstVisibleItem;
	public boolean isRecorded;
	public int startY;
	public a_2 refreshListener;

	public PullToRefreshListView1(Context context) {
		this(context, null);
	}

	public PullToRefreshListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		lastUpdatedText = new TextView(context);
		lastUpdatedText.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
		lastUpdatedText.setGravity(Gravity.CENTER);
		headerView.addView(headerProgress);
		headerView.addView(lastUpdatedText);
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(a_2 refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Ends a refresh: hides the header and shows lastUpdated in it.
	 */
	public void a(CharSequence lastUpdated) {
		if (!TextUtils.isEmpty(lastUpdated)) {
			lastUpdatedText.setText(lastUpdated);
		}
		setHeaderState(DONE);
	}

	public boolean isRefreshing() {
		return state == REFRESHING;
	}

	public void setHeaderState(int newState) {
		state = newState;
		switch (newState) {
			case DONE:
				headerProgress.setVisibility(View.GONE);
				headerView.setPadding(0, -headerHeight, 0, 0);
				break;
			case REFRESHING:
				headerProgress.setVisibility(View.VISIBLE);
				headerView.setPadding(0, 0, 0, 0);
				break;
			default:
				headerProgress.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0 && !isRecorded) {
					isRecorded = true;
					startY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE: {
				int y = (int) ev.getY();
				if (!isRecorded && firstVisibleItem == 0) {
					isRecorded = true;
					startY = y;
				}
				if (isRecorded && state != REFRESHING) {
					int pulled = (y - startY) / RATIO;
					if (pulled > 0) {
						headerView.setPadding(0, pulled - headerHeight, 0, 0);
						setHeaderState(pulled >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
						setSelection(0);
					} else if (state != DONE) {
						setHeaderState(DONE);
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (state == RELEASE_TO_REFRESH && refreshListener != null) {
					setHeaderState(REFRESHING);
					refreshListener.onRefresh();
				} else if (state != REFRESHING) {
					setHeaderState(DONE);
				}
				isRecorded = false;
				break;
		}
		return super.onTouchEvent(ev);
	}
}
