/*
 * Switches the stills viewer to the category picked in the popup list. The row's view tag gives
 * the index into groups. A category with stills replaces the pager adapter, closes the popup,
 * resets to the first image and rewrites the category label and the page title. An empty category
 * is ignored, and the popup stays open.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

import java.util.List;

/**
 * 分类条目点击监听
 */
class CategoryItemClickListener implements View.OnClickListener {

  final StillsActivity.CategoryAdapter adapter;
  final StillsActivity activity;
  final List groups;

  CategoryItemClickListener(StillsActivity.CategoryAdapter adapter, StillsActivity activity, List groups) {
    this.adapter = adapter;
    this.activity = activity;
    this.groups = groups;
  }

  @Override public void onClick(View v) {
    // The tag must be an Integer that is a valid index into groups, or the cast or get throws.
    int index = (Integer) v.getTag();
    StillsActivity.StillsGroup group = (StillsActivity.StillsGroup) groups.get(index);
    if (group.stills.size() == 0) {
      return;
    }
    // The new adapter must be set before setCurrentItem, so the position applies to the chosen
    // category's stills.
    activity.pager.setAdapter(
        activity.new StillsPagerAdapter(group.stills));
    activity.categoryPopup.dismiss();
    // position is zero-based; the title shows position + 1.
    activity.position = 0;
    activity.totalCount = group.stills.size();
    activity.pager.setCurrentItem(activity.position);
    activity.categoryButton.setText(group.name);
    // Example: position 0 with 12 stills builds text_dramaepi_di + "1" + zhang + "/" + gong + "12"
    // + zhang.
    activity.titleView.setText(TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) +
        (activity.position + 1) +
        TmApp.getInstance().getResources().getString(R.string.text_stills_zhang) +
        "/" +
        TmApp.getInstance().getResources()
            .getString(R.string.text_stills_gong) + activity.totalCount +
        TmApp.getInstance().getResources().getString(R.string.text_stills_zhang));
  }
}
