package com.hzy.tvmao.global.activity;

import android.view.View;

/**
 * Click listener set on the country list's spacer header; its onClick takes no action.
 */
class HeaderClickListener implements View.OnClickListener {
    final GlobalSTBChooseCountryActivity activity;

    HeaderClickListener(GlobalSTBChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
