/*
 * Details of one episode of a column program: its title, description and air date, the names of
 * the guest groups with the guests in each group, and the rank labels with the guests placed at
 * each rank. The maps are keyed by group name or by rank number, and each role carries its name,
 * thumbnail, order and result.
 */
package com.seldeno.app.data;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 栏目一期的详情.
 */
public class TvcsectionData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 本期标题 */
	public String secTitle;
	/** 本期简介 */
	public String secDesc;
	/** 本期播出日期 */
	public Date secPlayDate;
	public int ssnum;
	public int stnum;
	/** 嘉宾分组名 */
	public List<String> cfgRoleNames;
	/** 分组名 -> 嘉宾 */
	public Map<String, List<SimpleRole>> roleMapList;
	/** 名次 -> 名次名 */
	public Map<Integer, String> resultCfgMap;
	/** 名次 -> 嘉宾 */
	public Map<Integer, List<SimpleRole>> topResults;

	public static class SimpleRole implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public String name;
		public String thumb;
		public boolean isShowOrder;
		public int orderId;
		public int result;
	}
}
