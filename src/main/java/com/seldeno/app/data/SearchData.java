/*
 * Search results, given as the EpgTime air times that matched.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 节目搜索结果.
 */
public class SearchData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 搜索到的播出时间 */
	public List<EpgTime> epgs;
}
