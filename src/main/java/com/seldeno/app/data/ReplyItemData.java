/*
 * One reply under a comment: its ids, the author's name and thumbnail, its text and a date kept as
 * a string.
 */
package com.seldeno.app.data;

/**
 * 评论的一条回复.
 */
public class ReplyItemData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 回复ID */
	public int tid;
	/** 用户ID */
	public int uid;
	public String uname;
	public String uthumb;
	/** 内容 */
	public String desc;
	/** 时间 */
	public String date;
}
