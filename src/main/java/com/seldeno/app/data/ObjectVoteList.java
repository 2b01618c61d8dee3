/*
 * Holds a program's votes as the server returns them: a list of SimpleVote entries, each with
 * counts, creator, a creation time kept as a string and an Option array of choices with their
 * percentages. All members are public fields with no logic.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 节目的投票列表.
 */
public class ObjectVoteList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/**
	 * Has no initializer, so it stays null until something assigns it.
	 */
	public List<SimpleVote> list;

	/**
	 * 列表中的一个投票.
	 */
	public static class SimpleVote implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public int id;
		public String title;
		/** 投票总数 */
		public int totalVoteNum;
		/** 评论数 */
		public int commentNum;
		/** 发起人 */
		public String creator;
		/** 发起时间 */
		public String ctime;
		/** 选项 */
		public Option[] items;
	}

	/**
	 * 投票的一个选项及其得票比例.
	 */
	public static class Option implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public String option;
		/** 百分比 */
		public float percent;
	}
}
