/*
 * Builds the same popup as PopMenu, but its rows are PairProgram entries and its listener receives
 * the raw AdapterView arguments, so callers map the position back to the list they gave setItems.
 * The adapter looks up each row's channel through ChannelDao whenever it binds the row.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.seldeno.app.data.ProgramData.PairProgram;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Drop-down list of the channels that show a programme, one row per broadcast: the channel name
 * and the start time. Choosing a row closes the list and reports its position.
 */
public class PopMenuChannels {

    private final Context context;
    private final PopupWindow window;
    private final ListView listView;
    /**
     * Filled only by setItems, which copies the caller's list into it.
     */
    private final List<PairProgram> programs = new ArrayList<PairProgram>();
    private AdapterView.OnItemClickListener listener;

    public PopMenuChannels(Context context) {
        this.context = context;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ChannelAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                window.dismiss();
                if (listener != null) {
                    // Called after the window is closed; id equals the position, since getItemId
                    // returns the position.
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        // Fixed 200 dp wide, 20 dp wider than PopMenu.
        int width = (int) (200 * context.getResources().getDisplayMetrics().density);
        window = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
    }

    public void setItems(List<PairProgram> items) {
        programs.clear();
        if (items != null) {
            programs.addAll(items);
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }

    private class ChannelAdapter extends BaseAdapter {
        /**
         * One formatter for every row, giving 24-hour times such as 20:05.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        @Override
        public int getCount() {
            return programs.size();
        }

        @Override
        public PairProgram getItem(int position) {
            return programs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(context);
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setTextColor(Color.rgb(0x22, 0x22, 0x22));
            }
            PairProgram program = programs.get(position);
            // A lookup by cid, ctry and ishd each time a row is bound; when none is found the row
            // falls back to program.sn.
            LineupChannel info = ChannelDao.getInstance().findLineupByChannel(program.cid, program.ctry, program.ishd);
            String name = info != null ? info.channelName : program.sn;
            // Without a cdate the row shows only the name; otherwise two spaces and the time
            // follow, as in "name  20:05".
            row.setText(program.cdate != null ? name + "  " + timeFormat.format(program.cdate) : name);
            return row;
        }
    }
}
