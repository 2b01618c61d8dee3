/*
 * Feeds a ListView with vote summaries: title, voter count, creator and time, comment count, and
 * the first two options with their percentages shown as bars and text. setData replaces the whole
 * data set, appendVotes adds a page to it, and both then redraw. Rows are inflated once and then
 * recycled, and view lookups go through ViewUtils.findCachedView on the row.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.seldeno.app.data.ObjectVoteList;
import com.seldeno.app.data.ObjectVoteList.SimpleVote;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class VoteListAdapter extends BaseAdapter {

    /**
     * appendVotes can write a new list back into data.list, keeping it the same object as votes.
     */
    private ObjectVoteList data;
    private List<SimpleVote> votes = new ArrayList<ObjectVoteList.SimpleVote>();

    /**
     * Takes the caller's list object itself. A null list makes getCount report 0 until appendVotes
     * creates a list.
     */
    public void setData(ObjectVoteList voteData) {
        data = voteData;
        votes = data.list;
        this.notifyDataSetChanged();
    }

    /**
     * An empty or missing page only shows a toast and leaves the list as it was.
     */
    public void appendVotes(ObjectVoteList voteData) {
        if (voteData.list == null || voteData.list.isEmpty()) {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_commentlistadapter_tip));
            return;
        }

        // Reached after setData was given a null list. A new list is stored in both fields before
        // the page is added.
        if (votes == null) {
            ArrayList<SimpleVote> fresh = new ArrayList<SimpleVote>();
            data.list = fresh;
            votes = fresh;
        }
        votes.addAll(voteData.list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return votes == null ? 0 : votes.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the comment adapters, returns the SimpleVote at that position rather than the
        // index.
        return votes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView;

        if (convertView == null) {
            rootView = ViewUtils.inflateFromGroup(R.layout.view_vote_fragment_list_item, parent);
        } else {
            rootView = convertView;
        }

        SimpleVote vote = votes.get(position);

        TextView vote_title = (TextView) ViewUtils.findCachedView(rootView, R.id.vote_title);
        TextView vote_totalVoteNum = (TextView) ViewUtils.findCachedView(rootView, R.id.vote_totalVoteNum);
        TextView vote_ctime = (TextView) ViewUtils.findCachedView(rootView, R.id.vote_ctime);
        TextView vote_commentNum = (TextView) ViewUtils.findCachedView(rootView, R.id.vote_commentNum);
        TextView vote_option1 = (TextView) ViewUtils.findCachedView(rootView, R.id.vote_option1);
        TextView vote_option2 = (TextView) ViewUtils.findCachedView(rootView, R.id.vote_option2);
        ProgressBar vote_progressbar1 = (ProgressBar) ViewUtils.findCachedView(rootView, R.id.vote_progressbar1);
        ProgressBar vote_progressbar2 = (ProgressBar) ViewUtils.findCachedView(rootView, R.id.vote_progressbar2);
        TextView vote_percent1 = (TextView) ViewUtils.findCachedView(rootView, R.id.vote_percent1);
        TextView vote_percent2 = (TextView) ViewUtils.findCachedView(rootView, R.id.vote_percent2);

        // Only the first two options are shown; items past index 1 are skipped, and a missing
        // option shows as blank.
        vote_option1.setText("");
        vote_progressbar1.setProgress(0);
        vote_percent1.setText("");
        // Clearing both slots first matters because rows are recycled. Without it, a vote with one
        // option would keep the second option of the vote this row showed before.
        vote_option2.setText("");
        vote_progressbar2.setProgress(0);
        vote_percent2.setText("");
        if (vote.items != null) {
            for (int i = 0; i < vote.items.length; i++) {
                if (i == 0) {
                    vote_option1.setText(vote.items[0].option);
                    // If percent carries a fraction, the cast drops it for the bar while the text
                    // keeps it. For example, 66.7 fills the bar to 66 but reads "66.7%".
                    vote_progressbar1.setProgress((int) vote.items[0].percent);
                    vote_percent1.setText(vote.items[0].percent + "%");
                } else if (i == 1) {
                    vote_option2.setText(vote.items[1].option);
                    vote_progressbar2.setProgress((int) vote.items[1].percent);
                    vote_percent2.setText(vote.items[1].percent + "%");
                }
            }
        }

        // 投票标题
        vote_title.setText(vote.title.trim());
        // 投票人数
        vote_totalVoteNum.setText(new StringBuilder(TmApp.getInstance().getResources().getString(R.string.text_votedetail_yiyou)).append(vote.totalVoteNum)
                .append(TmApp.getInstance().getResources().getString(R.string.text_votedetail_rcy)));
        // 创建时间
        vote_ctime.setText(vote.creator + " " + TimeUtils.formatTime(vote.ctime));
        // 评论数量
        vote_commentNum.setText(vote.commentNum + "");

        return rootView;
    }

}
