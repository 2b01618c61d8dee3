/*
 * Holds one page of the user's favourite channels plus a flag for showing channel numbers. Each
 * FavChannel carries its channel's ID, country code, name, number and logo.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏的频道（一页）.
 */
public class FavChannelData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 是否显示频道号 */
	public boolean showNum;
	public List<FavChannel> list = new ArrayList<FavChannel>();

	public static class FavChannel implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 频道ID */
		public int cid;
		/** 国家代码 */
		public String ctrid;
		public short hd;
		public String name;
		public int num;
		public String logo;
		public short type;
		public short fee;
	}
}
