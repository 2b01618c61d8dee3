/*
 * Plain holder for one user's profile fields, with public fields and no behaviour besides
 * toString. Most string fields start empty rather than null, but registrationId has no initial
 * value, so toString prints it as null until it is set; sex starts as the character u and the
 * numeric fields at zero.
 */
package com.hzy.tvmao.model.db.entity2;

/**
 * User info
 */
public final class ChinaUser{

	public int id = 0; // Index of the table
	
	public String name = ""; // Nick name

	public String registrationId;

	public String photo = ""; // Preview photo
	
	public String cookie = ""; // HTTP cookie

	// Flags for user
	public short flag = 0;

	public char sex = 'u';
	public int city = 0;

	public short thumb = 0;

	public String email = "";

	public short lineupType = 0;

	public int areaId = 0;

	public int tvsId;

	public int stbRemoteId;

	public int tvRemoteId;

	public String tvsName = "";

	@Override
	public String toString() {
		return "ChinaUser{" +
				"id=" + id +
				", name='" + name + '\'' +
				", photo='" + photo + '\'' +
				", cookie='" + cookie + '\'' +
				", flag=" + flag +
				", sex=" + sex +
				", city=" + city +
				", thumb=" + thumb +
				", email='" + email + '\'' +
				", lineupType=" + lineupType +
				", areaId=" + areaId +
				", tvsId=" + tvsId +
				", stbRemoteId=" + stbRemoteId +
				", tvRemoteId=" + tvRemoteId +
				", tvsName='" + tvsName + '\'' +
				", registration_id='" + registrationId + '\'' +
				'}';
	}
}
