/*
 * Shows a channel's programme guide as eight swipeable day pages with a matching tab strip. Page i
 * is the day groupOffset + i from today, so with groupOffset -1 page 0 is yesterday and page 7 is
 * six days ahead. Tab ids equal page indexes: checking a tab moves the pager, and
 * EpgPageChangeListener handles page changes. epgs caches each day's result by page index, with
 * null meaning not loaded yet. ChannelLoadTask fetches one day off the main thread, stores the
 * result in epgs, and showGroup redraws that page.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.view.adapter.EpgAdapter;
import com.seldeno.app.data.ChannelEpg;
import com.seldeno.atiy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 频道节目单: one page per day, from yesterday to six days ahead, with a day tab strip; each
 * page loads that day's guide of the channel when it is shown.
 */
public class EpgChannelActivity extends BaseActivity {
    /**
     * Yesterday, today and six days ahead make eight pages.
     */
    private static final int DAYS = 8;

    /** Opens the guide of a channel; number and HD flag ("1" or "0") come as strings. */
    public static void launch(Context context, int channelId, String countryId, String channelName,
                              String channelNum, String hd) {
        Intent intent = new Intent(context, EpgChannelActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("countryId", countryId);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelNum", channelNum);
        intent.putExtra("hd", hd);
        // Starting an activity from a context that is not an Activity, such as a service, needs
        // the new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    RadioGroup tabRadioGroup;
    /** 当前页 */
    int pageIndex;
    /** 第0页相对今天的天数 */
    int groupOffset = -1;
    ChannelLoadTask loadTask;

    private ViewPager viewPager;
    private final List<View> pages = new ArrayList<View>();
    /**
     * Indexed by page; the entry stays null until that day's load finishes.
     */
    private final ChannelEpg[] epgs = new ChannelEpg[DAYS];
    private int channelId;
    private String countryId;
    private String channelNum;
    private short isHd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_channel);
    }

    @Override
    public void onBegin() {
        Intent intent = getIntent();
        channelId = intent.getIntExtra("channelId", 0);
        countryId = intent.getStringExtra("countryId");
        channelNum = intent.getStringExtra("channelNum");
        // Only the exact string "1" counts as HD; null or any other value gives 0.
        isHd = "1".equals(intent.getStringExtra("hd")) ? (short) 1 : (short) 0;
        setTitle(channelNum + " " + intent.getStringExtra("channelName"));

        tabRadioGroup = (RadioGroup) findViewById(R.id.epg_tab_group);
        viewPager = (ViewPager) findViewById(R.id.epg_pager);
        String[] weekNames = getResources().getStringArray(R.array.weeks_name_list);
        SimpleDateFormat dayText = new SimpleDateFormat("MM-dd", Locale.CHINA);
        for (int i = 0; i < DAYS; i++) {
            Calendar day = dayAt(groupOffset + i);
            RadioButton tab = (RadioButton) View.inflate(this, R.layout.layout_epg_tab, null);
            // Tab ids equal page indexes.
            tab.setId(i);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes weeks_name_list,
            // which must therefore start with Sunday.
            tab.setText(weekNames[day.get(Calendar.DAY_OF_WEEK) - 1] + "\n" + dayText.format(day.getTime()));
            tabRadioGroup.addView(tab);
            // Each tab gets one page at the same index, so pages and tabs stay aligned.
            pages.add(View.inflate(this, R.layout.layout_epg_page, null));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are inflated once and reused, and destroyItem only detaches them, so a
                // page keeps its list and adapter when it scrolls out of view.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void onDone() {
        viewPager.setOnPageChangeListener(new EpgPageChangeListener(this));
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 comes from a cleared group. The second test skips the move when the pager is
                // already on that page, so a tab checked to match the pager does not move it
                // again.
                if (checkedId >= 0 && checkedId != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(checkedId);
                }
            }
        });
    }

    @Override
    public void onFail() {
        // Opens on today; page 0 is yesterday. Checking the tab moves the pager, whose page
        // listener starts the load.
        pageIndex = -groupOffset;
        tabRadioGroup.check(pageIndex);
        tabRadioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new EpgChannelTabScrollListener(this));
        // This is true only on the first call, so a later onFail does not start a second task or
        // replace the running one.
        if (loadTask == null) {
            showGroup(pageIndex);
            // Day -1 + 1 = 0, which is today; the result is stored back at page index 0 - (-1) =
            // 1.
            loadTask = new ChannelLoadTask(groupOffset + pageIndex);
            loadTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the finished task from calling onPostExecute on a destroyed activity;
        // AsyncTask runs onCancelled instead.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    /** Shows the page's guide if it is loaded, else its loading text. */
    final void showGroup(int index) {
        View page = pages.get(index);
        ListView list = (ListView) page.findViewById(R.id.epg_page_list);
        TextView empty = (TextView) page.findViewById(R.id.epg_page_empty);
        // The empty view stands in for the list until an adapter with rows is set.
        list.setEmptyView(empty);
        ChannelEpg epg = epgs[index];
        if (epg == null) {
            empty.setText(R.string.text_ptrutil_loading);
            return;
        }
        // A loaded guide with no programmes now shows "no data" instead of the loading text.
        empty.setText(R.string.content_text_no_data);
        String today = dayFormat().format(new Date(TimeUtils.getCurrentTime()));
        String date = dayFormat().format(dayAt(groupOffset + index).getTime());
        list.setAdapter(new EpgAdapter(this, epg, date, today, channelNum, isHd, channelId, countryId));
    }

    /**
     * A new format is made on each call because SimpleDateFormat is not thread-safe and
     * doInBackground also uses it on a worker thread.
     */
    static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /** The day that is the given number of days from today. */
    static Calendar dayAt(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(TimeUtils.getCurrentTime());
        // Calendar.add carries the change across month and year ends, so day offsets near a month
        // boundary give the correct date.
        day.add(Calendar.DATE, daysFromToday);
        return day;
    }

    /**
     * 加载某一天的节目单 (day = days from today).
     */
    class ChannelLoadTask extends AsyncTask<Void, Void, ChannelEpg> {
        final int day;

        ChannelLoadTask(int day) {
            this.day = day;
        }

        @Override
        protected ChannelEpg doInBackground(Void... params) {
            // Runs on the background thread; the date is sent as yyyy-MM-dd.
            ApiResponse<ChannelEpg> resp = LegacyApi.getChannelEpg(channelId, countryId,
                    dayFormat().format(dayAt(day).getTime()));
            // A failed or empty response becomes an empty guide, so the page shows "no data"
            // instead of staying on the loading text.
            if (resp == null || !resp.isSuccess() || resp.data == null) {
                return new ChannelEpg();
            }
            return resp.data;
        }

        @Override
        protected void onPostExecute(ChannelEpg epg) {
            // Turns the day offset back into a page index; for example, day 0 gives 0 - (-1) = 1.
            int index = day - groupOffset;
            epgs[index] = epg;
            showGroup(index);
        }
    }
}
