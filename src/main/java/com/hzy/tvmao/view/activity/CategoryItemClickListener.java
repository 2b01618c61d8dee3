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

  /**
   * The view tag holds the group's index in groups; a group with no images is ignored, so the
   * popup stays open.
   */
  @Override public void onClick(View v) {
    int index = (Integer) v.getTag();
    StillsActivity.StillsGroup group = (StillsActivity.StillsGroup) groups.get(index);
    if (group.images.size() == 0) {
      return;
    }
    // Swaps the pager to the chosen group's images and resets it to the first image.
    adapter.outer.viewPager.setAdapter(
        adapter.outer.new StillsPagerAdapter(group.images));
    adapter.outer.categoryPopup.dismiss();
    adapter.outer.currentIndex = 0;
    adapter.outer.totalCount = group.images.size();
    adapter.outer.viewPager.setCurrentItem(adapter.outer.currentIndex);
    adapter.outer.titleText.setText(group.name);
    // Shows the progress text as the 1-based position over the group size, built from string
    // resources, for example image 1 of 12.
    adapter.outer.progressText.setText(TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) +
        (adapter.outer.currentIndex + 1) +
        TmApp.getInstance().getResources().getString(R.string.text_stills_zhang) +
        "/" +
        TmApp.getInstance().getResources()
            .getString(R.string.text_stills_gong) + adapter.outer.totalCount +
        TmApp.getInstance().getResources().getString(R.string.text_stills_zhang));
  }
}
