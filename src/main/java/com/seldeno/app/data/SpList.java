/*
 * A list of operators, each with an id, a type number and a name; the outer list starts empty
 * rather than null.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营商列表.
 */
public class SpList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public List<Sp> spList = new ArrayList<Sp>();

	public static class Sp implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public int spId;
		public int type;
		public String spName;
	}
}
