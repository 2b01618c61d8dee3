/*
 * Fetches one page of votes for a programme sorted by "hot", using the pair's typeId and resId,
 * and wraps the whole ApiResponse in a ResponseBean. It matches VoteTimeTask except for that sort
 * string.
 */
package com.hzy.tvmao.control;

import com.seldeno.app.data.ProgramData;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * 获取投票-热点-投票列表信息
 */
class VoteHotTask extends AsyncLoader.ListResultTask {
    final ProgramData.PairProgram votePair;
    final int pageIndex;
    final int pageSize;

    VoteHotTask(
            VoteControl controller,
            AsyncLoader.ResultCallback resultLister,
            String msgKey,
            ProgramData.PairProgram votePair, int pageIndex, int pageSize) {
        super(resultLister, msgKey);
        this.votePair = votePair;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    protected ResponseBean loadData() {
        // votePair is dereferenced here, so a null pair throws when the task runs.
        ApiResponse response = LegacyApi.queryVotes(votePair.typeId,
                votePair.resId,
                "hot", pageIndex, pageSize);
        return new ResponseBean(response);
    }
}
