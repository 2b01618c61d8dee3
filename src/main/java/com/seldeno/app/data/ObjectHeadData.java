/*
 * Holds a programme detail page header: like count and state, picture, identifiers and a list of
 * EpgTime airings.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 节目详情页头部：收藏数、是否已收藏、图片及播出时间.
 */
public class ObjectHeadData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 收藏数 */
	public int ilike;
	/** 是否已收藏 */
	public boolean liked;
	public String pic;
	public String resId;
	public short typeId;
	/** 播出时间 */
	public List<EpgTime> epgs;
}
