/*
 * Public-field push payload linking a vote (voteid, votett) with a replying user's fields and the
 * related resource.
 */
package com.seldeno.app.data.jpush;

import com.seldeno.app.data.SerializableEx;

import java.util.Date;

public class VoteCommentData implements SerializableEx {

	private static final long serialVersionUID = -2339400737069371659L;

	// 投票人 vote
	public int voteid;
	public String votett;
	
	// 回复人 reply
	public int ruid;
	public String rname;
	public String rthumb;
	public Date rtime;
	public String rct;

	// 资源
	public short typeId;
	public String resourceId;
	public String resourceName;
}
