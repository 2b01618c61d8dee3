/*
 * Lists program air times, optionally grouped under day title rows, with a reminder toggle on
 * programs that have not started. setEntries flattens ProgramEntry objects into PlaytimeEntry rows
 * through buildEntries, which inserts a title row (program null) at each date change when
 * weekNames is set. For a program row, getView compares the program's date, then its date and
 * time, with now to choose the time text and click listener, and hides the alarm icon once the
 * program has started. remindManager is shared with the click listeners, and the alarm icon's tag
 * mirrors whether a reminder exists.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ReminderManager;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData.ProgramEntry;
import com.seldeno.atiy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PlaytimeAdapter extends BaseAdapter {

    /**
     * A null program marks a day title row; otherwise title is the day title of the group the
     * program belongs to.
     */
    static class PlaytimeEntry {
        public PlaytimeEntry(String title, ProgramEntry program) {
            this.title = title;
            this.program = program;
        }

        private String title;
        ProgramEntry program;
    }

    /**
     * Cached program-row views stored as the row's tag; title rows carry no holder.
     */
    static class PlaytimeViewHolder {
        private TextView channelNameView;
        private TextView timeView;
        private TextView programNameView;
        private ImageView alarmIcon;
        private ImageView hdIcon;
        private Pair<Boolean, PlaytimeEntry> state;
    }

    /**
     * Starts as an immutable empty list so getCount works before setEntries is called.
     */
    private List<PlaytimeEntry> entries = Collections.emptyList();
    /**
     * Rewritten by getView for each program row and only read within that same call.
     */
    private Date lastDate = null;
    private Context context;
    /**
     * When non-null, day title rows are added and programs on later days show only their clock
     * time.
     */
    private String[] weekNames;
    /**
     * One manager per adapter; AlarmClickListener and PlaytimeAlarmClickListener reach it through
     * this package field.
     */
    ReminderManager remindManager = new ReminderManager();

    public PlaytimeAdapter(String[] weeks, Context context) {
        this.context = context;
        this.weekNames = weeks;
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    public PlaytimeEntry getEntry(int position) {
        // Positions past the end give null instead of throwing.
        return position < this.entries.size() ? this.entries.get(position)
                : null;
    }

    @Override
    public Object getItem(int index) {
        return getEntry(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaytimeEntry item = this.getEntry(position);
        // Title rows are inflated fresh each time and never reuse convertView. Because they have
        // no tag, a title view recycled into a program position fails the tag check below and a
        // new program row is inflated.
        if (item.program == null) {
            // create\bind title view
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.adapter_playtime_item_newtitle, null);
            ((TextView) convertView
                    .findViewById(R.id.cn_playtime_item_title_text))
                    .setText(item.title);
        } else {
            // A fresh holder is filled only when a new row is inflated; a recycled program row
            // brings its own holder in its tag.
            PlaytimeViewHolder holder = new PlaytimeViewHolder();
            if (convertView != null && convertView.getTag() != null) {
                holder = (PlaytimeViewHolder) convertView.getTag();
            } else {
                // create view
                convertView = LayoutInflater.from(this.context).inflate(
                        R.layout.adapter_playtime_ls_newitem, null);
                holder.channelNameView = (TextView) convertView
                        .findViewById(R.id.cn_playtime_item_channel_name);
                holder.timeView = (TextView) convertView
                        .findViewById(R.id.cn_playtime_item_time);
                holder.programNameView = (TextView) convertView
                        .findViewById(R.id.cn_playtime_item_program_name);
                holder.alarmIcon = (ImageView) convertView
                        .findViewById(R.id.cn_playtime_item_alarm);
                holder.hdIcon = (ImageView) convertView
                        .findViewById(R.id.cn_playtime_item_program_hd);
                convertView.setTag(holder);
            }

            // bind view
            holder.channelNameView.setText(item.program.channelName);
            holder.programNameView.setText(item.program.programName);
            // 节目信息显示
            if (item.program.pay == 1) {
                holder.hdIcon.setImageResource(R.drawable.tvwall_pay);
                holder.hdIcon.setVisibility(View.VISIBLE);
            } else if (item.program.hd == 1) {
                holder.hdIcon.setImageResource(R.drawable.tvwall_hd);
                holder.hdIcon.setVisibility(View.VISIBLE);
            } else {
                holder.hdIcon.setVisibility(View.GONE);
            }

            // Becomes true once the program's start time has passed; it hides the alarm icon and
            // removes the click listener.
            boolean locked = false;

            Date d = new Date();
            // Date and time joined with a space; a null result from TimeUtils skips the same-day
            // branch.
            Date playdate = TimeUtils.parseDateTime(item.program.date+" "+item.program.time);
            // With this pattern SimpleDateFormat still reads a four-digit year literally, because
            // only exactly two digits are mapped into a century.
            SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
            try {
                // Parses the date alone with a two-digit year pattern. If parsing fails, lastDate
                // is cleared.
                this.lastDate = sdf.parse(item.program.date);
            } catch (ParseException e1) {
                this.lastDate = null;
                e1.printStackTrace();
            }
            //播放时间>当前时间
            if (lastDate != null && lastDate.after(d)) {
                //星期显示
                if (weekNames != null) {
                    // The day title row above already shows the date. Otherwise substring(5) drops
                    // the first five characters of the date, such as the year and dash of a
                    // yyyy-MM-dd value.
                    holder.timeView.setText(item.program.time);
                } else {
                    holder.timeView.setText(item.program.date.substring(5) + " " + item.program.time);
                }
                // Icon and tag are set from the manager on every bind, so a recycled row never
                // keeps another program's reminder state; the click listener reads this tag.
                if (remindManager.findReminder(item.program) == null) {
                    holder.alarmIcon
                            .setImageResource(R.drawable.pc_remind_clock_outdate);
                    holder.alarmIcon.setTag(null);
                } else {
                    holder.alarmIcon
                            .setImageResource(R.drawable.pc_remid_clock_normal);
                    holder.alarmIcon.setTag(0);
                }
                // Later-day rows use AlarmClickListener, while same-day rows that have not started
                // use PlaytimeAlarmClickListener below.
                convertView.setOnClickListener(new AlarmClickListener(this, item));
                locked = false;
            }
            //开播时间>当前时间
            else if (playdate != null && playdate.after(d)) {
                CharSequence timetext = TimeUtils.formatPlayTime(item.program.date, item.program.time);
                // A 16-character text keeps only characters 10 to 15; text of any other length is
                // shown whole.
                if (timetext.length() == 16) {
                    timetext = timetext.subSequence(10, timetext.length());
                }
                holder.timeView.setText(timetext);

                if (remindManager.findReminder(item.program) == null) {
                    holder.alarmIcon
                            .setImageResource(R.drawable.pc_remind_clock_outdate);
                    holder.alarmIcon.setTag(null);
                } else {
                    holder.alarmIcon
                            .setImageResource(R.drawable.pc_remid_clock_normal);
                    holder.alarmIcon.setTag(0);
                }
                convertView.setOnClickListener(new PlaytimeAlarmClickListener(this, item));
                locked = false;
            } else {

                // Started programs get no listener, which also clears one that a recycled row may
                // still carry.
                convertView.setOnClickListener(null);
                holder.timeView.setText(TmApp.getInstance().getResources().getString(R.string.text_playtimelistadapter));

                locked = true;
            }

            if (locked) {
                holder.alarmIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.alarmIcon.setVisibility(View.VISIBLE);
            }
            holder.state = Pair.create(locked, item);
        }

        return convertView;
    }

    /**
     * The list is replaced before the null check, so null clears the list and calls
     * notifyDataSetChanged.
     */
    public void setEntries(final List<ProgramEntry> entrys) {
        // A new ArrayList replaces the old list, which may be the immutable empty list and so
        // cannot be cleared in place.
        this.entries = new ArrayList<PlaytimeEntry>();

        if (entrys == null) {
            notifyDataSetChanged();
            return;
        }

        this.buildEntries(entrys, this.entries);
        notifyDataSetChanged();
    }

    /**
     * Appends rows in input order. The locals lastDate and lastDateText hold the current group and
     * start empty, so with weekNames set the first item always opens a group. Without weekNames,
     * every program gets the empty title and no title rows appear. For example, dates A, A, B give
     * title A, program, program, title B, program.
     */
    private void buildEntries(final List<ProgramEntry> items,
                              List<PlaytimeEntry> entries) {

        String lastDate = "";
        String lastDateText = "";
        // Full four-digit year pattern, unlike the two-digit pattern in getView.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (ProgramEntry item : items) {
            //显示加入星期的标识
            if (weekNames != null && !lastDate.equals(item.date)) {
                lastDate = item.date;
                try {
                    lastDateText = TimeUtils.formatDayTitle(sdf.parse(lastDate));
                } catch (ParseException e) {
                    // A date that does not parse is used as its own title text.
                    lastDateText = lastDate;
                }

                entries.add(new PlaytimeEntry(lastDateText, null));

                entries.add(new PlaytimeEntry(lastDateText, item));

            } else {
                entries.add(new PlaytimeEntry(lastDateText, item));

            }
        }
    }

}
