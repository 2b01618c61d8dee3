package com.hzy.tvmao.model.db.entity2;

import com.c.a.c.a.b_2;
import com.c.a.c.a.e;
import com.c.a.c.a.h;

/**
 * Mapped to table custom_remote_key with id as key; field names differ from column names, e.g.
 * deviceId is stored as deviceid.
 */
@h(a = "custom_remote_key")
public class CustomRemoteKey {
	@e(a = "id")
	private int id;
	
	@b_2(a = "deviceid")
	private int deviceId;

	@b_2(a = "keyposition")
	private String keyPosition;

	@b_2(a = "remotekey")
	private String remoteKey;

	@b_2(a = "remotekeyname")
	private String remoteKeyName;

	// Default constructor
	public CustomRemoteKey() {
	}

	/**
	 * id is left at 0 here; deviceId and keyPosition have no setters and can be set only through
	 * this constructor.
	 */
	public CustomRemoteKey(int deviceId, String keyPosition, String remoteKey, String remoteKeyName) {
		this.deviceId = deviceId;
		this.keyPosition = keyPosition;
		this.remoteKey = remoteKey;
		this.remoteKeyName = remoteKeyName;
	}

	public String getKeyPosition() {
		return keyPosition;
	}

	public String getRemoteKey() {
		return remoteKey;
	}

	public void setRemoteKey(String remoteKey) {
		this.remoteKey = remoteKey;
	}

	public String getRemoteKeyName() {
		return remoteKeyName;
	}

	public void setRemoteKeyName(String remoteKeyName) {
		this.remoteKeyName = remoteKeyName;
	}

	@Override
	public String toString() {
		return "CustomRemoteKey [id=" + id + ", deviceid=" + deviceId + ", keyposition=" + keyPosition + ", remotekey="
				+ remoteKey + ", remotekeyname=" + remoteKeyName + "]";
	}

}
