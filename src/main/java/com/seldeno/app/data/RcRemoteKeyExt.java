/*
 * One tag and value pair attached to a test key, with plain getters and setters and no checks on
 * either field.
 */
package com.seldeno.app.data;

/**
 * 测试按键的扩展属性（标签和值）.
 */
public class RcRemoteKeyExt implements SerializableEx {
	private static final long serialVersionUID = 1L;

	private int tag;
	private String value;

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
