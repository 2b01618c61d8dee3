package com.hzy.tvmao.model.db.entity;

/**
 * One stored push message, a row of table "jpushmessage"; data is the raw JSON of the push.
 */
public class MessageRecord {

	public int messageId;

	public String data;

	public int type;
}
