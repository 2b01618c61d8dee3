/*
 * Builds the payload that sends an area's channel lineup back: area, spId, lineup and remote ids,
 * plus one PostLineupBean per LineupChannel. The constructor converts the channels in order, so
 * the list keeps their count and order.
 */
package com.hzy.tvmao.control.bean;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

import java.util.ArrayList;
import java.util.List;

/** 回传地区频道单 */
public class SyncLineupBean {
	private int areaId;
	private int spId;
	private int lineupId;
	private int remoteId;
	/**
	 * Starts empty and non-null; the constructor fills it, and setLineupList swaps it out
	 * wholesale.
	 */
	private List<PostLineupBean> lineupList = new ArrayList<PostLineupBean>();

	/**
	 * channels must be non-null; an empty list leaves lineupList empty, and 3 channels give 3
	 * PostLineupBeans in the same order.
	 */
	public SyncLineupBean(int areaId, int spId, int lineupId, int remoteId, List<LineupChannel> channels) {
		super();
		this.areaId = areaId;
		this.spId = spId;
		this.lineupId = lineupId;
		this.remoteId = remoteId;

		PostLineupBean postLineupBean;
		for (LineupChannel channelInfo : channels) {
			postLineupBean = new PostLineupBean(channelInfo);
			lineupList.add(postLineupBean);
		}
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getSpId() {
		return spId;
	}

	public void setSpId(int spId) {
		this.spId = spId;
	}

	public int getLineupId() {
		return lineupId;
	}

	public void setLineupId(int lineupId) {
		this.lineupId = lineupId;
	}

	public int getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(int remoteId) {
		this.remoteId = remoteId;
	}

	public List<PostLineupBean> getLineupList() {
		return lineupList;
	}

	/**
	 * Replaces the whole list rather than appending, unlike the setters in the fav beans; the
	 * value is stored as given.
	 */
	public void setLineupList(List<PostLineupBean> lineupList) {
		this.lineupList = lineupList;
	}

	/**
	 * Inner rather than static, so each instance is bound to an enclosing SyncLineupBean and is
	 * created through one, as the constructor does.
	 */
	public class PostLineupBean {
		private int cid;
		private String ctrid;
		private int num;
		public int hd;

		/**
		 * Copies only channelId, ctrid, num and hd from the channel; later changes to the
		 * LineupChannel are not reflected.
		 */
		public PostLineupBean(LineupChannel favChannel) {
			super();
			this.cid = favChannel.channelId;
			// ctrid takes the channel's countryId value.
			this.ctrid = favChannel.countryId;
			this.num = favChannel.channelNum;
			this.hd = favChannel.hd;
		}

		public int getCid() {
			return cid;
		}

		public void setCid(int cid) {
			this.cid = cid;
		}

		public String getCtrid() {
			return ctrid;
		}

		public void setCtrid(String ctrid) {
			this.ctrid = ctrid;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public int getHd() {
			return hd;
		}

		public void setHd(int hd) {
			this.hd = hd;
		}

	}
}
