/*
 * Holds a list of character entries, each with three string fields; DramaDetailData and
 * MovieDetailData reuse CharInfo.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 角色列表.
 */
public class CharInfoData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<CharInfo> list;

	public static class CharInfo implements SerializableEx {
		private static final long serialVersionUID = 1L;

		/** 角色类型 */
		public String t;
		/** 角色名 */
		public String cn;
		/** 演员名 */
		public String an;
	}
}
