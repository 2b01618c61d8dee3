/*
 * Plain pair of a TV name and its integer id.
 */
package com.hzy.tvmao.model.db.entity2;

public class TvInfo {
	public String name;

	public int tvId;
}
