/*
 * Loads movie details for DataController. It runs desc through TextFormatter and stores the result
 * back on the data object, then wraps the whole ApiResponse in a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TextFormatter;
import com.seldeno.app.data.MovieDetailData;

class MovieDetailTask extends AsyncLoader.ResultTask {
    MovieDetailTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                    String taskName, String movieId) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.movieId = movieId;
    }

    final DataController owner;
    final String movieId;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.getMovieDetail(movieId);
        // The format step needs both the response and its data to be non-null; data is then cast
        // to MovieDetailData.
        if (svrResp != null && svrResp.data != null) {
            ((MovieDetailData) svrResp.data).desc = TextFormatter.format(((MovieDetailData) svrResp.data).desc);
        }

        return new ResponseBean<MovieDetailData>(
                svrResp);
    }
}
