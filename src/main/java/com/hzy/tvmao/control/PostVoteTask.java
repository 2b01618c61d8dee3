/*
 * Submits a choice for an existing vote through LegacyApi.postVote and maps the JSON array reply
 * to a ResponseBean. Status 1 replaces the server message with the localized success text, other
 * statuses keep the server message, and a parse failure gives status 0 with a localized error
 * text.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

import org.json.JSONArray;
import org.json.JSONException;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * 投票
 */
class PostVoteTask extends AsyncLoader.ListResultTask {
    final int voteId;
    /**
     * The chosen item, kept as a string and sent as it is.
     */
    final String voteItemIndex;

    PostVoteTask(
            VoteControl controller,
            AsyncLoader.ResultCallback resultLister,
            String msgKey, int voteId, String voteItemIndex) {
        super(resultLister, msgKey);
        this.voteId = voteId;
        this.voteItemIndex = voteItemIndex;
    }

    @Override
    protected ResponseBean loadData() {

        // The third argument is always an empty string.
        JSONArray array = LegacyApi.postVote(voteId, voteItemIndex, "");

        ResponseBean responseBean;
        try {
            if (array != null) {
                int id = array.getInt(0);
                String message = array.getString(1);
                if (id == 1) {
                    String str = TmApp.getInstance().getResources().getString(
                            R.string.text_votedata_vote_success);

                    responseBean = new ResponseBean(id, TmApp.getInstance()
                            .getResources()
                            .getString(R.string.text_votedata_vote_success), null);

                } else {
                    responseBean = new ResponseBean(id, message, null);
                }
            } else {
                // A null reply yields a null result rather than an error bean.
                responseBean = null;
            }
        } catch (JSONException e) {

            // Reached when the reply has fewer than two entries or a non-numeric status.
            responseBean = new ResponseBean(0, TmApp.getInstance().getResources()
                    .getString(R.string.text_votedata_happen_exception), null);

            e.printStackTrace();
        }
        return responseBean;

    }
}
