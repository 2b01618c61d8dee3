/*
 * Holds one page of a programme's comments together with the overall count. Each CommentItemData
 * carries its own counts and a list of its latest replies as ReplyItemData.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 节目的评论（一页）.
 */
public class CommentListData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 评论总数 */
	public int commentTotal;
	/**
	 * Holds only this page, so its size can be below commentTotal.
	 */
	public List<CommentItemData> list;

	/**
	 * 一条评论.
	 */
	public static class CommentItemData implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 评论ID */
		public int cid;
		/** 用户ID */
		public int uid;
		public String uname;
		public String uthumb;
		/** 内容 */
		public String desc;
		/** 时间 */
		public String date;
		/** 赞数 */
		public int upnum;
		/** 回复数 */
		public int rnum;
		/** 来源 */
		public String orgName;
		/** 最新的回复 */
		public List<ReplyItemData> latestReplies;
	}
}
