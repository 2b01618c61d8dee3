/*
 * Entry point for the vote screens: each public method builds one task, passes it one of the key
 * constants below together with the caller's callback, and starts it. The hot and new lists take
 * the same paging arguments, and their tasks differ only in the sort string they send.
 */
package com.hzy.tvmao.control;

import com.seldeno.app.data.ProgramData;

import com.hzy.tvmao.model.legacy.api.data.VoteData;

public class VoteControl extends AsyncLoader {

    /**
     * Each key is passed as the msgKey of exactly one task type below.
     */
    public static String voteHotData = "getVoteHotData";
    public static String voteNewData = "getVoteNewData";
    public static String voteDetailData = "getVoteDetailData";
    public static String addVoteData = "addNewVoteData";
    public static String postVoteToService = "postVoteToService";

    /**
     * 获取投票-热点-投票列表
     */
    public void loadHotVotes(ProgramData.PairProgram pager, int pageIndex, int pageSize,
                             ResultCallback callback) {
        new VoteHotTask(this, callback, voteHotData, pager, pageIndex, pageSize).start();
    }

    /**
     * 获取投票-最新-投票列表
     */
    public void loadNewVotes(ProgramData.PairProgram pager, int pageIndex, int pageSize,
                             ResultCallback callback) {
        new VoteTimeTask(this, callback, voteNewData, pager, pageIndex, pageSize).start();
    }

    /**
     * 获取投票详情
     */
    public void loadVoteDetail(final int voteId, ResultCallback callback) {
        new VoteDetailTask(this, callback, voteDetailData, voteId).start();
    }

    /**
     * 新增自定义投票
     */
    public void addVote(VoteData data, ResultCallback callback) {
        new AddVoteTask(this, callback, addVoteData, data).start();
    }

    /**
     * 投票
     */
    public void postVote(final int voteId, final String voteItemIndex,
                         ResultCallback callback) {
        new PostVoteTask(this, callback, postVoteToService, voteId, voteItemIndex).start();
    }
}
