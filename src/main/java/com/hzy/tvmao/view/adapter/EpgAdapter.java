/*
 * Shows one day's program guide for a single channel. When the guide date equals today's date, it
 * marks each row as now playing, upcoming or past by comparing "HH:mm" strings with the current
 * time. Row taps go to one shared EpgItemClickListener, which reads the program from the row
 * layout's tag and combines it with this adapter's channel fields. The play icon appears only on
 * the current program and sends the channel number through EpgPlayClickListener.
 * updateCurrentIndex applies the same now-playing test to find the current row for
 * getCurrentIndex.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.seldeno.app.data.ChannelEpg;
import com.seldeno.atiy.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EpgAdapter extends BaseAdapter
{
	/** 上下文 */
	private Context context;
	/** EPG节目单数据 */
	private ChannelEpg epg;

	/**
	 * -1 until updateCurrentIndex finds a row; left unchanged when the guide date is not today.
	 */
	private int currentIndex = -1;

	/**
	 * One instance shared by all rows; it tells programs apart by the clicked view's tag.
	 */
	private final View.OnClickListener itemClickListener;
	/**
	 * Channel details that EpgItemClickListener copies into the program detail request;
	 * EpgPlayClickListener also sends channelNumber as the channel to tune.
	 */
	short isHd;
	int channelId;
	String channelNumber;
	String programDate;
	String country;

	/** 电视节目日期 */
	private String date;
	/** 当前系统日期 */
	private String currentDate;

	public EpgAdapter(Context context, ChannelEpg epg, String date,
			String currentDate, String channelNumber, short isHd,
			int channelId, String country) {
		this.channelNumber = channelNumber;
		this.context = context;
		this.epg = epg;
		this.date = date;
		this.currentDate = currentDate;
		this.isHd = isHd;
		this.channelId = channelId;
		this.country = country;
		// programDate holds the same value as date; the click listener joins it with each
		// program's start time.
		this.programDate = date;
		itemClickListener = new EpgItemClickListener(this, context);
	}

	@Override
	public int getCount() {
		// A null or empty epgList gives zero rows.
		if (this.epg.epgList != null && this.epg.epgList.size() > 0) {
			return epg.epgList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {

		EpgViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_epg_single_item, null);
			viewHolder = new EpgViewHolder();
			viewHolder.layout = (RelativeLayout) view
					.findViewById(R.id.adapter_epg_single_item_layout);
			viewHolder.timeView = (TextView) view
					.findViewById(R.id.adapter_epg_single_channel_time);
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.adapter_epg_single_channel_name);
			viewHolder.alarmView = (ImageView) view
					.findViewById(R.id.adapter_epg_single_channel_alarm);
			viewHolder.playView = (ImageView)view.findViewById(R.id.play_tv);
			view.setTag(viewHolder);
		} else {
			viewHolder = (EpgViewHolder) view.getTag();
		}
		// The program is stored on the row layout so the shared click listener can read it back.
		viewHolder.layout.setTag(epg.epgList.get(i));
		viewHolder.layout.setOnClickListener(itemClickListener);

		boolean isNow = false;
		int playStatus = 0;
		// Dates are compared as strings, so both must use one format; only equal dates lead to the
		// time check. Otherwise playStatus keeps the date comparison: a negative value marks the
		// whole day as upcoming and a positive one as past.
		playStatus = currentDate.compareTo(date);
		if (playStatus == 0) {
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
			String format = formatter.format(new Date(TimeUtils.getCurrentTime()));
			String timestemp = epg.epgList.get(i).time;
			// Zero-padded "HH:mm" strings sort like times: now 20:15 against a program at 20:00
			// gives a positive value.
			playStatus = format.compareTo(timestemp);
			// A row is current when it starts exactly now, or started earlier and is either the
			// last row or followed by a row starting after now. For rows 19:30, 20:00 and 21:00 at
			// 20:15, row 1 is current, because 20:15 is at least 20:00 and before 21:00; row 0
			// fails, because 20:15 is not before 20:00.
			if (playStatus == 0
					|| (playStatus > 0
							&& i + 1 <= epg.epgList.size()
							&& (i + 1 == epg.epgList.size() ||
							format.compareTo(epg.epgList.get(i + 1).time) < 0))) {
				isNow = true;
			} else {
				isNow = false;
			}
		} else {
			isNow = false;
		}

		viewHolder.nameView.setText(epg.epgList.get(i).name);
		// When not current, playStatus holds the time comparison on today's date: negative means
		// the program starts later (normal color, alarm icon); positive means a later program has
		// started (faded color, no icons).
		if (isNow) {
			viewHolder.nameView.append("       "
					+ TmApp.getInstance().getResources()
							.getString(R.string.text_epgadapter_playing));
			viewHolder.timeView.setTextColor(TmApp.getInstance().getResources()
					.getColor(R.color.channel_form_play_color));
			viewHolder.nameView.setTextColor(TmApp.getInstance().getResources()
					.getColor(R.color.channel_form_play_color));

			viewHolder.playView.setVisibility(View.VISIBLE);
			viewHolder.alarmView.setVisibility(View.GONE);

		} else if (playStatus < 0) {
			viewHolder.timeView.setTextColor(TmApp.getInstance().getResources()
					.getColor(R.color.channel_form_normal_color));
			viewHolder.nameView.setTextColor(TmApp.getInstance().getResources()
					.getColor(R.color.channel_form_normal_color));

			viewHolder.playView.setVisibility(View.GONE);
			viewHolder.alarmView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.timeView.setTextColor(TmApp.getInstance().getResources()
					.getColor(R.color.channel_form_out_color));
			viewHolder.nameView.setTextColor(TmApp.getInstance().getResources()
					.getColor(R.color.channel_form_out_color));

			viewHolder.playView.setVisibility(View.GONE);
			viewHolder.alarmView.setVisibility(View.GONE);
		}
		viewHolder.timeView.setText(epg.epgList.get(i).time);

		// A new play listener is made on each bind, though it reads only the adapter's
		// channelNumber and nothing from the row.
		viewHolder.playView.setOnClickListener(new EpgPlayClickListener(this));
		return view;
	}

	/**
	 * Runs the same now-playing test as getView over every row and keeps the last matching index;
	 * it does nothing when the guide is missing or its date is not today.
	 */
	public void updateCurrentIndex() {
		if (epg == null || epg.epgList == null) {
			return;
		}
		Date nowDate = new Date(TimeUtils.getCurrentTime());
		if (currentDate.equals(date)) {
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
			String format = formatter.format(nowDate);
			for (int i = 0; i < epg.epgList.size(); i++) {
				if (format.compareTo(epg.epgList.get(i).time) >= 0) {
					if (i + 1 <= epg.epgList.size()) {
						if (i + 1 == epg.epgList.size()) {
							currentIndex = i;
						} else {
							if (format.compareTo(epg.epgList.get(i + 1).time) < 0) {
								currentIndex = i;
							}
						}
					}
				}
			}
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	static class EpgViewHolder {
		private TextView timeView;
		private TextView nameView;
		private ImageView alarmView;
		private RelativeLayout layout;
		private View playView;
	}
}
