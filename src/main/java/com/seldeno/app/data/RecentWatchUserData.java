/*
 * Holds a watcher count, stored as a float, and the recent users, each with an id and a thumbnail
 * string.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * 最近在看的用户.
 */
public class RecentWatchUserData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	public float watchNum;
	public List<UserInfo> userInfoList;

	public static class UserInfo implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public int userId;
		public String userThumb;
	}
}
