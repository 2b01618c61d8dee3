/*
 * Holds one remote's runtime state: its index, the IrData it was built from, a remote id taken
 * from that data, a ready flag and an ACStateV2.
 */
package com.hzy.tvmao.control.bean;

import com.hzy.tvmao.ir.ac.ACStateV2;
import com.seldeno.app.data.IrData;

/**
 * 遥控器的状态
 * 
 */
public class RemoteState {
	private int index;
	private int remoteId;
	private IrData irData;
	/** 该遥控器是否可用 */
	private boolean ready = false;

	public final int categoryCode = 1;
	public final int statusCode = 0;

	private ACStateV2 acState;

	/**
	 * irData must be non-null because rid is read at once; remoteId is a copy, so it keeps this
	 * value even if irData.rid changes later.
	 */
	public RemoteState(int index, IrData irData) {
		this.index = index;
		this.irData = irData;
		this.remoteId = irData.rid;
		ready = false;
	}

	public int getIndex() {
		return index;
	}

	public IrData getIrData() {
		return irData;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public ACStateV2 getAcState() {
		return acState;
	}

	public void setAcState(ACStateV2 acState) {
		this.acState = acState;
	}

	public int getRemoteId() {
		return remoteId;
	}

}
