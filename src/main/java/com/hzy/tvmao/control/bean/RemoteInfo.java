/*
 * Describes a remote by key, type, brand, version, model, spId and areaId.
 */
package com.hzy.tvmao.control.bean;

/**
 * 遥控器信息
 * 
 */
public class RemoteInfo {
	/** 遥控器key */
	public String key = null;
	public int typeId = 0;
	public String brand = null;
	public int version = 0;
	public String model = null;
	public int spId = 0;
	public int areaId = 0;

	@Override
	public boolean equals(Object o) {
		boolean b = false;
		if (o != null) {
			if (this == o) {
				b = true;
			} else {
				// Equality rests on key alone; o must be a RemoteInfo and this.key must be set, or
				// the cast or call throws.
				b = this.key.equals(((RemoteInfo) o).key);
			}
		}
		return b;
	}
	
}
