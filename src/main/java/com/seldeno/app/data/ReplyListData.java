/*
 * One page of replies, with total counting every reply rather than only those on this page.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 评论的回复（一页）.
 */
public class ReplyListData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 回复总数 */
	public int total;
	public List<ReplyItemData> list;
}
