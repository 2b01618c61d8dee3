package com.hzy.tvmao.model.db.entity2;

import com.c.a.c.a.e;

/**
 * Reads back only the id column of a row, 0 if not filled.
 */
public class RowIdHolder {
	@e( a = "id")
    private int rowId = 0;

	public int getRowId() {
		return rowId;
	}
}
