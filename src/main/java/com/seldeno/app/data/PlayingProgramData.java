/*
 * Carries the program now playing on each channel: pgs holds one PairPlayingProgram per entry,
 * with its channel, country code, episode, thumbnail and start and end Dates.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 各频道正在播放的节目.
 */
public class PlayingProgramData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/**
	 * Has no initializer, so it stays null until something assigns it.
	 */
	public List<PairPlayingProgram> pgs;

	public static class PairPlayingProgram implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 频道ID */
		public int cid;
		/** 国家代码 */
		public String ctry;
		public short ishd;
		/** 节目名 */
		public String sn;
		/** 集数 */
		public int epi;
		public String resId;
		public short typeId;
		public String thumb;
		/** 开始时间 */
		public java.util.Date bdate;
		/** 结束时间 */
		public java.util.Date edate;
	}
}
