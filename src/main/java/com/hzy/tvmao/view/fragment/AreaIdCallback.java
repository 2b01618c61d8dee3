/*
 * Handles the area-id lookup started by queryOperatorsByLocation. On success it stores the id on
 * the fragment, writes it to user info and preferences, and then requests the operator list
 * through SpListCallback, which closes the progress dialog later. On failure it closes the dialog
 * itself and shows a toast.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class AreaIdCallback implements AsyncLoader.ResultCallback {

    final ChooseStbFragment outer;

    AreaIdCallback(ChooseStbFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(ResponseBean bean) {
        if (bean.isSuccess()) {
            // The cast needs the response data to be an Integer. The same value is read later by
            // SpItemClickListener, SearchClickListener and DvbsCallback.
            outer.areaId = (Integer) bean.getData();
            AppLogger.debug("获取的areaid是:" + outer.areaId);
            if (String.valueOf(outer.areaId).length() > 0) {
                outer.stbControl.updateUserInfo(null, null, null, String.valueOf(outer.areaId), null);
            }
            PrefStore.getInstance().putInt(PrefKeys.opAreaIdKey, outer.areaId);
            PrefStore.getInstance().putInt(PrefKeys.opAreaIdStatKey, outer.areaId);
            outer.areaControl.getSpList(outer.areaId, new SpListCallback(this));
        } else {
            DialogUtils.dismissProgressDialog(outer.progressDialog);
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail_areaid));
        }
    }
}
