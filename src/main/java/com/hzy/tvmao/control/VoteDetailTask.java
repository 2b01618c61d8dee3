/*
 * Fetches one vote's details by id through LegacyApi.queryVoteDetail and wraps the whole
 * ApiResponse in a ResponseBean for the callback.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * 获取投票详情信息
 */
class VoteDetailTask extends AsyncLoader.ListResultTask {
    /**
     * Id of the vote to fetch, sent unchanged.
     */
    final int voteId;

    VoteDetailTask(
            VoteControl controller,
            AsyncLoader.ResultCallback resultLister,
            String msgKey,
            int voteId) {
        super(resultLister, msgKey);
        this.voteId = voteId;
    }

    @Override
    protected ResponseBean loadData() {
        ApiResponse response = LegacyApi.queryVoteDetail(voteId);
        return new ResponseBean(response);
    }
}
