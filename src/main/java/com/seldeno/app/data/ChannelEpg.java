/*
 * Holds one channel's programme schedule. Each PG entry has a programme name and its start and end
 * as text, in the formats noted on the fields.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 一个频道的节目单.
 */
public class ChannelEpg implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<PG> epgList;

	/**
	 * 节目单的一项.
	 */
	public static class PG implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 节目名 */
		public String name;
		/** 开始时间 HH:mm */
		public String time;
		/** 结束日期 yyyy-MM-dd */
		public String edate;
		/** 结束时间 HH:mm */
		public String etime;
		public String resId;
		public short typeId;
	}
}
