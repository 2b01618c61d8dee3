/*
 * Carries one page of favorite channels and one page of favorite programs for the TV wall. Each
 * page gives its start position, an isEnd flag and the server time. A favorite channel carries the
 * program now on it, while a favorite program lists a ChannelPlaying entry for each channel that
 * airs it, and those entries sort by start time.
 */
package com.seldeno.app.data;

import java.util.Date;
import java.util.List;

/**
 * 电视墙上用户收藏的频道和节目（各一页）.
 */
public class TvWallFavList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public ChannelPage channelDatas;
	public ProgramPage programDatas;

	/**
	 * 收藏频道的一页.
	 */
	public static class ChannelPage implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 本页起始位置 */
		public int start;
		/** 1 为没有下一页 */
		public int isEnd;
		/** 服务器当前时间 */
		public Date nowTime;
		public List<TvWallFavChannel> list;
	}

	/**
	 * 收藏节目的一页.
	 */
	public static class ProgramPage implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 本页起始位置 */
		public int start;
		/** 1 为没有下一页 */
		public int isEnd;
		/** 服务器当前时间 */
		public Date nowTime;
		public List<TvWallFavProgram> list;
	}

	/**
	 * 收藏的频道及其正在播出的节目.
	 */
	public static class TvWallFavChannel implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 频道ID */
		public int cid;
		/** 国家代码 */
		public String ctry;
		public short ishd;
		/** 频道名 */
		public String cname;
		/** 集数 */
		public int epi;
		/** 节目名 */
		public String pname;
		public String pic;
		public String resId;
		public short typeId;
		/** 开始时间 */
		public Date bdate;
		/** 结束时间 */
		public Date edate;
	}

	/**
	 * 收藏的节目及播出它的频道.
	 */
	public static class TvWallFavProgram implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 节目名 */
		public String pname;
		public String pic;
		public String resId;
		public short typeId;
		public List<ChannelPlaying> list;

		/**
		 * 播出节目的一个频道，按开始时间排序.
		 */
		public static class ChannelPlaying implements SerializableEx, Comparable<ChannelPlaying> {
			private static final long serialVersionUID = 1L;

			/** 频道ID */
			public int cid;
			/** 国家代码 */
			public String ctry;
			/** 开始时间 */
			public Date bdate;
			/** 结束时间 */
			public Date edate;

			@Override
			public int compareTo(ChannelPlaying another) {
				// A null start time sorts after any real time: null against a set time gives 1, a
				// set time against null gives -1, and two nulls compare as equal. Sorting
				// therefore moves entries with no time to the end instead of throwing from
				// Date.compareTo.
				if (bdate == null || another.bdate == null) {
					return bdate == null ? (another.bdate == null ? 0 : 1) : -1;
				}
				return bdate.compareTo(another.bdate);
			}
		}
	}
}
