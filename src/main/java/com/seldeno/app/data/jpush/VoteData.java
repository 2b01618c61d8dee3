/*
 * Public-field push payload with the voting user's fields, the vote fields voteid, votett and
 * vnum, and the related resource.
 */
package com.seldeno.app.data.jpush;

import com.seldeno.app.data.SerializableEx;

import java.util.Date;

public class VoteData implements SerializableEx {

	private static final long serialVersionUID = -6395982224081093009L;
	
	//投票人 
	public int vuid;
	public String vname;
	public String vthumb;
	public Date	vtime;
	
	//投票
	public int voteid;
	public String votett;
	public int vnum;
	
	//资源
	public short	typeId;
	public String	resourceId;
	public String	resourceName;
}
