/*
 * Supplies the brand spinner's rows, labelling each brand by its cname, which is also the name
 * SaveClickListener reads back when saving.
 */
package com.hzy.tvmao.view.dialog;

import com.hzy.tvmao.view.adapter.spinner.ItemAdapter;
import com.seldeno.app.data.BrandList;

class BrandAdapter
        extends ItemAdapter<BrandList.Brand> {

    private final SaveRemoteDialog dialog;

    BrandAdapter(SaveRemoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected String getLabel(BrandList.Brand brand) {
        return brand.cname;
    }
}
