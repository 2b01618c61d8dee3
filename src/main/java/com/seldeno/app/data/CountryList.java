/*
 * Holds countries as pairs of code and name.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家列表.
 */
public class CountryList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list rather than null.
	 */
	public List<Country> countryList = new ArrayList<Country>();

	public static class Country implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public String countryCode;
		public String countryName;
	}
}
