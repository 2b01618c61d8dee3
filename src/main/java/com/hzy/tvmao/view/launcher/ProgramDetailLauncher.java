/*
 * Opens the program detail container for a program pair. A missing pair or empty resource id is
 * rejected with a no-data toast. Otherwise the page index, category id and serialized pair go into
 * a bundle, the optional program item is stored on the shared header view, and the activity
 * starts. Analytics are then reported for the chosen page.
 */
package com.hzy.tvmao.view.launcher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.legacy.api.data.program.ProgramItem;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ProgramHeaderView;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.seldeno.app.data.ProgramData;
import com.seldeno.atiy.R;

/**
 * @description 启动节目详情界面
 */
public class ProgramDetailLauncher {
    /**
     * Bundle key under which the pair is stored as a Serializable; the detail screen must read it
     * with this same key.
     */
    public static String programDataKey = "PROGRAM_DATA_KEY";
    public static String uiProgramDataKey = "UIPROGRAM_DATA_KEY";

    /**
     * Values for currentPage: the analytics switch below reports only for PAGE_FIRST (0) and
     * PAGE_THIRD (2), so PAGE_SECOND sends nothing.
     */
    public static int PAGE_FIRST = 0;
    public static int PAGE_SECOND = 1;
    public static int PAGE_THIRD = 2;

    public static void launchDetail(ProgramData.PairProgram pairProgram,
                                    Context context, int currentPage) {
        // Overload without a program item; the header view then receives null.
        launchDetail(pairProgram, context, currentPage, null);
    }

    /**
     * @param pairProgram   节目信息
     * @param currentPage   默认的几个页面
     */
    public static void launchDetail(ProgramData.PairProgram pairProgram,
                                    Context context, int currentPage, ProgramItem programItem) {
        if (pairProgram == null || TextUtils.isEmpty(pairProgram.resId)) {
            DialogUtils.showShortToast(TmApp.getInstance().getResources()
                    .getString(R.string.content_text_no_data));
            return;
        }

        short catId = pairProgram.typeId;
        // Category ids 11, 12, 51 and 13 pass silently; any other id shows the category toast, yet
        // execution continues and the screen still opens.
        if ((catId == 11) || (catId == 12)
                || (catId == 51) || (catId == 13)) {

        } else {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_tvwall_cate));
        }

        Bundle bundle = new Bundle();
        bundle.putInt("detail_page", currentPage);
        bundle.putString("detail_title", "");
        bundle.putShort("detail_typeId", catId);
        bundle.putSerializable(programDataKey, pairProgram);
        // Set before the activity starts, so the header singleton already holds this item, or
        // null, when the detail screen reads it.
        ProgramHeaderView.getInstance().setProgramItem(programItem);

        AppManager.getInstance().startActivityWithBundle(context, DetailsContainerActivity.class,bundle);

        switch (currentPage) {
            case 2:
                Analytics.reportDeviceActionAlt(StatKeys.tvDetail);
                break;
            case 0:
                Analytics.reportDeviceActionAlt(StatKeys.tvComment);
                ReportManager.getInstance().reportUserAction("goto_detail");
                break;
            default:
                break;
        }
    }
}
