/*
 * A list of stills, each with a thumbnail URL, a large-image URL, a tag string and a numeric tag
 * id.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 剧照列表.
 */
public class StillsData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<Stills> list;

	public static class Stills implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 缩略图 */
		public String url;
		/** 大图 */
		public String burl;
		public String tag;
		public short tagId;
	}
}
