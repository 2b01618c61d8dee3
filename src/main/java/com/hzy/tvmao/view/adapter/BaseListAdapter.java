/*
 * Generic base for list adapters. A subclass supplies a layout id and binds one row. getView
 * inflates that layout only when no recycled view is passed in, then calls bindView every time, so
 * bindView must set every field a row shows. Items are held as a plain list, which setItems
 * replaces.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hzy.tvmao.utils.ui.ViewUtils;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	private Context context;

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return this.context;
	}
	
	protected List<T> items;

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list, the state before setItems is called, reports zero rows.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = ViewUtils.inflateFromGroup(getLayoutId(), parent);
		}

		bindView(view, position);
		return view;
	}
	
	public abstract int getLayoutId();
	public abstract void bindView(View view, int position);
	
	/**
	 * The method's own T hides the class's item type and is inferred from the assignment; lookup
	 * goes through ViewUtils.findCachedView.
	 */
	public <T extends View> T findView(View p, int id) {
		return ViewUtils.findCachedView(p, id);
	}

}
