/*
 * Holds a list of areas, each carrying only its name.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表.
 */
public class AreaList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list rather than null.
	 */
	public List<Area> areaList = new ArrayList<Area>();

	public static class Area implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public String areaName;
	}
}
