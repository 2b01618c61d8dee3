/*
 * Submit handler for vote options that turns the checked choices into an id string and posts it
 * with the vote's id. A single-choice vote sends the first checked id, and a multiple-choice vote
 * sends a comma-separated list. With nothing checked, an empty string is still posted.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ui.VoteChoiceItem;

class VoteOptionSubmitListener implements View.OnClickListener {

    final VoteDetailActivity owner;

    VoteOptionSubmitListener(VoteDetailActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View v) {

            // Nothing happens until the vote data has been loaded.
            if (owner.voteData == null) return;
            String items;
            if (!owner.voteData.multOption) {
                items = "";

                // The loop stops at the first checked item, so only one id is sent even if several
                // are checked.
                for (VoteChoiceItem item : owner.itemViews) {
                    if (item.isChecked()) {
                        items += item.getItem().id;
                        break;
                    }
                }

            }
            else {// multProcess

                StringBuilder sb = new StringBuilder();
                String id;
                int size;
                for (VoteChoiceItem item : owner.itemViews) {
                    if (item.isChecked()) {
                        sb.append(item.getItem().id).append(",");
                    }
                }

                // For example, checked ids 3 and 7 build "3,7," and the cut below leaves "3,7".
                size = sb.length();
                if (size > 0) {
                    // remove the last ","
                    id = sb.substring(0, size - 1);
                    AppLogger.error("multOptions selected : " + id);
                    items = id;
                }
                else {
                    items = "";
                }
            }

            Analytics.reportSimpleEvent(StatKeys.tvDetailVote);
            // The owner activity is passed along with the vote id and the chosen ids.
            owner.voteController.postVote(owner.voteData.id, items, owner);

    }


}
