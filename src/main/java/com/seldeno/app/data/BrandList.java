/*
 * Holds a brand list whose first hotCount entries are the popular brands; each Brand sorts by its
 * initial.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表，前 hotCount 个为热门品牌.
 */
public class BrandList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<Brand> brandList = new ArrayList<Brand>();
	public int hotCount;

	/**
	 * 品牌，按首字母排序.
	 */
	public static class Brand implements SerializableEx, Comparable<Brand> {
		private static final long serialVersionUID = 1L;

		public int brandId;
		/** 中文名 */
		public String cname;
		/** 英文名 */
		public String ename;
		/** 首字母 */
		public String initial;

		@Override
		public int compareTo(Brand another) {
			String a = initial == null ? "" : initial;
			String b = another.initial == null ? "" : another.initial;
			return a.compareTo(b);
		}
	}
}
