/*
 * A list of remote ids; it is created empty, so it is never null after construction.
 */
package com.seldeno.app.data;

import java.util.ArrayList;

/**
 * 遥控器ID列表.
 */
public class RemoteList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public ArrayList<Integer> rids = new ArrayList<Integer>();
}
