package com.hzy.tvmao.view.adapter.spinner;

import java.util.Collection;

/**
 * Spinner adapter over a list of items, each row labelled by getLabel (toString unless a
 * subclass says otherwise).
 */
public class ItemAdapter<T> extends SimpleAdapter<T> {

    protected String getLabel(T item) {
        return item.toString();
    }

    @Override
    protected String getText(T item) {
        return getLabel(item);
    }

    /** Replaces the items (a placeholder shown while they load goes), so they start at position 0. */
    public void addAll(Collection<? extends T> items) {
        clear();
        addItems(items);
    }

    public void add(T item) {
        addItem(item);
    }
}
