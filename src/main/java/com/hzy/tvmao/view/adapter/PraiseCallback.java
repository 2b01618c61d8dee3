/*
 * Receives the server's answer to a praise request and reads it as a TvInfo. Its tvId acts as a
 * status code and its name as a message.
 */
package com.hzy.tvmao.view.adapter;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.CommentListData.CommentItemData;
import com.seldeno.atiy.R;

class PraiseCallback implements AsyncLoader.ResultCallback {
    final CommentListAdapter2 adapter;
    final CommentItemData item;

    PraiseCallback(CommentListAdapter2 adapter, CommentItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onResult(ResponseBean response) {
        // A failed response, or one without data, is dropped silently and the count stays as it
        // is.
        if (!response.isSuccess() || response.getData() == null)
            return;

        TvInfo praiseResult = (TvInfo) response.getData();

        // Status 0 shows the server message, or the stock failure text. Status 1 means success.
        // Any other code shows the message as given.
        if (praiseResult.tvId == 0) {

            // Compares by content with the "" literal; an empty name falls to the stock
            // failure text.
            if (!"".equals(praiseResult.name)) {
                DialogUtils.showShortToast(praiseResult.name);
            } else {
                DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_showdialog_fail));
            }

        } else if (praiseResult.tvId == 1) {
            // Raises upnum on the item the row displays, then notifies the adapter so the row
            // redraws with the new count.
            item.upnum++;
            adapter.notifyDataSetChanged();
        } else {
            DialogUtils.showShortToast(praiseResult.name);
        }
    }
}
