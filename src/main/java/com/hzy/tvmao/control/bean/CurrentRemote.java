/*
 * Keeps one lazily created, shared record of the selected remote. initRemote sets every field,
 * while setRemote leaves areaId and spId untouched; both reset status to 0 and code to null.
 */
package com.hzy.tvmao.control.bean;

import com.seldeno.app.data.RemoteList;

public class CurrentRemote {
	public int typeId;
	public String brand;
	public String code;
	public RemoteList remoteList;
	public int index;
	public int status;
	public int areaId;
	public int spId;

	private static CurrentRemote instance;

	public static CurrentRemote getInstance() {
		if (instance == null) {
			instance = new CurrentRemote();
		}
		return instance;
	}

	public void setSpId(int spId) {
		this.spId = spId;
	}

	public void initRemote(int typeId, String brand, int areaId, int spId, int index, RemoteList remoteList) {
		this.brand = brand;
		this.typeId = typeId;
		this.areaId = areaId;
		this.spId = spId;
		this.status = 0;
		this.code = null;
		this.remoteList = remoteList;
		this.index = index;
	}

	public void setRemote(int typeId, String brand, int index, RemoteList remoteList) {
		this.index = index;
		this.brand = brand;
		this.typeId = typeId;
		this.status = 0;
		this.code = null;
		this.remoteList = remoteList;
	}

	/**
	 * Only clears the shared reference: callers still holding this object keep its values, and the
	 * next getInstance returns a new, empty one.
	 */
	public void release() {
		instance = null;
	}
}
