/*
 * Builds a menu in code: a ListView inside a focusable PopupWindow, fed by an adapter that reads
 * the shared items list. setItems replaces the list and tells the adapter; a row click closes the
 * window, then hands the item at that position to the listener. Until setItems is called the menu
 * opens empty.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The overflow menu of the remote screens: a drop-down list of items with icons. Choosing an item
 * closes the menu and reports the item to the listener.
 */
public class PopMenu {

    /** One row of the menu: an id the screen switches on, a text and an icon. */
    public static class PopMenuItem {
        private final int id;
        private final String text;
        private final int iconRes;

        public PopMenuItem(int id, String text, int iconRes) {
            this.id = id;
            this.text = text;
            this.iconRes = iconRes;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    public interface OnPopMenuItemClickListener {
        void onItemClick(PopMenuItem item);
    }

    private final Context context;
    private final PopupWindow window;
    private final ListView listView;
    /**
     * setItems copies into this list, so later adds or removes on the caller's list are not seen
     * until setItems runs again.
     */
    private final List<PopMenuItem> items = new ArrayList<PopMenuItem>();
    private OnPopMenuItemClickListener listener;

    public PopMenu(Context context) {
        this.context = context;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs with the menu already closed; the click position indexes
                // items, the same list the adapter shows.
                window.dismiss();
                if (listener != null) {
                    listener.onItemClick(items.get(position));
                }
            }
        });
        int width = (int) (180 * context.getResources().getDisplayMetrics().density);
        // Fixed 180 dp wide, with the height wrapping the rows; the last argument makes the window
        // focusable, so it takes key input such as back.
        window = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the menu close it.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
    }

    public void setItems(List<PopMenuItem> menuItems) {
        items.clear();
        // A null list leaves the menu empty instead of failing.
        if (menuItems != null) {
            items.addAll(menuItems);
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnPopMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public PopMenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the item's own id, not its position.
            return items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are the TextViews made below, so the cast holds, and padding and
            // colour are set only once per new row.
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(context);
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setCompoundDrawablePadding(pad);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setTextColor(Color.rgb(0x22, 0x22, 0x22));
            }
            PopMenuItem item = items.get(position);
            row.setText(item.getText());
            // The icon sits left at its intrinsic size; an iconRes of 0 clears any icon left on a
            // recycled row.
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            return row;
        }
    }
}
