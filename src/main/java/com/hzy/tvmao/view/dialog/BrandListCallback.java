/*
 * Fills the owner's brand adapter when the brand list finishes loading and appends an extra entry
 * labelled with the other-brand string. If the owner's shared brand id is positive, it then
 * preselects the spinner row of the first loaded brand with that id.
 */
package com.hzy.tvmao.view.dialog;

import com.hzy.tvmao.control.AsyncLoader;
import com.seldeno.app.data.BrandList;
import com.seldeno.atiy.R;

class BrandListCallback extends AsyncLoader.LoadCallback<BrandList> {

    final SaveRemoteDialog owner;

    BrandListCallback(SaveRemoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BrandList data) {
        owner.brandAdapter.addAll(data.brandList);
        BrandList.Brand otherBrand = new BrandList.Brand();
        otherBrand.cname = owner.getContext().getString(R.string.other_brand);
        owner.brandAdapter.add(otherBrand);
        if (owner.shareData.brandId > 0) {
            for (int i = 0; i < data.brandList.size(); i++) {
                if (data.brandList.get(i).brandId == owner.shareData.brandId) {
                    owner.brandSpinner.setSelection(i);
                    break;
                }
            }
        }
    }
}
