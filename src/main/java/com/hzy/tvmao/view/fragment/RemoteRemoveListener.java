/*
 * Removes the item at the given index from the menu fragment's adapter when the drag-sort list
 * reports a removal; the fragment's drag controller is configured with removal disabled.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.lib.dslv.DragSortListView;

class RemoteRemoveListener implements DragSortListView.RemoveListener {

    final SlidingMenuRemoteFragment fragment;

    RemoteRemoveListener(SlidingMenuRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void remove(int which) {
        fragment.remoteAdapter.remove(fragment.remoteAdapter
                .getItem(which));
    }

}
