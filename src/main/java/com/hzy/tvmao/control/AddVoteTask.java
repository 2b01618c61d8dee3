/*
 * Builds the form for a new custom vote from a VoteData, sends it through LegacyApi.addVote and
 * turns the JSON array reply into a ResponseBean. The reply is read as a numeric status at index 0
 * and a message at index 1. A null reply gives status 0 with a localized error text, and a reply
 * that cannot be parsed gives status 0 with no message. VoteControl.addVote creates and starts
 * this task.
 */
package com.hzy.tvmao.control;

import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.data.VoteData;

/**
 * 新增自定义投票
 *
 */
class AddVoteTask extends AsyncLoader.ListResultTask {
    /**
     * The vote being created, set once in the constructor and read only by loadData.
     */
    final VoteData voteData;

    AddVoteTask(
            VoteControl controller,
            AsyncLoader.ResultCallback resultLister,
            String msgKey,
            VoteData voteData) {
        super(resultLister, msgKey);
        this.voteData = voteData;
    }

    @Override
    protected ResponseBean loadData() {

        HashMap<String, String> parms = new HashMap<String, String>();

        parms.put("title", voteData.getTitle());
        parms.put("typeId", "" + voteData.getTypeId());
        if (voteData.isViewVoted()) {
            parms.put("viewVoted", "1");
        } else {
            parms.put("viewVoted", "0");
        }

        List<String> g = voteData.getItems();
        // Items are numbered by list position starting at 1, and empty items are skipped without
        // renumbering. For example, items ["A", "", "C"] send item1 and item3, while itemCount
        // below still counts all 3.
        for (int i = 0; i < g.size(); i++) {
            String voteitem = g.get(i);
            if (!TextUtils.isEmpty(voteitem)) {
                parms.put("item" + (i + 1), voteitem);
            }
        }
        parms.put("itemCount", String.valueOf(g.size()));

        // A single-choice vote allows one pick; otherwise the allowed number of picks equals the
        // item count.
        if (voteData.isSingleChoice()) {
            parms.put("num", "1");
        } else {
            parms.put("num", String.valueOf(g.size()));
        }

        parms.put("expire", voteData.getExpire());

        parms.put("resId", voteData.getResId());

        JSONArray array = LegacyApi.addVote(parms);

        ResponseBean responseBean;
        try {
            // With a null array, id stays 0 and message stays null, so the else branch builds a
            // bean with status 0 and the exception text.
            int id = array != null ? array.getInt(0) : 0;
            String message = array != null ? array.getString(1) : null;

            if (array != null && message instanceof String) {
                if (id == 1) {

                    responseBean = new ResponseBean(id, message, null);

                } else {

                    responseBean = new ResponseBean(id, message, null);
                }
            } else {
                String str = TmApp.getInstance().getResources().getString(
                        R.string.text_votedata_control_exception);

                responseBean = new ResponseBean(id, str, null);

            }

        } catch (JSONException e) {

            // A reply shorter than two entries, or with a non-numeric status, ends here with
            // status 0 and no message.
            responseBean = new ResponseBean(0, null, null);

            e.printStackTrace();
        }

        return responseBean;

    }
}
