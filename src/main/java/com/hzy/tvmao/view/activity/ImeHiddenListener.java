/*
 * Global-layout listener that detects the soft keyboard closing on the vote detail screen and then
 * folds the reply input away.
 */
package com.hzy.tvmao.view.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.hzy.tvmao.utils.AppLogger;

class ImeHiddenListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VoteDetailActivity owner;

    ImeHiddenListener(VoteDetailActivity o) {
        this.owner =  o;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        owner.sendButton.getWindowVisibleDisplayFrame(r);

        int screenHeight = owner.sendButton.getRootView().getHeight();

        // the soft keyboard counts as hidden when the visible frame nearly fills the root view
        int heightDifference = screenHeight - (r.bottom - r.top);
        // For example, a root height of 1920 and a visible frame 1880 tall give 40, which counts
        // as hidden; with an 800-pixel keyboard open, the difference is about 800.
        if (heightDifference < 100) {
            AppLogger.info("IME is hided");

            owner.sendButton.setTag(null);
            owner.hideReplyInput(true, owner.replyType);
            // Removing owner.layoutListener makes the reply input hide once per registration
            // rather than on every later layout pass.
            owner.sendButton.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(owner.layoutListener);
        }

    }


}
