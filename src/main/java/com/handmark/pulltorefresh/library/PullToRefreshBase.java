package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Wraps a scrolling view (list or grid) between a header and a footer. Pulling down at the top
 * reveals the header and, once pulled past it and let go, refreshes from the start; pulling up at
 * the bottom does the same from the end. Which pulls are allowed is set by the Mode.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		public boolean permitsPullToRefresh() {
			return this != DISABLED;
		}

		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	/**
	 * Called when a pull is let go far enough: a when pulled up from the end (load more), b when
	 * pulled down from the start (refresh).
	 */
	public interface OnRefreshListener2<V extends View> {
		void a(PullToRefreshBase<V> refreshView);

		void b(PullToRefreshBase<V> refreshView);
	}

	/** A pull moves the view by half the finger's travel. */
	public static final float FRICTION = 2.0f;
	public static final int SCROLL_DURATION = 200;

	public Mode mode = Mode.PULL_FROM_START;
	public Mode currentPull = Mode.PULL_FROM_START;
	public State state = State.RESET;
	public T refreshableView;
	public FrameLayout refreshableViewWrapper;
	public LoadingLayout headerLayout;
	public LoadingLayout footerLayout;
	public int loadingSize;
	public OnRefreshListener2<T> onRefreshListener2;
	public final Scroller scroller;
	public int touchSlop;
	public float lastMotionX, lastMotionY, initialMotionY;
	public boolean isBeingDragged;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		loadingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getResources().getDisplayMetrics());
		headerLayout = new LoadingLayout(context);
		footerLayout = new LoadingLayout(context);
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
		super.addView(refreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
		updateUIForMode();
	}

	public abstract T createRefreshableView(Context context, AttributeSet attrs);

	public abstract boolean isReadyForPullStart();

	public abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			updateUIForMode();
		}
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.onRefreshListener2 = listener;
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	/**
	 * Ends a refresh: hides the header/footer again.
	 */
	public final void j() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart) {
			proxy.addLayout(headerLayout);
		}
		if (includeEnd) {
			proxy.addLayout(footerLayout);
		}
		return proxy;
	}

	/** Header and footer sit just outside the visible area, hidden by negative padding. */
	public void updateUIForMode() {
		headerLayout.setVisibility(mode.showHeaderLoadingLayout() ? View.VISIBLE : View.GONE);
		footerLayout.setVisibility(mode.showFooterLoadingLayout() ? View.VISIBLE : View.GONE);
		setPadding(0, mode.showHeaderLoadingLayout() ? -loadingSize : 0, 0,
				mode.showFooterLoadingLayout() ? -loadingSize : 0);
		currentPull = mode != Mode.PULL_FROM_END ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
	}

	public boolean isReadyForPull() {
		return (mode.showHeaderLoadingLayout() && isReadyForPullStart())
				|| (mode.showFooterLoadingLayout() && isReadyForPullEnd());
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh() || isRefreshing()) {
			return false;
		}
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					lastMotionY = initialMotionY = event.getY();
					lastMotionX = event.getX();
					isBeingDragged = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isReadyForPull()) {
					final float y = event.getY();
					final float dy = y - lastMotionY;
					final float dx = event.getX() - lastMotionX;
					if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
						if (mode.showHeaderLoadingLayout() && dy >= 1f && isReadyForPullStart()) {
							lastMotionY = y;
							isBeingDragged = true;
							currentPull = Mode.PULL_FROM_START;
						} else if (mode.showFooterLoadingLayout() && dy <= -1f && isReadyForPullEnd()) {
							lastMotionY = y;
							isBeingDragged = true;
							currentPull = Mode.PULL_FROM_END;
						}
					}
				}
				break;
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh() || isRefreshing()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					lastMotionY = initialMotionY = event.getY();
					lastMotionX = event.getX();
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isBeingDragged) {
					lastMotionY = event.getY();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (isBeingDragged) {
					isBeingDragged = false;
					if (state == State.RELEASE_TO_REFRESH && onRefreshListener2 != null) {
						setState(State.REFRESHING);
					} else {
						setState(State.RESET);
					}
					return true;
				}
				break;
		}
		return false;
	}

	public void pullEvent() {
		final int newScroll;
		if (currentPull == Mode.PULL_FROM_END) {
			newScroll = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
		} else {
			newScroll = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
		}
		scrollTo(0, newScroll);
		if (newScroll != 0) {
			LoadingLayout layout = currentPull == Mode.PULL_FROM_END ? footerLayout : headerLayout;
			if (state != State.PULL_TO_REFRESH && loadingSize >= Math.abs(newScroll)) {
				state = State.PULL_TO_REFRESH;
				layout.pullToRefresh();
			} else if (state != State.RELEASE_TO_REFRESH && loadingSize < Math.abs(newScroll)) {
				state = State.RELEASE_TO_REFRESH;
				layout.releaseToRefresh();
			}
		}
	}

	public void setState(State newState) {
		state = newState;
		if (newState == State.REFRESHING) {
			if (currentPull == Mode.PULL_FROM_END) {
				footerLayout.refreshing();
				smoothScrollTo(loadingSize);
				onRefreshListener2.a(this);
			} else {
				headerLayout.refreshing();
				smoothScrollTo(-loadingSize);
				onRefreshListener2.b(this);
			}
		} else if (newState == State.RESET) {
			headerLayout.reset();
			footerLayout.reset();
			smoothScrollTo(0);
		}
	}

	public void smoothScrollTo(int scrollY) {
		scroller.abortAnimation();
		scroller.startScroll(0, getScrollY(), 0, scrollY - getScrollY(), SCROLL_DURATION);
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}
}
