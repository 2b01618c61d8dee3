/*
 * Opens the profile screen for a user: the logged-in user's own id opens the personal center with
 * no extras, and any other id opens the other-user center.
 */
package com.hzy.tvmao.view.launcher;

import android.content.Context;
import android.os.Bundle;

import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.view.activity.OtherUserCenterActivity;
import com.hzy.tvmao.view.activity.PersonalCenterActivity;

/**
 * @description 个人中心界面启动器
 */
public class CenterLauncher {

	/**
	 * 打开用户个人中心，可以是自己或其他人的
	 */
	public static void openUserCenter(Context context,int userID){
		boolean isMe = UserController.getInstance().userId == userID;
		if(isMe){
			//进入用户自己个人中心
            AppManager.getInstance().startActivityOfClass(context, PersonalCenterActivity.class);
		}else{
			//进入其它会员个人中心
			Bundle bundle = new Bundle();
			// The id is passed as a String extra, so the receiving screen must read it with
			// getString under USER_ID_EXTRA.
			bundle.putString(OtherUserCenterActivity.USER_ID_EXTRA, String.valueOf(userID));
            AppManager.getInstance().startActivityWithBundle(context, OtherUserCenterActivity.class, bundle);
		}
	}
}
