/*
 * Holds the channels offered as defaults, sortable by the fl text and then by channel ID.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选的默认频道列表.
 */
public class DefaultChannelList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<DefaultChannel> list = new ArrayList<DefaultChannel>();

	public static class DefaultChannel implements SerializableEx, Comparable<DefaultChannel> {
		private static final long serialVersionUID = 1L;

		/** 频道ID */
		public int cid;
		/** 国家代码 */
		public String ctrid;
		public int fee;
		/** 首字母 */
		public String fl;
		public String logo;
		public String name;
		public int type;

		/** 按首字母排序, 首字母相同按频道ID */
		@Override
		public int compareTo(DefaultChannel another) {
			// String.valueOf turns a null fl into the text "null", which sorts between "n" and
			// "o"; lowercase text sorts after capitals.
			int c = String.valueOf(fl).compareTo(String.valueOf(another.fl));
			// Ties fall back to the cid difference, so cid 3 against 7 gives -4 and lower IDs come
			// first.
			return c != 0 ? c : cid - another.cid;
		}
	}
}
