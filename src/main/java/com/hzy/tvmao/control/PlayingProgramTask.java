/*
 * Asks LegacyApi which programs are playing on the visible channels of a lineup. The answers come
 * back in a map keyed by channelId, hd and countryId, so callers can look up a channel directly.
 * On failure the map is null, while the response code and message are still passed through.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.PlayingProgramData;
import com.seldeno.app.data.PlayingProgramData.PairPlayingProgram;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PlayingProgramTask extends AsyncLoader.ResultTask {
    PlayingProgramTask(DataController owner, AsyncLoader.ResultCallback resultCallback, String taskName, List<LineupChannel> channels) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.channels = channels;
    }

    final DataController owner;
    final List<LineupChannel> channels;

    @Override
    protected ResponseBean execute() {
        StringBuilder stringBuilder = new StringBuilder();
        for (LineupChannel channel : channels) {
            // Only channels whose hidden is 0 are sent. Two visible channels 12/1/3 and 7/0/3
            // build "12|1|3,7|0|3,".
            if (channel.hidden == 0) {
                stringBuilder.append(channel.channelId + "|" + channel.hd + "|" + channel.countryId + ",");
            }
        }


        // The trailing comma is cut off here. If every channel is hidden or the list is empty, the
        // length is 0 and an empty string is sent.
        ApiResponse svrResp = LegacyApi.getPlayingPrograms(stringBuilder.substring(0, Math.max(0, stringBuilder.length() - 1)), "0");
        Map<String, PairPlayingProgram> result = null;

        if (svrResp.isSuccess()) {
            List<PairPlayingProgram> programs = ((PlayingProgramData) svrResp.data).pgs;
            result = new HashMap<String, PairPlayingProgram>();

            for (int i = 0; i < programs.size(); i++) {
                PairPlayingProgram pairProgram = programs.get(i);
                // The leading "" makes the chain string concatenation, so cid 12, ishd 1 and ctry
                // 3 give the key "1213". A later program with the same key replaces an earlier
                // one.
                result.put("" + pairProgram.cid + pairProgram.ishd + pairProgram.ctry, pairProgram);
            }
        }

        ResponseBean<Map<String, PairPlayingProgram>> rv = new ResponseBean<Map<String, PairPlayingProgram>>(
                svrResp.code, svrResp.message, result);

        return rv;
    }
}
