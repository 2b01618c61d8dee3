package com.hzy.tvmao.view.lib.pulltorefresh;

/**
 * The texts of a pull-to-refresh header or footer.
 */
public interface ILoadingLayout {

    /** The second line, under the state text; null hides it. */
    void setLastUpdatedLabel(CharSequence label);

    /** Shown while pulling, before the pull is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the pull is far enough that letting go refreshes. */
    void setReleaseLabel(CharSequence releaseLabel);
}
