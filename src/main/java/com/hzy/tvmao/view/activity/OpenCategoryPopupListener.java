/*
 * Builds and shows the category popup below the category bar of the stills viewer. Each click
 * inflates a new list and a new PopupWindow as wide as categoryLayout. It stores the popup in
 * activity.categoryPopup, where CategoryItemClickListener and CategoryPopupTouchListener later
 * dismiss it.
 */
package com.hzy.tvmao.view.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.seldeno.atiy.R;

/**
 * 打开分类选择弹窗
 */
class OpenCategoryPopupListener implements View.OnClickListener {

  final StillsActivity activity;

  OpenCategoryPopupListener(StillsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    View contentView = activity.getLayoutInflater()
        .inflate(R.layout.pop_stills_cate_layout, null);
    // The popup is focusable, so it takes key and back events while shown.
    activity.categoryPopup =
        new PopupWindow(contentView, activity.categoryLayout.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT,
            true);

    ListView listView = (ListView) contentView.findViewById(R.id.pop_stills_title_layout_listview);
    // The list adapter is an inner class of the activity and reads activity.groups. Its rows carry
    // the group index tags that CategoryItemClickListener reads.
    listView.setAdapter(activity.new CategoryAdapter(activity.groups));

    // 设置好参数之后再show
    activity.categoryPopup.setBackgroundDrawable(new BitmapDrawable());

    // Touches outside the popup reach CategoryPopupTouchListener as ACTION_OUTSIDE, which
    // dismisses it.
    activity.categoryPopup.setTouchInterceptor(new CategoryPopupTouchListener(this));
    activity.categoryPopup.update();
    activity.categoryPopup.setTouchable(true);
    activity.categoryPopup.setFocusable(true);
    activity.categoryPopup.setOutsideTouchable(true);
    activity.categoryPopup.showAsDropDown(activity.categoryLayout);
  }
}
