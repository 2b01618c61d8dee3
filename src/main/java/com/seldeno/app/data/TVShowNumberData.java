/*
 * Two counts for a program: its comments and the people watching it.
 */
package com.seldeno.app.data;

/**
 * 节目的评论数和观看人数.
 */
public class TVShowNumberData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public int commentNum;
	public int watchNum;
}
