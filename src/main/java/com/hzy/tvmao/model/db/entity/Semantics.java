package com.hzy.tvmao.model.db.entity;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Id;
import com.orm.db.annotation.Table;

/**
 * A stored semantics version, sent with the upgrade check; the newest row is the one in use.
 */
@Table(name = "semantics")
public class Semantics {

	@Id(column = "id")
	private int id;

	@Column(column = "value")
	private int value;

	public int getValue() {
		return value;
	}
}
