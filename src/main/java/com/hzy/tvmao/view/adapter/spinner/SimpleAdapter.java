/*
 * Shows each item's text in the tv_text view of adapter_common_spinner; getText defaults to
 * toString and can be overridden to give another label.
 */
package com.hzy.tvmao.view.adapter.spinner;

import android.view.View;
import android.view.ViewGroup;

import com.hzy.tvmao.view.adapter.base.ItemAdapterBase;
import com.hzy.tvmao.view.adapter.base.ItemViewHolder;
import com.seldeno.atiy.R;

public class SimpleAdapter<T> extends ItemAdapterBase<T> {
	@SuppressWarnings("unchecked")
	@Override
	public void bindView(ViewGroup parent, View convertView, T item, ItemViewHolder itemHolder, int position) {
		itemHolder.setText2(R.id.tv_text, getText( item));
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_common_spinner;
	}
	
	/**
	 * Called on every bind, including binds of recycled rows.
	 */
	protected String getText(T item) {
		return item.toString();
	}
}
