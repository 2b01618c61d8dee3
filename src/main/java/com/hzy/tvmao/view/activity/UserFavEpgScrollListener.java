/*
 * Loads more favourite programs when the list comes to rest at its last row. If a footer exists
 * and more data remains, it shows the footer and scrolls to the last data row. It then advances
 * offset by pageSize and, while more data remains, sets loadType to 1 and calls onFail.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AbsListView;

class UserFavEpgScrollListener implements AbsListView.OnScrollListener {

    final UserFavEpgActivity activity;

    UserFavEpgScrollListener(UserFavEpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state counts, so this runs once when scrolling stops at the bottom, not on
        // every scroll frame.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                view.getLastVisiblePosition() == view.getCount() - 1) {
            boolean hasFooter = activity.listView.getFooterViewsCount() > 0;
            if (hasFooter && !activity.noMoreData) {
                activity.footerView.setVisibility(View.VISIBLE);
                // Header count plus adapter count minus one is the last data row. With 1 header
                // and 20 items, position 20 is selected.
                activity.listView.setSelection(activity.listView.getHeaderViewsCount() + activity.adapter.getCount() - 1);
            }

            // With offset 0 and pageSize 20, the next offset is 20.
            activity.offset = activity.offset + activity.pageSize;
            if (!activity.noMoreData) {
                activity.loadType = 1;
                activity.onFail();
            }
        }
    }

    /**
     * Scroll progress is not used, and all of the work happens in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
