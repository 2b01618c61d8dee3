/*
 * Wraps a list of IrData records for several remotes.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 多个遥控器的红外码数据.
 */
public class IrDataList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/**
	 * Private behind a getter and setter, unlike the public fields of the other data classes here;
	 * it starts null.
	 */
	private List<IrData> irDataList;

	public List<IrData> getIrDataList() {
		return irDataList;
	}

	public void setIrDataList(List<IrData> irDataList) {
		this.irDataList = irDataList;
	}
}
