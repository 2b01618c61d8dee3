/*
 * Reacts to a spinner selection. When the chosen row is the last one and carries the other-brand
 * label, it hides the spinner and shows the free-text brand input with focus on it.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.seldeno.atiy.R;

class BrandSpinnerListener implements AdapterView.OnItemSelectedListener {

    final SaveRemoteDialog owner;

    BrandSpinnerListener(SaveRemoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label check stops the switch when the last row is a real brand, as happens if no
        // extra entry was appended.
        if (position == owner.brandAdapter.getCount() - 1
                && owner.getContext().getString(R.string.other_brand).equals(
                owner.brandAdapter.getItemAt(position).cname)) {
            owner.brandSpinner.setVisibility(View.GONE);
            owner.brandInputLayout.setVisibility(View.VISIBLE);
            owner.brandEdit.requestFocus();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
