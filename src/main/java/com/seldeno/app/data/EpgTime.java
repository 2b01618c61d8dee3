/*
 * Records one airing of a programme on a channel, with channel details and with start and end as
 * Date values rather than the text times used in ChannelEpg.
 */
package com.seldeno.app.data;

import java.util.Date;

/**
 * 节目在一个频道上的一次播出.
 */
public class EpgTime implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 频道ID */
	public int cid;
	/** 国家代码 */
	public String ctry;
	public short ishd;
	/** 频道名 */
	public String cname;
	/** 节目名 */
	public String sn;
	public String resId;
	public short typeId;
	public String thumb;
	/** 是否收费频道 */
	public int fee;
	/** 开始时间 */
	public Date bdate;
	/** 结束时间 */
	public Date edate;
}
