/*
 * Describes one key used in code-matching tests: its format, system and data codes, pulse data,
 * frequency, a raw parameter array and a list of RcRemoteKeyExt extras, all reached through plain
 * getters and setters. Keys are ordered by rank alone, so sorting a list puts lower ranks first,
 * and two keys with equal rank compare as equal whatever their codes are. No setter checks or
 * copies its argument.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 对码测试用的一个按键，按 rank 排序.
 */
public class RcTestRemoteKey implements SerializableEx, Comparable<RcTestRemoteKey> {
	private static final long serialVersionUID = 1L;

	private int formatId;
	private String systemCode;
	private String dataCode;
	private int remoteKeyId;
	/** 使用此按键码的遥控器ID，逗号分隔 */
	private String remoteIds;
	private int functionId;
	private String functionName;
	private String displayName;
	private String pulseData;
	private int type;
	private int frequency;
	private int rank;
	/**
	 * The setter stores this array reference and the getter returns it, so a change made through
	 * either one is seen by this key.
	 */
	private byte[] param;
	/**
	 * Has no initializer, so it stays null until set; like param, it is stored by reference.
	 */
	private List<RcRemoteKeyExt> remoteKeyExtList;

	public int getFormatId() {
		return formatId;
	}

	public void setFormatId(int formatId) {
		this.formatId = formatId;
	}

	public String getSystemCode() {
		return systemCode;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}

	public String getDataCode() {
		return dataCode;
	}

	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}

	public int getRemoteKeyId() {
		return remoteKeyId;
	}

	public void setRemoteKeyId(int remoteKeyId) {
		this.remoteKeyId = remoteKeyId;
	}

	public String getRemoteIds() {
		return remoteIds;
	}

	public void setRemoteIds(String remoteIds) {
		this.remoteIds = remoteIds;
	}

	public int getFunctionId() {
		return functionId;
	}

	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPulseData() {
		return pulseData;
	}

	public void setPulseData(String pulseData) {
		this.pulseData = pulseData;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public byte[] getParam() {
		return param;
	}

	public void setParam(byte[] param) {
		this.param = param;
	}

	public List<RcRemoteKeyExt> getRemoteKeyExtList() {
		return remoteKeyExtList;
	}

	public void setRemoteKeyExtList(List<RcRemoteKeyExt> remoteKeyExtList) {
		this.remoteKeyExtList = remoteKeyExtList;
	}

	@Override
	public int compareTo(RcTestRemoteKey another) {
		// Compares the two ranks instead of subtracting them, so extreme values cannot overflow
		// and flip the order. For example, Integer.MIN_VALUE against 1 still gives -1, 3 against 5
		// gives -1 and 5 against 5 gives 0. A null argument throws NullPointerException.
		return rank < another.rank ? -1 : (rank == another.rank ? 0 : 1);
	}
}
