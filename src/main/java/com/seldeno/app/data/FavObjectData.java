/*
 * Holds one page of the user's favourite programmes. Each FavObject carries typeId and resId along
 * with name, picture, cast, episode count and comment count.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏的节目（一页）.
 */
public class FavObjectData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<FavObject> list = new ArrayList<FavObject>();

	public static class FavObject implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public short typeId;
		public String resId;
		public String name;
		public String pic;
		/** 演员 */
		public String cast;
		/** 集数 */
		public int num;
		/** 评论数 */
		public int cnum;
	}
}
