/*
 * Holds the channels of one lineup. Each Chnnum gives a channel's ID and its number in that
 * lineup, along with name, country, logo, type and fee flag.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 一个频道表的频道.
 */
public class LineupData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<Chnnum> list;

	/**
	 * 频道表里的一个频道及其频道号.
	 */
	public static class Chnnum implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 频道ID */
		public int cid;
		/** 频道号 */
		public int num;
		public String name;
		/** 国家代码 */
		public String ctrid;
		/** 是否高清 */
		public short hd;
		public int hidden;
		public String logo;
		public int type;
		/** 是否收费 */
		public int fee;
	}
}
