/*
 * Holds a film's details: description, name lists for crew and cast, CharInfo characters, country,
 * language and year.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 电影详情.
 */
public class MovieDetailData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/**
	 * Empty string by default, while the lists start null.
	 */
	public String desc = "";
	/** 导演 */
	public List<String> dirs;
	/** 编剧 */
	public List<String> sws;
	/** 演员 */
	public List<String> acts;
	/** 角色 */
	public List<CharInfoData.CharInfo> chars;
	public String country;
	public String language;
	public int year;
}
