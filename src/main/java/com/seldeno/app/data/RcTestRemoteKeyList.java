/*
 * Holds the key list for a code-matching test, together with the ids of all candidate remotes and
 * the id of a remote picked outright, if there is one.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 对码测试用的按键列表.
 */
public class RcTestRemoteKeyList implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 所有候选遥控器ID，逗号分隔 */
	private String allRemoteIds;
	/** 直接确定的遥控器ID，0 为没有 */
	private int defaultRemoteId;
	private List<RcTestRemoteKey> remoteKeyList;

	public String getAllRemoteIds() {
		return allRemoteIds;
	}

	public void setAllRemoteIds(String allRemoteIds) {
		this.allRemoteIds = allRemoteIds;
	}

	public int getDefaultRemoteId() {
		return defaultRemoteId;
	}

	/**
	 * Takes a boxed Integer, so a missing value can arrive as null. Null is stored as 0, which is
	 * also the value for no picked remote, so the int getter never has to deal with null.
	 */
	public void setDefaultRemoteId(Integer defaultRemoteId) {
		this.defaultRemoteId = defaultRemoteId == null ? 0 : defaultRemoteId;
	}

	public List<RcTestRemoteKey> getRemoteKeyList() {
		return remoteKeyList;
	}

	public void setRemoteKeyList(List<RcTestRemoteKey> remoteKeyList) {
		this.remoteKeyList = remoteKeyList;
	}
}
