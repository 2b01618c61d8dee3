/*
 * Holds the description of a sports event.
 */
package com.seldeno.app.data;

/**
 * 体育赛事详情.
 */
public class CompetitionDetailData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to an empty string, not null.
	 */
	public String desc = "";
}
