/*
 * Opens an external chat with the service account configured in ServiceConfig.qqUin. If starting
 * the activity fails, for example because no app handles the URI, the error is logged and a short
 * toast is shown instead.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.ServiceConfig;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

/**
 * 联系QQ
 */
class ContactQqClickListener implements View.OnClickListener {

  final StbFeedBackActivity activity;

  ContactQqClickListener(StbFeedBackActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    try {
      String url =
          "mqqwpa://im/chat?chat_type=wpa&uin=" + ServiceConfig.qqUin;
      // startActivity throws ActivityNotFoundException when nothing resolves the view intent. The
      // catch below turns that into the toast.
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (Exception e) {
      e.printStackTrace();
      DialogUtils.showShortToast(TmApp.getInstance().getResources()
          .getString(R.string.text_about_uninstall));
    }
  }
}
