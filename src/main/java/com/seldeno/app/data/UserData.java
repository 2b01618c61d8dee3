/*
 * Public-field user record holding both a numeric thumb and a thumbSrc string.
 */
package com.seldeno.app.data;

public class UserData implements SerializableEx{
	private static final long	serialVersionUID	= -7886557826834702540L;

	public int		id;
	public String	name;
	public char		sex;
	public String	email;
	public int		city;
	public short	thumb;
	
	public String	thumbSrc;
}
