/*
 * Click handler for the unread-messages button: it hides the button, then updates the
 * CommentsFragment through FragmentHelper with a bundle holding the float 11.0 under
 * CommentListAdapter2's refreshAction key.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.adapter.CommentListAdapter2;
import com.hzy.tvmao.view.fragment.CommentsFragment;

/**
 * view.activity.DetailsContainerActivity
 */

class DetailsFragmentClickListener implements View.OnClickListener {
    final DetailsContainerActivity activity;

    DetailsFragmentClickListener(DetailsContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the button also gives up its layout space.
        activity.unreadMessagesButton.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putFloat(CommentListAdapter2.refreshAction, 11.0F);
        FragmentHelper.updateFragment(activity, CommentsFragment.class, bundle);
    }
}
