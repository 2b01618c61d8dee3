/*
 * Holds the server's channel catalogue as a list of Channel records.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 服务器的频道库.
 */
public class ChannelData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/**
	 * Has no initial list, so it stays null until assigned.
	 */
	public List<Channel> chn;

	public static class Channel implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public int id;
		public String name;
		/** 国家代码 */
		public String ctyId;
		public String logo;
		public int fee;
		public int type;
	}
}
