/*
 * Lists the user's program reminders, showing each one's channel, time range, thumbnail and a
 * clock icon that marks reminders already over. Each row offers play and delete actions.
 * loadAlarms fetches the list from ReminderManager and records the entry time, which the adapter
 * compares against each end time. ALARM_CHANGED notifications tagged "playtime" or "detailhead"
 * reload the list. onStop broadcasts ALARM_CHANGED tagged "myalarm" when changed is true, and the
 * screen's own handler ignores that tag.
 */
package com.hzy.tvmao.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ReminderManager;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.db.entity2.AlarmEntity;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserAlarmListActivity extends BaseActivity {
    /**
     * Replaced as a whole on each refresh. The adapter reads this field on every call, so a new
     * list shows after a notify.
     */
    List<AlarmEntity> alarms = new ArrayList<AlarmEntity>();
    ListView alarmList;
    private AlarmAdapter adapter;
    /**
     * Milliseconds at load time. Rows whose endTime is earlier get the out-of-date icon; refreshes
     * from notifications do not update this value.
     */
    private long enterTime;

    ReminderManager alarmController = new ReminderManager();
    boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_alarm);
    }

    @Override
    public void initViews() {
        // The list is loaded before the adapter is attached, so the first getCount sees it.
        loadAlarms();
        alarmList = (ListView) findViewById(R.id.alarm_list);
        alarmList.setEmptyView(findViewById(R.id.alarm_emptyview));
        adapter = new AlarmAdapter();
        alarmList.setAdapter(adapter);
        DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.content_text_warning_mine));
    }

    /**
     * 加载用户的全部提醒
     */
    private void loadAlarms() {
        EventDispatcher.getInstance().addListener(this, NotificationType.ALARM_CHANGED);
        enterTime = new Date().getTime();
        alarms = alarmController.refreshReminders();
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void loadData() {
    }

    public class AlarmAdapter extends BaseAdapter {
        final UserAlarmListActivity activity = UserAlarmListActivity.this;
        /**
         * A single drawable is shared by every HD row. Its bounds are set to its minimum size
         * before use, because setCompoundDrawables uses the drawable's existing bounds.
         */
        private final Drawable defaultDrawable = getResources().getDrawable(R.drawable.tvwall_hd);

        @Override
        public int getCount() {
            return alarms.size();
        }

        @Override
        public Object getItem(int position) {
            return alarms.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View convert = convertView;
            // Recycled rows are reused, and child views come from ViewUtils' per-row cache.
            if (convert == null) {
                convert = ViewUtils.inflateFromGroup(R.layout.adapter_user_alarm_item, parent);
            }

            View alarmInfo = ViewUtils.findCachedView(convert, R.id.alarm_info);// 播放区域
            View deleteArea = ViewUtils.findCachedView(convert, R.id.alarm_item_ll);// 删除区域
            TextView alarmName = (TextView) ViewUtils.findCachedView(convert, R.id.alarm_item_name);// 提醒事件名称
            TextView channelName = (TextView) ViewUtils.findCachedView(convert, R.id.alarm_item_cname);// 频道名称
            TextView playTime = (TextView) ViewUtils.findCachedView(convert, R.id.alarm_item_time);// 播放时间
            ImageView alarmImage = (ImageView) ViewUtils.findCachedView(convert, R.id.alarm_item_image);// 提醒事件图片
            ImageView alarmTimeOut = (ImageView) ViewUtils.findCachedView(convert, R.id.alarm_item_alarm_icon);// 提醒时钟图标

            AlarmEntity alarm = alarms.get(position);

            alarmName.setText(alarm.sn);
            channelName.setText(alarm.cname);

            // Only isHd 1 shows the HD drawable. The else branch clears it, because recycled rows
            // may still carry the drawable from an earlier row.
            if (alarm.isHd == 1) {
                defaultDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
                channelName.setCompoundDrawables(null, null, defaultDrawable, null);
            } else {
                channelName.setCompoundDrawables(null, null, null, null);
            }
            // endTime is a millisecond string. For example, endTime "1000" with enterTime 2000
            // shows the outdated clock.
            if(Long.parseLong(alarm.endTime)<enterTime){
            	alarmTimeOut.setImageResource(R.drawable.pc_remind_clock_outdate);
            }else{
            	alarmTimeOut.setImageResource(R.drawable.pc_remid_clock_normal);
            }
            // New listeners are created on each bind with the current position, so a recycled row
            // acts on the item it now shows.
            alarmInfo.setOnClickListener(new UserAlarmPlayClickListener(this,position));
            deleteArea.setOnClickListener(new UserAlarmDeleteClickListener(this,position));
            // The time range is shown as "start-end", each part formatted by TimeUtils.
            playTime.setText(TimeUtils.format(Long.valueOf(alarm.startTime)) + "-" +  TimeUtils.format(Long.valueOf(alarm.endTime)));

            ImageLoaderHelper.getInstance().display(alarmImage, alarm.thumb, R.drawable.tvwall_other_default);
            return convert;
        }
    }

    void showDeleteTip(final AlarmEntity alarm) {
        // The confirm dialog gets no second text, and its listener receives the alarm to act on.
        DialogUtils.showConfirmDialog(this, TmApp.getInstance().getResources()
                .getString(R.string.text_useralarm_tip), null, new UserAlarmAddClickListener(this,alarm));
    }

    @Override
    protected void onStop() {
        // Broadcasts at most once per stop, then resets the flag.
        if (changed) {
            EventDispatcher.Event event = new EventDispatcher.Event(NotificationType.ALARM_CHANGED, "myalarm");
            EventDispatcher.getInstance().dispatch(event);
            changed = false;
        }
        super.onStop();
    }

    /**
     * 接收到闹钟DB变动的消息
     */
    @Override
    public void onNotification(EventDispatcher.Event event) {
        if (event != null && event.type == NotificationType.ALARM_CHANGED) {
            String data = (String) event.data;
            // Other tags, including this screen's own "myalarm", are ignored. A matching tag
            // reloads the list and invalidates the adapter.
            if (TextUtils.equals(data, "playtime") || TextUtils.equals(data, "detailhead")) {
                alarms = alarmController.refreshReminders();
                adapter.notifyDataSetInvalidated();
            }
        }
    }

}
