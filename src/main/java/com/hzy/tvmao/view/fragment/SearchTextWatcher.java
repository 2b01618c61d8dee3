/*
 * Forwards every text change in the brand search box to onSearchTextChanged; the before and after
 * hooks do nothing.
 */
package com.hzy.tvmao.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final BrandChooseFragment fragment;

    SearchTextWatcher(final BrandChooseFragment brandChooseFragment) {
        super();
        this.fragment = brandChooseFragment;
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        // charSequence is the whole field content, so the fragment rebuilds its results from it
        // each time.
        this.fragment.onSearchTextChanged(charSequence);
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }
}
