/*
 * Describes a poll with its starter, vote total, choice limits and whether the current user has
 * voted.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 投票详情.
 */
public class ObjectVoteData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public int id;
	public String title;
	/** 发起人 */
	public UserData user;
	/** 发起时间 */
	public String ctime;
	/** 投票总数 */
	public int totalVoteNum;
	/** 是否多选 */
	public boolean multOption;
	/** 最多可选几项 */
	public int maxNum;
	/** 当前用户是否已投 */
	public boolean isVoted;
	/**
	 * Options as VoteItem entries, each with an int id; the list starts null.
	 */
	public List<VoteItem> items;

	public static class VoteItem implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 选项ID */
		public int id;
		/** 选项内容 */
		public String op;
		/** 得票数 */
		public int vn;
	}
}
