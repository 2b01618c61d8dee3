/*
 * Holds a programme's episode count and still count.
 */
package com.seldeno.app.data;

/**
 * 节目的计数：集数和剧照数.
 */
public class ObjectCounter implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 集数 */
	public int iactl;
	/** 剧照数 */
	public int stillNum;
}
