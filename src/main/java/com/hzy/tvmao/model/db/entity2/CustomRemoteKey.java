/*
 * ORM entity for the custom_remote_key table, each row tying a device id and a key position to a
 * remote key and its name. The id column is marked @Id and has no setter, and the four-argument
 * constructor leaves it at zero, so its value comes only through the ORM. deviceId and keyPosition
 * can only be set through that constructor, while the key and its name have setters.
 */
package com.hzy.tvmao.model.db.entity2;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Id;
import com.orm.db.annotation.Table;

@Table(name = "custom_remote_key")
public class CustomRemoteKey {
	@Id(column = "id")
	private int id;
	
	@Column(column = "deviceid")
	private int deviceId;

	@Column(column = "keyposition")
	private String keyPosition;

	@Column(column = "remotekey")
	private String remoteKey;

	@Column(column = "remotekeyname")
	private String remoteKeyName;

	// Default constructor
	public CustomRemoteKey() {
	}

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
