package com.hzy.tvmao.model.db.bean;

import java.io.Serializable;

/**
 * The signed-in user, the single row of table "user".
 */
public class UserEntity implements Serializable {

	public int userId;

	public String userName;

	public String photoUrl;

	public String cookie;

	/**
	 * 'u' unknown, 'm' or 'f'.
	 */
	public char sex = 'u';

	public String registrationId;
}
