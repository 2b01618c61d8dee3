/*
 * Turns favorite channel and program beans into a flat list of typed rows for the TV wall: section
 * titles, content rows, a separator and bottom rows. Each TvWallItem carries its row type in the
 * field named channel, plus whichever of text, favorite channel, favorite program, date and source
 * that type needs. buildItems adds the channel section, then a LINE only when both sections have
 * entries, then the program section. An empty section adds nothing, and each section ends with a
 * BOTTOM row tagged with its source only while its bean is not finished.
 */
package com.hzy.tvmao.control.bean;

import com.hzy.tvmao.TmApp;
import com.seldeno.app.data.TvWallFavList.TvWallFavChannel;
import com.seldeno.app.data.TvWallFavList.TvWallFavProgram;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 电视墙内容单项 */
public class TvWallItem {
	private Date date;
	private TvWallFavChannel favChannel;
	private TvWallFavProgram favProgram;
	/**
	 * Row type of this item, read by whatever renders the list.
	 */
	private TvWallItemType channel;
	private String text;
	private TvWallSource source;

	public TvWallSource getSource() {
		return source;
	}

	public void setSource(TvWallSource source) {
		this.source = source;
	}

	public TvWallItemType getChannel() {
		return channel;
	}

	public void setChannel(TvWallItemType channel) {
		this.channel = channel;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public TvWallFavChannel getFavChannel() {
		return favChannel;
	}

	public void setFavChannel(TvWallFavChannel favChannel) {
		this.favChannel = favChannel;
	}

	public TvWallFavProgram getFavProgram() {
		return favProgram;
	}

	public void setFavProgram(TvWallFavProgram favProgram) {
		this.favProgram = favProgram;
	}

	/** 
	 * @param favChannels 频道内容
	 * @param favPrograms 频道节目 集合 */
	public static List<TvWallItem> buildItems(FavChannelsBean favChannels, FavProgramsBean favPrograms) {
		// Both beans must be non-null, since only their lists are checked. For example, 2
		// unfinished channels and 3 finished programs give TITLE, 2 CHANNEL_CONTENT, BOTTOM, LINE,
		// TITLE and 3 PROGRAM_CONTENT: 9 items.
		List<TvWallItem> items = new ArrayList<TvWallItem>();
		TvWallItem channelTitle;
		TvWallItem channelBottom;
		TvWallItem channelContent;
		/* >> 频道 */
		if (null != favChannels.getChannels() && !favChannels.getChannels().isEmpty()) {
			// 1.频道标题
			channelTitle = new TvWallItem();
			channelTitle.setChannel(TvWallItemType.TITLE);
			// Title text comes from app resources, so the TmApp instance must exist before this
			// runs.
			channelTitle.setText(TmApp.getInstance().getResources().getString(R.string.content_text_channel));
			items.add(channelTitle);
			// 2.频道内容
			List<TvWallFavChannel> favChannelList = favChannels.getChannels();
			for (int i = 0; i < favChannelList.size(); i++) {
				channelContent = new TvWallItem();
				channelContent.setChannel(TvWallItemType.CHANNEL_CONTENT);
				channelContent.setFavChannel(favChannelList.get(i));
				// Every channel row gets the bean's single date; program rows get no date.
				channelContent.setDate(favChannels.getDate());
				items.add(channelContent);
			}
			// 3.底部说明信息
			if (!favChannels.isFinished()) {
				channelBottom = new TvWallItem();
				channelBottom.setChannel(TvWallItemType.BOTTOM);
				channelBottom.setSource(TvWallSource.CHANNEL);
				items.add(channelBottom);
			}
		}

		// The separator needs both lists non-empty; with programs only, the list starts straight
		// at the program title.
		if (null != favChannels.getChannels() && !favChannels.getChannels().isEmpty()) {
			if (null != favPrograms.getPrograms() && !favPrograms.getPrograms().isEmpty()) {
				// 频道与节目分隔线
				channelTitle = new TvWallItem();
				channelTitle.setChannel(TvWallItemType.LINE);
				// The LINE row reuses the channelTitle variable and is tagged with the CHANNEL
				// source.
				channelTitle.setSource(TvWallSource.CHANNEL);
				items.add(channelTitle);
			}
		}

		/* >> 节目 */
		if (null != favPrograms.getPrograms() && !favPrograms.getPrograms().isEmpty()) {
			TvWallItem programItem;
			// 1.节目标题
			programItem = new TvWallItem();
			programItem.setChannel(TvWallItemType.TITLE);
			programItem.setText(TmApp.getInstance().getResources().getString(R.string.text_favpage_pgm));
			items.add(programItem);
			// 2.节目内容
			List<TvWallFavProgram> favProgramList = favPrograms.getPrograms();
			for (int i = 0; i < favProgramList.size(); i++) {
				programItem = new TvWallItem();
				programItem.setChannel(TvWallItemType.PROGRAM_CONTENT);
				programItem.setFavProgram(favProgramList.get(i));
				items.add(programItem);
			}
			// 3.底部说明信息
			if (!favPrograms.isFinished()) {
				programItem = new TvWallItem();
				programItem.setChannel(TvWallItemType.BOTTOM);
				programItem.setSource(TvWallSource.PROGRAM);
				items.add(programItem);
			}
		}
		return items;
	}

	public enum TvWallItemType {
		/** 标题 */
		TITLE,
		/** 频道内容 */
		CHANNEL_CONTENT,
		/** 节目内容 */
		PROGRAM_CONTENT,
		/** 底部说明 */
		BOTTOM,
		/** 频道与节目分隔 */
		LINE,
	}

	/**
	 * Marks which section a BOTTOM or LINE row belongs to; title and content rows leave source
	 * null.
	 */
	public static enum TvWallSource {
		/** 来自频道数据 */
		CHANNEL,
		/** 来自节目数据 */
		PROGRAM
	}
}
