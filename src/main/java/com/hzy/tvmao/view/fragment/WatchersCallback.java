/*
 * Fills the header with the recent watcher count and a row of user thumbnails. It dismisses the
 * shared progress dialog, writes the count with a unit suffix into commentNumText, stores it in
 * watchNum and rebuilds the thumbnail row from scratch. Each thumbnail is added through addThumb,
 * which sizes it and makes it open the user's center, and then gets either the remote image or the
 * default avatar.
 */
package com.hzy.tvmao.view.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.seldeno.app.data.RecentWatchUserData;
import com.seldeno.atiy.R;

import java.util.List;

class WatchersCallback implements ResultCallback {

    final CommentsFragment fragment;

    WatchersCallback(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onResult(ResponseBean responseBean) {
        fragment.progressDialog.dismiss();
        if (responseBean.isSuccess() && responseBean.getData() != null) {
            RecentWatchUserData watchUserData = (RecentWatchUserData) responseBean.getData();
            List<RecentWatchUserData.UserInfo> userList = watchUserData.userInfoList;
            AppLogger.debug("观看人数：" + watchUserData.watchNum);
            fragment.commentNumText.setText(watchUserData.watchNum
                    + TmApp.getContext().getResources()
                            .getString(R.string.text_jpush_control_person));
            // Kept so that a later prepare call can skip reloading when the pushed count matches
            // this one.
            fragment.watchNum = watchUserData.watchNum;
            // At a count of 5 or more, at most five thumbnails are shown: 8 watchers with 8 users
            // listed gives 5 thumbnails, and 8 watchers with 3 listed gives 3.
            if (watchUserData.watchNum >= 5.0f) {
                // Old views are removed first so that repeated loads do not stack thumbnails.
                fragment.userThumbLayout.removeAllViews();
                ImageView view = null;
                int j;
                if (userList.size() < 5) {
                    j = userList.size();
                }
                else {
                    j = 5;
                }
                for (int i = 0; i < j; i++) {
                    view = new ImageView(fragment.context);
                    CommentsFragment.addThumb(fragment, view, userList.get(i));
                    // An empty thumb path gets the default avatar directly; otherwise the loader
                    // fetches the built URL with default_user passed as its fallback image.
                    if (!TextUtils.isEmpty(userList.get(i).userThumb)) {
                        ImageLoaderHelper.getInstance().display(view,
                                ImageUrlHelper.buildImageUrl(userList.get(i).userThumb),
                                R.drawable.default_user);
                    }
                    else {
                        view.setImageResource(R.drawable.default_user);
                    }
                }
            }
            else {
                // Below a count of 5, every listed user gets a thumbnail, with no cap on the list
                // size.
                fragment.userThumbLayout.removeAllViews();
                for (int i = 0; i < userList.size(); i++) {
                    ImageView view = new ImageView(fragment.context);
                    CommentsFragment.addThumb(fragment, view, userList.get(i));
                    if (!TextUtils.isEmpty(userList.get(i).userThumb)) {
                        ImageLoaderHelper.getInstance().display(view,
                                ImageUrlHelper.buildImageUrl(userList.get(i).userThumb),
                                R.drawable.default_user);
                    }
                    else {
                        view.setImageResource(R.drawable.default_user);
                    }

                }
            }
        }
        else {
            // A failed or empty response leaves the existing count and thumbnails in place and
            // shows the data-fail text.
            DialogUtils.showShortToast(TmApp.getContext().getResources()
                    .getString(R.string.text_stb_data_fail));
        }
    }
}
