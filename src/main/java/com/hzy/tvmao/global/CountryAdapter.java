/*
 * List adapter that shows each Country row as a single text view holding the country's name, using
 * the adapter_global_choose_country row layout.
 */
package com.hzy.tvmao.global;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.adapter.BaseListAdapter;
import com.seldeno.app.data.CountryList;
import com.seldeno.atiy.R;

/**
 * 国家列表的适配器
 */
public class CountryAdapter extends BaseListAdapter<CountryList.Country> {

    public CountryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_global_choose_country;
    }

    @Override
    public void bindView(View convertView, final int position) {
        TextView tv = (TextView) ViewUtils.findCachedView(convertView, R.id.text_oprater);
        // The item is cast back to Country because getItem returns Object here.
        final CountryList.Country country = (CountryList.Country) getItem(position);
        tv.setText(country.countryName);
    }
}
