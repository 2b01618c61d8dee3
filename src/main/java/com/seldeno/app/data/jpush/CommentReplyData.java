/*
 * Public-field push payload for a reply to a comment, carrying the replying user's fields, the
 * original comment with its agree count, and the related resource.
 */
package com.seldeno.app.data.jpush;

import com.seldeno.app.data.SerializableEx;

import java.util.Date;

public class CommentReplyData implements SerializableEx {

	private static final long serialVersionUID = 26984831273501340L;

	//回复人 reply
	public int		ruid;
	public String 	rname;
	public String 	rthumb;
	public Date		rtime;
	public String	rct;
	
	//原来的评论
	public int cuid;
	public String cname;
	public String cthumb;
	public String comct;
	public int	comid;
	public int cagreeNum;
	public Date	ctime;
	
	//资源
	public short	typeId;
	public String	resourceId;
	public String	resourceName;
}
