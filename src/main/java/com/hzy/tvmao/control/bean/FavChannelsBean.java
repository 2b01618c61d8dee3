/*
 * Accumulates favorite channels with a date and a finished flag, which TvWallItem.buildItems uses
 * to date channel rows and to decide on a bottom row.
 */
package com.hzy.tvmao.control.bean;

import com.seldeno.app.data.TvWallFavList.TvWallFavChannel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FavChannelsBean {
	private Date date;
	private boolean finished;
	private List<TvWallFavChannel> channels = new ArrayList<TvWallFavChannel>();

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public List<TvWallFavChannel> getChannels() {
		return channels;
	}

	/**
	 * Appends rather than replaces, so calls with 3 and then 2 channels leave 5 in the list.
	 */
	public void setChannels(List<TvWallFavChannel> channels) {
		if (this.channels == null) {
			this.channels = channels;
		} else {
			this.channels.addAll(channels);
		}
	}

}
