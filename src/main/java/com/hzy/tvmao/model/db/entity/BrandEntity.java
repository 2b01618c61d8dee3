package com.hzy.tvmao.model.db.entity;

import java.io.Serializable;

/**
 * A device brand entry picked in the device chooser; id holds its display label.
 */
public class BrandEntity implements Serializable {

	public String id;

	public int type;
}
