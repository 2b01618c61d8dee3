/*
 * Caches a row's child views by id in a SparseArray, looking each one up in the row only once; the
 * typed finders and setText2 all go through findView.
 */
package com.hzy.tvmao.view.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {

    private SparseArray<View> rootView = new SparseArray<View>();
    private View views;

    public ItemViewHolder(View view) {
        this.views = view;
    }

    /**
     * Drops the row reference; ids already cached keep working, and any other id then throws.
     */
    public void release() {
        views = null;
    }

    public View findView(int resId) {
        View v = rootView.get(resId);
        // A cached null (an id absent from the row) also lands here and triggers a fresh lookup.
        if (v == null) {
            if (views == null)
                throw new RuntimeException("SparseViewHolder:rootView引用已经被清除");
            v = views.findViewById(resId);
            rootView.put(resId, v);
        }
        return v;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ItemViewHolder setText2(int textViewId, CharSequence text) {
        TextView tv = findTextView(textViewId);
        tv.setText(text);
        return this;
    }

    public TextView findTextView(int id) {
        return (TextView) findView(id);
    }

    public ViewGroup findViewGroup(int id) {
        return (ViewGroup) findView(id);
    }

    public ImageView findImageView(int id) {
        return (ImageView) findView(id);
    }

}
