/*
 * Shows the signed-in user's profile and unread-message badge, and links to profile editing,
 * messages, alarms and favourites. initData and onNotify prefer the cached UserEntity. When none
 * is cached they start a load through UserController. onControlResult renders the result and
 * copies the name, sex and photo back into the cached entity through UserDao. Registering for
 * USER_INFO_CHANGED in findViews keeps the screen current after edits.
 */
package com.hzy.tvmao.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.NotifyMessages;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.db.dao.UserDao;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.seldeno.app.data.UserData;
import com.seldeno.atiy.R;

public class PersonalCenterActivity extends BaseActivity implements AsyncLoader.ResultCallback {
	/**
	 * Not read anywhere in this class.
	 */
	public static String UPDATE_MSG_ACTION = "OP_UPDATE_MSG";

	private CircleImageView avatarView;
	private TextView nameView;
	private TextView newMsgView;
	private Drawable maleIcon;
	private Drawable femaleIcon;

	private UserController userController;

	public PersonalCenterActivity() {
		userController = new UserController();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personal_center);
	}

	@Override
	public void findViews() {
		// The listener is registered here, not in onCreate, together with the view lookups.
		EventDispatcher.getInstance().addListener(this, NotificationType.USER_INFO_CHANGED);
		avatarView = (CircleImageView) findViewById(R.id.cn_personalcenter_pic);
		nameView = (TextView) findViewById(R.id.cn_personalcenter_name);
		newMsgView = (TextView) findViewById(R.id.personalcenter_new_msg);
		maleIcon = getResources().getDrawable(R.drawable.cn_user_male);
		femaleIcon = getResources().getDrawable(R.drawable.cn_user_female);
		setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_personal_center));
	}

	@Override
	public void setListeners() {
	}

	@Override
	public void initData() {
		// The badge is filled before the user data, whether or not a network load is needed.
		showNewMsgCount();
		UserEntity userEntity = UserController.getCachedUser();
		if (userEntity != null) {
			showUserInfo(userEntity);
		} else {
			// An empty id is passed when nothing is cached.
			userController.loadUser("", this);
		}
	}

	private void showNewMsgCount() {
		// The unread count is shown as the new-message count; anything above 0 makes the badge
		// visible.
		long newMsgCount = NotifyMessages.getUnreadCount();
		if (newMsgCount > 0) {
			newMsgView.setVisibility(View.VISIBLE);
			newMsgView.setText(newMsgCount + "");
		} else {
			newMsgView.setVisibility(View.INVISIBLE);
			// The text is set even while the badge is invisible, so it always holds the latest
			// count, including 0.
			newMsgView.setText(newMsgCount + "");
		}
	}

	@Override
	public void onControlResult(ResponseBean result) {
		if (result.isSuccess()) {
			if (result.getData() != null) {
				UserData userData = (UserData) result.getData();

				if (!TextUtils.isEmpty(userData.name)) {
					nameView.setText(userData.name);
				}
				// The same case-insensitive sex mapping as showUserInfo: "u" clears the icon, "m"
				// shows the male icon, "f" the female icon. Other values leave the current icon in
				// place.
				if ("u".equalsIgnoreCase(String.valueOf(userData.sex))) {
					nameView.setCompoundDrawables(null, null, null, null);
				} else if ("m".equalsIgnoreCase(String.valueOf(userData.sex))) {
					// Bounds must be set before setCompoundDrawables, or the icon would not show
					// at its intended size.
					maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
					nameView.setCompoundDrawables(null, null, maleIcon, null);
				} else if ("f".equalsIgnoreCase(String.valueOf(userData.sex))) {
					femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
					nameView.setCompoundDrawables(null, null, femaleIcon, null);
				}

				if (!TextUtils.isEmpty(userData.thumbSrc)) {
					ImageLoaderHelper.getInstance().display(avatarView, ImageUrlHelper.buildImageUrl(userData.thumbSrc),R.drawable.default_user);

				} else {
					avatarView.setImageResource(R.drawable.default_user);
				}

				// The loaded fields are written back only into an entity that is already cached;
				// no new entity is created here.
				UserEntity user = UserController.getCachedUser();
				// no cached user when the data was loaded from the server
				if (user != null) {
					user.userName = userData.name;
					user.sex = userData.sex;
					user.photoUrl = userData.thumbSrc;
					UserDao.getInstance().updateUser(user);
				}
			}
		} else {
			DialogUtils.showToastAsync(this, TmApp.getInstance().getResources().getString(R.string.text_otheruser_fail), Toast.LENGTH_SHORT);
			// On failure the avatar switches to remoter_sl_default_avatar, unlike the default_user
			// image used when thumbSrc is empty.
			avatarView.setImageResource(R.drawable.remoter_sl_default_avatar);
		}
	}

	/**
	 * Renders a cached entity the same way onControlResult renders a server result: name only when
	 * non-empty, icon by sex, and avatar from photoUrl or default_user.
	 */
	private void showUserInfo(UserEntity userEntity) {
		if (!TextUtils.isEmpty(userEntity.userName)) {
			nameView.setText(userEntity.userName);
		}
		if ("u".equalsIgnoreCase(String.valueOf(userEntity.sex))) {
			nameView.setCompoundDrawables(null, null, null, null);
		} else if ("m".equalsIgnoreCase(String.valueOf(userEntity.sex))) {
			maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
			nameView.setCompoundDrawables(null, null, maleIcon, null);
		} else if ("f".equalsIgnoreCase(String.valueOf(userEntity.sex))) {
			femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
			nameView.setCompoundDrawables(null, null, femaleIcon, null);
		}

		if (!TextUtils.isEmpty(userEntity.photoUrl)) {
			ImageLoaderHelper.getInstance().display(avatarView, ImageUrlHelper.buildImageUrl(userEntity.photoUrl),R.drawable.default_user);
		} else {
			avatarView.setImageResource(R.drawable.default_user);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personalcenter_avatar:
			AppManager.getInstance().startActivityOfClass(this, UpdateUserInfoActivity.class);
			break;
		case R.id.personalcenter_message:
			AppManager.getInstance().startActivityOfClass(this, UserMessageActivity.class);
			// Opening the messages screen hides the badge right away; the unread count itself is
			// not changed here.
			newMsgView.setVisibility(View.INVISIBLE);
			break;
		case R.id.personalcenter_alarm:
			AppManager.getInstance().startActivityOfClass(this, UserAlarmListActivity.class);
			break;
		case R.id.personalcenter_fav_program:
			AppManager.getInstance().startActivityOfClass(this, UserFavEpgActivity.class);
			break;
		case R.id.personalcenter_fav_channel:
			AppManager.getInstance().startActivityOfClass(this, UserFavChannelActivity.class);
			break;
		}
	}

	/**
	 * Any non-null event triggers a refresh; the type is not checked, because this activity only
	 * registers for USER_INFO_CHANGED.
	 */
	@Override
	public void onNotify(EventDispatcher.Event event) {
		if (event != null) {
			UserEntity userEntity = UserController.getCachedUser();
			if (userEntity != null) {
				showUserInfo(userEntity);
			} else {
				userController.loadUser("", this);
			}
		}
	}
}
