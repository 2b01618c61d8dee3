/*
 * Simplifies BaseListAdapter for rows that use one layout and an ItemViewHolder. createView
 * inflates getLayoutId(), createHolder wraps the row in a holder, and getView releases the
 * holder's row reference after each bind.
 */
package com.hzy.tvmao.view.adapter.base;

import android.view.View;
import android.view.ViewGroup;

/*
简单实现条目，一般只需要实现该方法，实现复杂的列表需要直接继承BaseListAdapter
 */
public abstract class ItemAdapterBase<Bean> extends BaseListAdapter<Bean, ItemViewHolder> {

    public abstract void bindView(ViewGroup parent, View convertView, Bean item, ItemViewHolder holder, int position);

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, View convertView, int position) {
        return createViewHolder(parent, convertView, position);
    }

    /**
     * -1 means no layout, and createView then returns null, so subclasses must override this or
     * createView.
     */
    public int getLayoutId() {
        return -1;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        if (-1 != getLayoutId()) {
            return inflateView(getLayoutId(), parent);
        }
        return null;
    }

    public ItemViewHolder createViewHolder(ViewGroup parent, View convertView, int position){
        return new ItemViewHolder(convertView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ItemViewHolder holder = getHolder(view);
        // After release, only ids looked up during the first bind are still available, so bindView
        // must use the same view ids on every call or findView throws.
        holder.release();
        return view;
    }
}
