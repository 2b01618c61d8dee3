/*
 * Shows another user's public profile, identified by the user id in the launching intent's extras.
 * initData asks UserController to load that user. onControlResult fills in the name, a gender
 * icon, gender-specific titles for the favourites sections and the avatar. onClick opens that
 * user's favourite programs or channels, passing the id and the loaded user along.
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
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.seldeno.app.data.UserData;
import com.seldeno.atiy.R;

public class OtherUserCenterActivity extends BaseActivity implements AsyncLoader.ResultCallback {

    /**
     * Extra key for the other user's id. onClick also writes it into the bundle it passes to the
     * favourites activities.
     */
    public static String USER_ID_EXTRA = "other_user_id";

    public static String UPDATE_MSG_ACTION = "OP_UPDATE_MSG";

    private CircleImageView avatarView;
    private TextView nameView;
    private Drawable maleIcon;
    private Drawable femaleIcon;

    private TextView favProgramTitle;
    private TextView favChannelTitle;

    /**
     * Created in the constructor, so it exists before any lifecycle callback runs.
     */
    private UserController userController;
    /**
     * Stays null until a successful load with data arrives; onClick sends whatever is held at that
     * moment.
     */
    private UserData user;

    /**
     * Remains empty when the intent carries no id. In that case no load is started and clicks
     * forward the empty id.
     */
    private String userId = "";

    public OtherUserCenterActivity() {
        userController = new UserController();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_center);
    }

    @Override
    public void findViews() {
        avatarView = (CircleImageView) findViewById(R.id.other_user_pic);
        nameView = (TextView) findViewById(R.id.other_user_name);

        maleIcon = getResources().getDrawable(R.drawable.cn_user_male);
        femaleIcon = getResources().getDrawable(R.drawable.cn_user_female);

        favProgramTitle = (TextView) findViewById(R.id.other_user_fav_program_title);
        favChannelTitle = (TextView) findViewById(R.id.other_user_fac_channel_title);

        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_personal_center));
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // The load runs only when the extras contain the id key; without it the screen keeps its
        // layout defaults.
        if (extras != null && extras.containsKey(USER_ID_EXTRA)) {
            userId = extras.getString(USER_ID_EXTRA);
            userController.loadUser(userId, this);
        }
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onClick(View v) {
        // The bundle is built before the view id is checked, so clicks on other views build it too
        // and then do nothing.
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID_EXTRA, userId);
        bundle.putSerializable("OtherUser", user);
        switch (v.getId()) {
            case R.id.other_user_fav_program:// 其他用户 收藏的 节目
                AppManager.getInstance().startActivityWithBundle(this, UserFavEpgActivity.class, bundle);
                break;
            case R.id.other_user_fav_channel:
                AppManager.getInstance().startActivityWithBundle(this, UserFavChannelActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onControlResult(ResponseBean result) {
        if (result.isSuccess()) {
            if (result.getData() != null) {
                UserData user = (UserData) result.getData();
                this.user = user;
                if (!TextUtils.isEmpty(user.name)) {
                    nameView.setText(user.name);
                }
                // The sex value is turned into text and compared case-insensitively, so "M" and
                // "m" match alike. "u" clears the icon and uses the text_otheruser_hei title word.
                // "m" shows the male icon and uses the same word. "f" shows the female icon and
                // uses text_otheruser_her. Any other value leaves the icon and titles unchanged.
                if ("u".equalsIgnoreCase(String.valueOf(user.sex))) {
                    nameView.setCompoundDrawables(null, null, null, null);
                    favProgramTitle.setText(String.format(getResources().getString(R.string.other_user_fav_program), TmApp.getInstance().getResources().getString(R.string.text_otheruser_hei)));
                    favChannelTitle.setText(String.format(getResources().getString(R.string.other_user_fav_channel), TmApp.getInstance().getResources().getString(R.string.text_otheruser_hei)));
                } else if ("m".equalsIgnoreCase(String.valueOf(user.sex))) {
                    // setCompoundDrawables uses the drawable's existing bounds, so they are set to
                    // its minimum size first. Without this the icon would not show at a usable
                    // size.
                    maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
                    nameView.setCompoundDrawables(null, null, maleIcon, null);
                    favProgramTitle.setText(String.format(getResources().getString(R.string.other_user_fav_program), TmApp.getInstance().getResources().getString(R.string.text_otheruser_hei)));
                    favChannelTitle.setText(String.format(getResources().getString(R.string.other_user_fav_channel), TmApp.getInstance().getResources().getString(R.string.text_otheruser_hei)));
                } else if ("f".equalsIgnoreCase(String.valueOf(user.sex))) {
                    femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
                    nameView.setCompoundDrawables(null, null, femaleIcon, null);
                    favProgramTitle.setText(String.format(getResources().getString(R.string.other_user_fav_program), TmApp.getInstance().getResources().getString(R.string.text_otheruser_her)));
                    favChannelTitle.setText(String.format(getResources().getString(R.string.other_user_fav_channel), TmApp.getInstance().getResources().getString(R.string.text_otheruser_her)));
                }

                // A non-empty thumbSrc is turned into a full URL and loaded with default_user as
                // the fallback image. Otherwise default_user is set directly.
                if (!TextUtils.isEmpty(user.thumbSrc)) {
                    ImageLoaderHelper.getInstance().display(avatarView, ImageUrlHelper.buildImageUrl(user.thumbSrc),R.drawable.default_user);
                } else {
                    avatarView.setImageResource(R.drawable.default_user);
                }
            }
        } else {
            // A failed request only shows a toast; the views keep what they already showed.
            DialogUtils.showToastAsync(this, TmApp.getInstance().getResources().getString(R.string.text_otheruser_fail), Toast.LENGTH_SHORT);
        }
    }

}
