/*
 * Lists lineups, each with an ID and a display name.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 频道表列表.
 */
public class LineupList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/**
	 * Has no initial list, so it stays null until assigned.
	 */
	public List<Lineup> lineupList;

	public static class Lineup implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 频道表ID */
		public int lid;
		/** 频道表名 */
		public String lname;
	}
}
