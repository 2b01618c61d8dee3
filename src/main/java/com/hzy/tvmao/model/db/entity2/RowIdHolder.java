/*
 * Holds only a row id read through the ORM's @Id mapping of column id.
 */
package com.hzy.tvmao.model.db.entity2;

import com.orm.db.annotation.Id;

public class RowIdHolder {
	@Id(column = "id")
    private int rowId = 0;

	public int getRowId() {
		return rowId;
	}
}
