/*
 * Loads competition details for DataController and rewrites desc through TextFormatter before
 * wrapping the ApiResponse in a ResponseBean, so callers get the formatted text in place of the
 * raw one.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TextFormatter;
import com.seldeno.app.data.CompetitionDetailData;

class CompetitionDetailTask extends AsyncLoader.ResultTask {
    CompetitionDetailTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                          String taskName, String competitionId) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.competitionId = competitionId;
    }

    final DataController owner;
    final String competitionId;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getCompetitionDetail(competitionId);
        // Both null checks guard the cast. When either is null the response is wrapped as is;
        // otherwise data is taken to be CompetitionDetailData.
        if (svrResp != null && svrResp.data != null) {
            ((CompetitionDetailData) svrResp.data).desc = TextFormatter.format(((CompetitionDetailData) svrResp.data).desc);
        }

        return new ResponseBean<CompetitionDetailData>(
                svrResp);
    }
}
