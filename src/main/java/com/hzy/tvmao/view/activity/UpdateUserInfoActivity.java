/*
 * Edits the signed-in user's nickname, sex and avatar. loadData fills the form from the locally
 * stored user record, or asks the controller for the profile when there is none. Every controller
 * reply comes back through onControlResult. It branches on the task key, writes changes to the
 * user DAO and broadcasts USER_INFO_UPDATED. pendingAction is shared by the two action sheets and
 * onBackPressed, so Back closes an open sheet before it will leave the screen. tempFile is carried
 * across recreation through the saved-instance bundle.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.db.dao.UserDao;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.FileUtils;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.NetworkUtils;
import com.hzy.tvmao.utils.PhotoPicker;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.hzy.tvmao.view.lib.ActionSheet;
import com.seldeno.app.data.UserData;
import com.seldeno.atiy.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 修改用户资料页面
 */
public class UpdateUserInfoActivity extends BaseActivity implements AsyncLoader.ResultCallback {

    private ImageView avatarView;

    private View photoButton;

    private View backButton;
    private View saveButton;

    /**
     * Runs the photo-picking flow; its results reach it only through onActivityResult, which
     * forwards them.
     */
    private PhotoPicker photoHelper = new PhotoPicker(3, 2, 4);

    /** 当個人信息修改过、并保存以后，应将此标志为置为TRUE。onBackPressed时，如果此标志为FALSE，则弹出“是否保存后退出”对话框 */
    boolean saved = false;

    /** 记录当前展开的对话框：0 无，1 选择头像，2 是否保存 **/
    private int pendingAction = 0;

    EditText nameEdit;
    private Spinner sexSpinner;

    private ActionSheet exitDialog;
    private ActionSheet photoDialog;

    UserData userInfo;

    /**
     * Avatar image file on external storage, created once when a photo source is picked, kept
     * across recreation, and decoded into the avatar view after a successful upload.
     */
    File tempFile;

    ProgressDialog progressDialog;

