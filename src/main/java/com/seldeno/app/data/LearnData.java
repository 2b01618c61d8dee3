/*
 * Holds a learned lineup: its ID, its areaId and spId values, and its channels as
 * LineupData.Chnnum entries.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 学习到的频道表（地区、运营商和频道号）.
 */
public class LearnData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 频道表ID */
	public int lid;
	public int areaId;
	public int spId;
	public List<LineupData.Chnnum> list;
}
