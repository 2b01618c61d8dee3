/*
 * Sidebar letter handler for ChannelListCreateActivity. It scrolls the not-added list to the
 * position the adapter finds for the first character of the touched letter. It acts only when the
 * adapter exists, has items and sortEnabled is true.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.utils.ui.SideBar;

//首字母搜索
class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final ChannelListCreateActivity activity;
    SideBarLetterListener(ChannelListCreateActivity a) {
        activity = a;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (null != activity.notAddedAdapter &&
                activity.notAddedAdapter.getCount() > 0 &&
                activity.sortEnabled) {

            int position = activity.notAddedAdapter.findPositionForLetter(s.charAt(0));
            activity.notAddedAdapter.requestColorChange();
            activity.notAddedListView.setSelection(position);
        }
    }
}
