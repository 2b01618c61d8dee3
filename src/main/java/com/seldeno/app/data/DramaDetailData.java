/*
 * Holds a drama's description, empty by default, and its characters as CharInfo entries.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 电视剧详情.
 */
public class DramaDetailData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public String desc = "";
	/** 角色 */
	public List<CharInfoData.CharInfo> chars;
}
