/*
 * Public-field push payload about agreement on a comment, with fields for the acting user, the
 * original comment and its agree count, and the related resource.
 */
package com.seldeno.app.data.jpush;

import com.seldeno.app.data.SerializableEx;

import java.util.Date;

public class CommentAgreeData implements SerializableEx {
	private static final long serialVersionUID = -2768858629494710783L;

	//回复人 device
	public int		duid;
	public String 	dname;
	public String 	dthumb;
	public Date		dtime;
	
	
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
