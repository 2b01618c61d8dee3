/*
 * Serializable pair of a text label and an integer weight.
 */
package com.hzy.tvmao.model.db.entity2;

import java.io.Serializable;

public class ChannelTag implements Serializable{
	public String label;

	public int weight;
}
