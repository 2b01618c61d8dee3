/*
 * Public-field user record with the same fields as UserData plus a Date ctime and a list of
 * ExternalInfo entries.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserLoginData implements SerializableEx {

	private static final long serialVersionUID = 1L;

	public int	id;
	public String name;
	public char	sex;
	public String email;
	public Date	ctime;
	public int	city;
	public short thumb;
	public String thumbSrc;
	
	/**
	 * Initialised empty, so a fresh instance holds an empty list rather than null.
	 */
	public List<ExternalInfo> extList = new ArrayList<ExternalInfo>();

	
	public static class ExternalInfo implements SerializableEx {

		private static final long serialVersionUID = 1L;
		public short	source;
		public String	openid;
		public String	token;
		public String	secret;
		public Date		expire;
	}
}
