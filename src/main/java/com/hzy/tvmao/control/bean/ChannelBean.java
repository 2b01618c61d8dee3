package com.hzy.tvmao.control.bean;

/**
 * Plain data holder; every field is public and unchecked.
 */
public class ChannelBean {
	/** 频道id */
	public int channelId;
	/** 阵容id */
	public int lineupId;
	/** logo url */
	public String logo;
	/** 频道名 */
	public String name;
	/** remote key */
	public String remoteKey;
}
