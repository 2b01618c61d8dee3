/*
 * Turns program search results into a sectioned list. setEntries builds ResultEntry rows, where a
 * null program marks a section header and every other row carries a program. getView inflates
 * either a header or a recycled result row and sets the time text relative to the current time.
 * Taps on result rows go to one shared SearchResultClickListener, which reads the ProgramEntry
 * stored on the row's inner layout.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData.ProgramEntry;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.seldeno.atiy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	private List<ResultEntry> items = Collections.emptyList();
	private Context context;
	private Date lastDate = null;
	private String[] weekNames;
	private final View.OnClickListener clickListener;

	public SearchResultAdapter(String[] weekNames, Context context) {
		this.context = context;
		this.weekNames = weekNames;
		clickListener = new SearchResultClickListener(this, context);
	}

	@Override
	public int getCount() {
		AppLogger.debug("大小："+items.size());
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ResultEntry getEntry(int position) {
		// A position past the end returns null instead of throwing.
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultEntry item = getEntry(position);
		if (item.program == null) {
			// Header rows are inflated fresh and get no tag. A recycled header therefore fails the
			// tag check below, and a result layout is inflated in its place.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_playtime_item_newtitle, null);
			TextView titleView = (TextView) convertView.findViewById(R.id.cn_playtime_item_title_text);
			titleView.setText(item.title);
		} else {

			ViewHolder view = new ViewHolder();
			// 判断convertView是否存在
			if (convertView != null && convertView.getTag() != null) {
				view = (ViewHolder) convertView.getTag();
			} else {
				
				convertView = LayoutInflater.from(context).inflate(R.layout.cn_result_item, null);
				view.icon = (ImageView) convertView.findViewById(R.id.result_item_image);
				view.nameView = (TextView) convertView.findViewById(R.id.result_item_name);
				view.cnameView = (TextView) convertView.findViewById(R.id.result_item_cname);
				view.timeView = (TextView) convertView.findViewById(R.id.result_item_time);
				view.layout = convertView.findViewById(R.id.cn_result_layout);
				view.hdView = convertView.findViewById(R.id.result_item_program_hd);
				convertView.setTag(view);
			}
			// The program is tagged on the inner layout, the view that gets the click listener,
			// because the listener reads the tag from the clicked view.
			view.layout.setTag(item.program);
			view.layout.setOnClickListener(clickListener);
			// The texts are cleared first so a recycled row keeps no old values when a field is
			// null.
			view.cnameView.setText("");
			view.nameView.setText("");
			view.timeView.setText("");
			if (item.program.channelName!=null) {
				view.cnameView.setText(item.program.channelName);
			}
			if (item.program.programName!=null) {
				view.nameView.setText(item.program.programName);
			}
			if (item.program.hd == 1) {
				view.hdView.setVisibility(View.VISIBLE);
			} else {
				view.hdView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(item.program.thumb)) {
				ImageLoaderHelper.getInstance().display(view.icon, ImageUrlHelper.buildImageUrl(item.program.thumb),
						R.drawable.default_tv_picture);
			} else {
				view.icon.setImageResource(R.drawable.default_tv_picture);
			}

			if (item.program.date != null && item.program.time != null) {
				Date now = new Date();
				Date pStartDate = TimeUtils.parseDateTime(item.program.date + " " + item.program.time);
				
				SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
				try {
					// lastDate is a field; on a parse failure it is cleared so that no date from
					// an earlier row is used.
					lastDate = sdf.parse(item.program.date);
				} catch (Exception ex) { //解析出错
					ex.printStackTrace();
					lastDate = null;
				}
				
				// A program date later than now shows only the time when weekNames is set, and
				// otherwise the date without its first five characters plus the time. A start
				// date-time later than now shows the formatted time. Anything else shows the
				// text_playtimelistadapter string and clears convertView's click listener; the
				// inner layout keeps its own listener.
				if (lastDate != null && lastDate.after(now)) {
					if (weekNames != null) {
						view.timeView.setText(item.program.time);
					} else {
						view.timeView.setText(item.program.date.substring(5) + " " + item.program.time);
					}
				} else if (pStartDate != null && pStartDate.after(now)) {
					CharSequence formatTime = TimeUtils.formatTime(item.program.date, item.program.time);
					// A formatted value of 16 characters is cut from index 10, which keeps its
					// last six characters. Values of any other length are shown whole.
					if (formatTime.length() == 16) {
						formatTime = formatTime.subSequence(10, formatTime.length());
					}
					view.timeView.setText(formatTime);
				} else {
					convertView.setOnClickListener(null);
					view.timeView.setText(TmApp.getInstance().getResources().getString(R.string.text_playtimelistadapter));
				}

			}
		}

		return convertView;
	}

	public void setEntries(List<ProgramEntry> programs) {
		AppLogger.debug("search_program"+(programs != null ? programs.size() : 0));
		// The list is replaced even when programs is null, and the change is always notified.
		items = new ArrayList<ResultEntry>();
		if (programs != null) {
			buildEntries(programs, items);
		}
		notifyDataSetChanged();
	}

	/**
	 * Walks the programs in order. When weekNames is set, each change of date adds a header titled
	 * by TimeUtils.formatDate, or by the raw string if parsing fails, and programs with the same
	 * date follow without a new header. The first program with no date gets a text_favpage_pgm
	 * header. itemTitle then becomes "notime", so later programs without a date add no header.
	 */
	private void buildEntries(List<ProgramEntry> programs, List<ResultEntry> entries) {
		String lastDateStr = "";// 记录最后的标题
		String itemTitle = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		for (ProgramEntry program : programs) {
			if (!TextUtils.isEmpty(program.date)) {
				if (weekNames != null && !lastDateStr.equals(program.date)) {
					lastDateStr = program.date;
					try {
						Date date = sdf.parse(lastDateStr);
							itemTitle = TimeUtils.formatDate(date);
					} catch (Exception e) {
						itemTitle = lastDateStr;
					}
					entries.add(new ResultEntry(itemTitle, null));
					entries.add(new ResultEntry(itemTitle, program));
				} else {
					entries.add(new ResultEntry(itemTitle, program));
				}
			} else {
				if (itemTitle != "notime") {
					itemTitle = TmApp.getInstance().getResources().getString(R.string.text_favpage_pgm);
					entries.add(new ResultEntry(itemTitle, null));
					itemTitle = "notime";
				}
				entries.add(new ResultEntry(itemTitle, program));
			}
		}
	}

	/**
	 * One list row. A null program makes it a header that shows title; otherwise only the program
	 * is displayed.
	 */
	private static class ResultEntry {
		private String title;
		private ProgramEntry program;

		public ResultEntry(String title, ProgramEntry program) {
			this.title = title;
			this.program = program;
		}
	}

	/**
	 * Caches a result row's views and is stored as the row's tag, so a recycled row skips
	 * findViewById.
	 */
	static class ViewHolder {
		private ImageView icon;
		private TextView nameView;
		private TextView cnameView;
		private TextView timeView;
		private View layout;
		private View hdView;
	}
}
