/*
 * Swaps the free-text brand input back out for the brand spinner, resets the spinner to its first
 * row and opens its drop-down by simulating a click.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

class BrandRetryClickListener implements View.OnClickListener {

    final SaveRemoteDialog owner;

    BrandRetryClickListener(SaveRemoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.brandInputLayout.setVisibility(View.GONE);
        owner.brandSpinner.setVisibility(View.VISIBLE);
        owner.brandSpinner.setSelection(0);
        owner.brandSpinner.performClick();
    }
}