    UserController userController = new UserController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads tempFile back early; onRestoreInstanceState reads the same key again later.
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
        setContentView(R.layout.activity_update_user);
    }

    @Override
    public void initViews() {

        photoButton = findViewById(R.id.cn_update_user_photo);
        avatarView = (ImageView) findViewById(R.id.cn_update_user_pic);
        nameEdit = (EditText) findViewById(R.id.cn_update_user_name);
        sexSpinner = (Spinner) findViewById(R.id.cn_update_user_sex);
        backButton = findViewById(R.id.update_user_back);
        saveButton = findViewById(R.id.update_user_save);
        // The progress dialog is dismissed in onControlResult whenever any controller reply
        // arrives.
        progressDialog = DialogUtils.createProgressDialog(UpdateUserInfoActivity.this);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(false);

        // The spinner positions 0, 1 and 2 must stay in step with the "u", "m", "f" mapping in
        // getSelectedSex and fillUserInfo.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.user_sex_spinner_item,
                getResources().getStringArray(R.array.user_sex_spinner_array));
        arrayAdapter.setDropDownViewResource(R.layout.user_sex_spinner_dropdown);
        sexSpinner.setAdapter(arrayAdapter);
    }

    @Override
    public void bindListeners() {
        photoButton.setOnClickListener(new UpdateUserInfoThemeClickListener(this));
        nameEdit.setOnClickListener(new UpdateUserInfoEnableClickListener(this));
        saveButton.setOnClickListener(new UpdateUserInfoSaveClickListener(this));
        backButton.setOnClickListener(new UpdateUserInfoBackClickListener(this));
    }

    @Override
    public void loadData() {
        // The local record is copied into userInfo, which then serves as the baseline for
        // isInfoChanged when Back is pressed.
        UserEntity user = UserController.getCurrentUser();
        if (user != null) {
            userInfo = new UserData();
            userInfo.name = user.userName;
            userInfo.sex = user.sex;
            userInfo.thumbSrc = user.photoUrl;
            fillUserInfo(userInfo);
        } else {
            // The reply arrives in onControlResult under TASK_GET_INFO; until then userInfo stays
            // null and Back simply finishes.
            userController.requestUserInfo("", this);// 请求用户信息
        }
    }

    public void showSaveDialog() {
        // Set before showing so that Back dismisses this sheet instead of running the exit check.
        pendingAction = 2;
        // Other-button index 0 is save-and-exit and index 1 is exit without saving, matching the
        // cases in SaveChoiceListener.
        exitDialog = ActionSheet.createBuilder(UpdateUserInfoActivity.this, getFragmentManager()).setCancelButtonTitle(TmApp.getContext().getResources().getString(R.string.is_negative))
                .setOtherButtonTitles(TmApp.getContext().getResources().getString(R.string.text_updateuser_saveandexit), TmApp.getContext().getResources().getString(R.string.text_updateuser_nosave)).setCancelableOnTouchOutside(false)
                .setListener(new SaveChoiceListener()).show();
    }

    public void showPhotoDialog() {
        // The sheet has a single other button (from album), so PhotoSourceListener ignores the
        // index.
        pendingAction = 1;
        photoDialog = ActionSheet.createBuilder(UpdateUserInfoActivity.this, getFragmentManager())
                .setCancelButtonTitle(TmApp.getContext().getResources().getString(R.string.is_negative))
                .setOtherButtonTitles(TmApp.getContext().getResources().getString(R.string.text_updateuser_fromalbum))
                .setCancelableOnTouchOutside(false).setListener(new PhotoSourceListener()).show();
    }

    /**
     * 保存用户信息
     */
    final void saveUserInfo() {
        // Trims the name and strips every space, e.g. " Tom Lee " becomes "TomLee"; the same
        // normalization is used on Back, in the save prompt and in the result handler, so
        // comparisons agree.
        String nick = nameEdit.getText().toString().trim().replaceAll(" ", "");
        String sex = getSelectedSex();

        // The reply comes back as TASK_UPDATE_INFO; the screen closes only when that reply reports
        // success.
        userController.updateUserInfo(nick, sex, null, this);
    }

    /**
     * 返回当前选择的性别
     */
    final String getSelectedSex() {
        int position = sexSpinner.getSelectedItemPosition();
        String sex = null;
        // Any position other than 0, 1 or 2, such as -1 when nothing is selected, leaves sex null.
        switch (position) {
            case 0:
                sex = "u";
                break;
            case 1:
                sex = "m";
                break;
            case 2:
                sex = "f";
                break;
        }
        return sex;
    }

    boolean isInfoChanged(String nick, String sex) {
        // Compares the stored sex char as a string with the spinner code; e.g. stored 'm' with
        // position 1 gives "m", so only a name difference would count as changed.
        return !userInfo.name.equals(nick) || !String.valueOf(userInfo.sex).equals(sex);
    }

    private class SaveChoiceListener implements ActionSheet.ActionSheetListener {

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            pendingAction = 0;
        }

        @Override
        public void onOtherButtonClick(ActionSheet dialog, int index) {
            switch (index) {
                case 0:
                    // An empty nickname after normalization shows a toast and keeps the screen
                    // open; nothing is sent.
                    if (TextUtils.isEmpty(nameEdit.getText().toString().trim().replaceAll(" ", ""))) {
                        DialogUtils.showToastAsync(UpdateUserInfoActivity.this, TmApp.getContext().getResources().getString(R.string.text_updateuser_nicknamee_notnull),
                                Toast.LENGTH_SHORT);
                    } else {
                        saveUserInfo();
                    }
                    break;
                case 1:
                    // Leaves without saving; edits are discarded.
                    finish();
                    break;
            }
            // Reset so that the next Back press goes through the exit check again.
            pendingAction = 0;
        }
    }

    private class PhotoSourceListener implements ActionSheet.ActionSheetListener {

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            pendingAction = 0;
        }

        @Override
        public void onOtherButtonClick(ActionSheet dialog, int index) {
            pendingAction = 0;
            // When storage is not mounted the choice does nothing and no message is shown.
            if (isExternalStorageMounted()) {
                // Created only once, so repeated picks reuse the same file path.
                if (tempFile == null) {
                    tempFile = new File(Environment.getExternalStorageDirectory(), "/avatar.jpg");
                }
                photoHelper.pickPhoto(UpdateUserInfoActivity.this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback is set just before forwarding, so the picker reports the result to this
        // activity instance.
        photoHelper.setCallback(new UpdateUserInfoAvatarCallback(UpdateUserInfoActivity.this));
        photoHelper.onActivityResult(UpdateUserInfoActivity.this, requestCode, resultCode, data);
    }

    /**
     * Returns null when the URI cannot be opened or the stream cannot be decoded; the stream is
     * closed in every case.
     */
    private Bitmap decodeBitmap(Uri imageUri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(in);
        }
        return bitmap;
    }

    public boolean isExternalStorageMounted() {
        boolean mounted = false;
        try {
            // Any exception while reading the state leaves mounted false.
            mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mounted;
    }

    @Override
    public void onControlResult(ResponseBean respBean) {
        // Dismissed for every reply, before the task key is checked.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (respBean != null) {
            String taskKey = respBean.getTaskKey();
            // The three task checks are independent ifs; each reply matches at most one key.
            if (UserController.TASK_UPDATE_INFO.equals(taskKey)) {
                if (respBean.isSuccess()) {
                    // Marks the edits as saved so the Back check no longer prompts.
                    saved = true;
                    DialogUtils.showToastAsync(this, TmApp.getContext().getResources().getString(R.string.text_updateuser_suc), Toast.LENGTH_SHORT);
                    String name = nameEdit.getText().toString().trim().replaceAll(" ", "");
                    String sex = getSelectedSex();
                    // Writes the same normalized name and the first char of the sex code into the
                    // local record, then notifies listeners before closing.
                    UserEntity userEntity = UserController.getCurrentUser();

                    userEntity.userName = name;
                    userEntity.sex = sex.charAt(0);

                    UserDao.getInstance().updateUser(userEntity);
                    // 发送通知
                    EventDispatcher.getInstance().dispatchType(NotificationType.USER_INFO_UPDATED);
                    finish();
                } else {
                    // On failure a lost connection takes priority; otherwise the server message is
                    // shown, with a fixed fallback when it is empty.
                    if (!NetworkUtils.refreshConnected()) {
                        DialogUtils.showToastAsync(this, TmApp.getContext().getResources().getString(R.string.text_lineupedit_neterror), Toast.LENGTH_SHORT);
                    } else {
                        DialogUtils.showToastAsync(this,
                                !TextUtils.isEmpty(respBean.getRespMsg()) ?
                                        respBean.getRespMsg() : "资料修改失败!",
                                Toast.LENGTH_SHORT);
                    }
                }
            }
            if (UserController.TASK_GET_INFO.equals(taskKey) && respBean.isSuccess()) {
                if (respBean.getData() != null) {
                    // The server profile replaces the baseline and is copied into the local DB
                    // record so later loads need no request.
                    UserData userInfo = (UserData) respBean.getData();
                    this.userInfo = userInfo;
                    UserEntity user = UserDao.getInstance().queryUser();
                    user.userName = userInfo.name;
                    user.sex = userInfo.sex;
                    user.photoUrl = userInfo.thumbSrc;
                    UserDao.getInstance().updateUser(user);

                    fillUserInfo(userInfo);
                }
            }
            if (UserController.TASK_UPLOAD_AVATAR.equals(taskKey)) {
                if (respBean.isSuccess()) {
                    // Shows the locally picked file rather than downloading the uploaded image.
                    Bitmap bitmap = decodeBitmap(Uri.fromFile(tempFile));
                    avatarView.setImageBitmap(bitmap);

                    // The reply message holds the new photo URL; only when it is present is it
                    // stored, broadcast and the success toast shown.
                    if (!TextUtils.isEmpty(respBean.getRespMsg())) {
                        UserEntity userEntity = UserDao.getInstance().queryUser();
                        userEntity.photoUrl = respBean.getRespMsg();
                        UserDao.getInstance().updateUser(userEntity);
                        EventDispatcher.getInstance().dispatchType(
                                NotificationType.USER_INFO_UPDATED);
                        DialogUtils.showToastAsync(this, TmApp.getContext().getResources().getString(R.string.text_updateuser_upload_suc), Toast.LENGTH_SHORT);
                    }
                } else {
                    DialogUtils.showToastAsync(this, TmApp.getContext().getResources().getString(R.string.text_updateuser_upload_fail), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    private void fillUserInfo(UserData userInfo) {
        // An empty name leaves the current text untouched.
        if (!TextUtils.isEmpty(userInfo.name)) {
            nameEdit.setText(userInfo.name);
        }
        // Matching is case-insensitive; an unknown sex leaves the spinner where it is.
        if ("u".equalsIgnoreCase(String.valueOf(userInfo.sex))) {
            sexSpinner.setSelection(0);
        } else if ("m".equalsIgnoreCase(String.valueOf(userInfo.sex))) {
            sexSpinner.setSelection(1);
        } else if ("f".equalsIgnoreCase(String.valueOf(userInfo.sex))) {
            sexSpinner.setSelection(2);
        }

        if (!TextUtils.isEmpty(userInfo.thumbSrc)) {
            // Builds the full URL from the stored path, with the default image as placeholder.
            ImageLoaderHelper.getInstance().display(avatarView, ImageUrlHelper.buildImageUrl(userInfo.thumbSrc), R.drawable.default_user);
        } else {
            avatarView.setImageResource(R.drawable.default_user);
        }
    }

    @Override
    public void onBackPressed() {
        switch (pendingAction) {
            case 0:
                // No profile loaded yet means there is no baseline to compare, so leave at once.
                if (userInfo == null) {
                    finish();
                    return;
                }
                String nick = nameEdit.getText().toString().trim().replaceAll(" ", "");
                String sex = getSelectedSex();
                if (isInfoChanged(nick, sex)) {
                    // Prompt only when the form differs from the baseline and has not been saved.
                    if (!saved) {
                        // The action-sheet theme is applied before the sheet is built.
                        setTheme(R.style.ActionSheetStyleIOS7);
                        showSaveDialog();
                        return;
                    }
                }
                finish();
                break;
            case 1:
                // Back while a sheet is open only dismisses it; the sheet's onDismiss then resets
                // pendingAction.
                if (photoDialog != null) {
                    photoDialog.dismiss(getFragmentManager());
                }
                break;
            case 2:
                if (exitDialog != null) {
                    exitDialog.dismiss(getFragmentManager());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            AppLogger.debug("onRestoreInstanceState--user");
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored only when set; both onCreate and onRestoreInstanceState read the same key.
        if (tempFile != null) {
            outState.putSerializable("tempFile", tempFile);
        }
    }

    @Override
    protected void onDestroy() {
        // When destroyed without finishing, any open sheets are dismissed and the baseline is
        // cleared.
        if (!isFinishing()) {
            if (exitDialog != null) {
                exitDialog.dismiss(getFragmentManager());
            }
            if (photoDialog != null) {
                photoDialog.dismiss(getFragmentManager());
            }
            userInfo = null;
        }
        super.onDestroy();
    }

}
