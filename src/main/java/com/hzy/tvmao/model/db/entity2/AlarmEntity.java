package com.hzy.tvmao.model.db.entity2;

import java.io.Serializable;

/**
 * One programme reminder, a row of table "alarm"; startTime and endTime hold milliseconds as text.
 */
public class AlarmEntity implements Serializable {

	/**
	 * Row key, 0 until read back from the table.
	 */
	public int id;

	public int channelId;

	public String resId;

	public int typeId;

	public String eventId;

	// Programme name
	public String sn;

	// Channel name
	public String cname;

	public String thumb;

	public int isHd;

	// Channel number; kept in memory only, the alarm table has no column for it
	public int channelNum;

	public String startTime;

	public String endTime;
}
