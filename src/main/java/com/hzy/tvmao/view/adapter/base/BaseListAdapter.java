/*
 * Holds the rows of a list view and recycles row views. A new row is made by createView, given a
 * holder by createHolder, tagged with it and passed once to initHolder, while bindView runs for
 * every row shown, new or recycled. The item list is used as given; removeItem, addItem and
 * addItems call notifyDataSetChanged, but clear does not. The inflater is created on the first
 * inflateView call, and the context and resource helpers depend on it.
 */
package com.hzy.tvmao.view.adapter.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<Bean, Holder> extends BaseAdapter {

    /**
     * Stored as passed in, so changes the caller makes to the same list show up after the next
     * notifyDataSetChanged.
     */
    private List<Bean> items;
    private LayoutInflater inflater;

    /* <li>需要实现{@link #createView(ViewGroup, int)}, 使用inflate('layout_id')加载layout并返回. */
    public abstract View createView(ViewGroup parent, int viewType);

    /* <li>可以在第1次创建View的时候casting并保存View中的内容到一个Holder类. */

    public abstract Holder createHolder(ViewGroup parent, View convertView, int position);

    /* <li>再需要实现{@link #bindView(ViewGroup, View, Object, Object, int)}对view进行初始化 */
    public abstract void bindView(ViewGroup parent, View convertView, Bean item, Holder holder, int position);

    public BaseListAdapter() {
        this(new ArrayList<Bean>());
    }

    public BaseListAdapter(List<Bean> items) {
        this.items = items;
    }

    /**
     * Throws IllegalAccessError until inflateView has run once, so getContext, getResources,
     * getColor and getString have the same precondition.
     */
    public final LayoutInflater getInflater() {
        if (inflater == null)
            throw new IllegalAccessError("createView中调用inflate方法创建布局之后才可以调用");
        return inflater;
    }

    public List<Bean> getItems() {
        return items;
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 在新创建的View和Holder绑定之后调用
     */
    public void initHolder(View convertView, Holder holder, int position) {
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means a new row: the holder is made and stored in the view's tag
        // once, and later reuses read it back instead of looking the views up again.
        if (convertView == null) {
            convertView = createView(parent, getItemViewType(position));
            holder = createHolder(parent, convertView, position);
            convertView.setTag(holder);
            initHolder(convertView, holder, position);
        } else {
            holder = (Holder) convertView.getTag();
        }
        bindView(parent, convertView, getItemAt(position), holder, position);
        return convertView;
    }

    /**
     * 调用inflater的inflate方法
     */
    public final View inflateView(int res, ViewGroup parent, boolean attachToRoot) {
        // The inflater is taken from the first parent's context and kept for all later calls.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(res, parent, attachToRoot);
        return convertView;
    }

    public final View inflateView(int res, ViewGroup parent) {
        return inflateView(res, parent, false);
    }

    @SuppressWarnings("unchecked")
    public final Bean getItemAt(long i) {
        return (Bean) getItem((int) i);
    }

    /**
     * Does not notify the list view; replaceItems relies on addItems for that, which happens only
     * when the new collection is non-null.
     */
    public final void clear() {
        items.clear();
    }

    public void addItem(Bean item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public Holder getHolder(View convertView) {
        return (Holder) convertView.getTag();
    }

    public void addItems(Collection<? extends Bean> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void replaceItems(Collection<? extends Bean> items) {
        this.clear();
        this.addItems(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final Context getContext() {
        return getInflater().getContext();
    }

    public final Resources getResources() {
        return getContext().getResources();
    }

    public final int getColor(int color) {
        return getResources().getColor(color);
    }

    public final String getString(int s) {
        return getContext().getString(s);
    }
}
