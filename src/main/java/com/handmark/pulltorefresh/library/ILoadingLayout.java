package com.handmark.pulltorefresh.library;

/**
 * The texts a pull-to-refresh header or footer shows.
 */
public interface ILoadingLayout {

	/** Text under the label, e.g. when the list was last refreshed. */
	void setLastUpdatedLabel(CharSequence label);

	/** Shown while the user pulls, before the pull is far enough to refresh. */
	void setPullLabel(CharSequence pullLabel);

	/** Shown while refreshing. */
	void setRefreshingLabel(CharSequence refreshingLabel);

	/** Shown once the pull is far enough that letting go refreshes. */
	void setReleaseLabel(CharSequence releaseLabel);
}
