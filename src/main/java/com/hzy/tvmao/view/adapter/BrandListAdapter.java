/*
 * Feeds a list with ChannelBean rows: each row shows remoteKey, preceded by the logo text when
 * logo is set, and rows with lineupId 0 may also show a header holding the name. getView stores
 * the row's bean in the shared current field, reuses or inflates a BrandHolder, then picks header
 * visibility by lineupId. The header appears only when positionOfSection, scanning from
 * startPosition, returns this very row as the first lineupId-0 row with the same uppercased first
 * character. setBrands swaps the list and redraws, while the chained startPosition setter does not
 * redraw.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hzy.tvmao.control.bean.ChannelBean;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.atiy.R;

import java.util.List;

public class BrandListAdapter extends BaseAdapter {
	/**
	 * Bean of the row most recently passed to getView; each call overwrites it before reading it.
	 */
	private ChannelBean current;
	private List<ChannelBean> brands;
	private Context context;

	public BrandListAdapter setStartPosition(int startPosition) {
		this.startPosition = startPosition;
		return this;
	}

	/**
	 * First index positionOfSection scans from; a row before it can never get a header, because
	 * the scan only returns indices at or after it, or -1.
	 */
	int startPosition;

	public BrandListAdapter(Context context, List<ChannelBean> brands, int startPosition) {
		this.context = context;
		this.brands = brands;
		this.startPosition = startPosition;
	}

	public void setBrands(List<ChannelBean> brands) {
		this.brands = brands;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (brands == null || brands.size() <= 0) {
			return 0;
		}
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		current = brands.get(position);
		BrandHolder holder = null;
		int lineupId = current.lineupId;

		if (convertView == null) {
			holder = new BrandHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choosetvbrand, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.deviceView = (TextView) convertView.findViewById(R.id.device);
			holder.deviceEnView = (TextView) convertView.findViewById(R.id.device_e);
			holder.dividerView = convertView.findViewById(R.id.button_middle);

			convertView.setTag(holder);

		} else {
			holder = (BrandHolder) convertView.getTag();
		}

		// A lineupId of 0 may show a header and 1 always hides it; any other value leaves whatever
		// header visibility a reused view already had.
		switch (lineupId) {
		case 0:
			int section = sectionCharOf(position);
			AppLogger.debug("section=" + section);
			AppLogger.debug("position=" + position);

			// The header is shown only on the first row whose uppercased first letter matches. The
			// section value here is the uppercased first character, so lowercase names match too.
			if (position == positionOfSection(section)) {
				AppLogger.debug("显示");
				holder.titleView.setVisibility(View.VISIBLE);
				holder.dividerView.setVisibility(View.VISIBLE);
				holder.titleView.setText(current.name);
			} else {
				holder.dividerView.setVisibility(View.GONE);
				holder.titleView.setVisibility(View.GONE);
			}
			break;
		case 1:
			holder.titleView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);

			break;

		default:
			break;
		}

		if (current.logo != null) {
			// Example: logo "A" and remoteKey "B" give "A\nB"; both spans start at 2, the length
			// of "A\n", so only the remoteKey part is recoloured and drawn at 13dp.
			String target = current.logo + "\n" + current.remoteKey;

			SpannableStringBuilder style = new SpannableStringBuilder(target);
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.select_brand_ename)),
					(current.logo + "\n").length(), target.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			style.setSpan(new AbsoluteSizeSpan(13, true), (current.logo + "\n").length(), target.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			holder.deviceView.setText(style);
		} else {
			holder.deviceView.setText(current.remoteKey);
		}
		return convertView;
	}

	/**
	 * Returns the UTF-16 code of the first character of the uppercased name, which throws if the
	 * name is empty.
	 */
	public int sectionCharOf(int position) {
		return (int) brands.get(position).name.toUpperCase().charAt(0);
	}

	public int positionOfSection(int sectionIndex) {
		// Linear scan, so every getView call on a lineupId-0 row may read up to getCount() names;
		// -1 when no row from startPosition on matches.
		for (int i = startPosition; i < getCount(); i++) {
			if (sectionCharOf(i) == sectionIndex && brands.get(i).lineupId == 0) {
				return i;
			}
		}
		return -1;
	}

	final static class BrandHolder {
		TextView titleView;
		TextView deviceView;
		TextView deviceEnView;
		View dividerView;
	}

}
