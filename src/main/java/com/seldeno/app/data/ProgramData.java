/*
 * Lists the current program on each channel and the one that follows it. Each PairProgram carries
 * the current program's resource and type ids, episode, channel, country code and thumbnail, three
 * Date fields and the next program's name, all as plain public fields.
 */
package com.seldeno.app.data;

import java.util.Date;
import java.util.List;

/**
 * 节目数据.
 */
public class ProgramData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<PairProgram> list;

	/**
	 * 一个频道上的当前节目及其后一个节目.
	 */
	public static class PairProgram implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public String resId;
		public short typeId;
		/** 节目名 */
		public String sn;
		/** 集数 */
		public int epi;
		/** 频道ID */
		public int cid;
		/** 国家代码 */
		public String ctry;
		public short ishd;
		/** 开始时间 */
		public Date cdate;
		/** 结束时间 */
		public Date ndate;
		/** 当前节目的结束时间 */
		public Date cedate;
		/** 下一个节目名 */
		public String nn;
		public String thumb;
	}
}
