package com.hzy.tvmao.model.db.entity;

/**
 * One stored push message, a row of table "jpushmessage"; data is the raw JSON of the push.
 */
public class MessageRecord {

	public int messageId;

	public String data;

	public int type;

	/**
	 * A stored message as the message list shows it, filled from the JSON by
	 * NotifyMessages.parseMessage. Types: 1 reply to my comment, 2 comment on my vote, 3 reply to
	 * my reply, 4 agree with my comment, 5 vote in my vote.
	 */
	public static class MessageItem {

		/** Row id (message_id). */
		public int id;

		public int type;

		/** The resource the message is about. */
		public int typeId;

		public String resourceId;

		public String resourceName;

		/** The comment id (types 1, 3, 4) or vote id (types 2, 5). */
		public int targetId;

		/** Who replied, agreed or voted. */
		public String userThumb;

		public String userName;

		public String content;

		/** My comment or vote the message answers. */
		public String sourceContent;

		/** When it happened, in milliseconds. */
		public long time;

		/** The commented comment (types 1, 3, 4). */
		public int commentAgreeNum;

		public int commentUserId;

		public String commentUserName;

		public String commentUserThumb;

		public long commentTime;
	}
}
