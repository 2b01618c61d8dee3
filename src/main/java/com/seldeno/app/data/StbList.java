/*
 * Set-top boxes grouped by brand: each Stb holds a brand id and brand name and a list of Remote
 * entries, and each Remote carries only a remote id.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 机顶盒列表（按品牌）.
 */
public class StbList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<Stb> stbList;

	public static class Stb implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 品牌ID */
		public int bid;
		/** 品牌名 */
		public String bname;
		public List<Remote> remotes;
	}

	public static class Remote implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 遥控器ID */
		public int rid;
	}
}
