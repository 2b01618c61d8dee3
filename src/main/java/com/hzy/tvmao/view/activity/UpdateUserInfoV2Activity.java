/*
 * Lets the signed-in user edit their nickname, sex and avatar. loadData fills the form from the
 * locally stored user, or asks UserController for the profile when there is none. Every controller
 * reply comes back to onControllerResult, which branches on the task key to update the UserDao
 * record, broadcast USER_INFO_CHANGED and refresh the screen. Avatar changes start from an action
 * sheet: an AVATAR_SELECTED notification, registered for in initViews, uploads tempFile, while the
 * camera option captures to cropUri and onActivityResult passes that to the crop screen.
 * dialogMode records which sheet is open so onBackPressed can close it; on the main form, back
 * asks to save when the edits differ from userData and nothing has been saved.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.db.dao.UserDao;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.FileUtils;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.hzy.tvmao.view.lib.ActionSheet;
import com.hzy.tvmao.view.lib.cropimage.CropImageBuilder;
import com.hzy.tvmao.view.lib.cropimage.ShowAlbumActivity;
import com.seldeno.app.data.UserData;
import com.seldeno.atiy.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class UpdateUserInfoV2Activity extends BaseActivity implements ResultCallback {

    private View photoView;
    private ImageView avatarView;

    EditText nameView;
    private Spinner sexSpinner;
    private View backView;
    private View saveView;

    private ProgressDialog progressDialog;

    private ActionSheet sexDialog, avatarDialog;
    /**
     * Snapshot of the profile last loaded, either from the local user or from a query reply. It
     * stays null until one of those arrives, and onBackPressed then exits without comparing.
     */
    UserData userData;
    /**
     * File URI the camera writes into and the crop step reads from. onSaveInstanceState saves it
     * and onCreate restores it, so onActivityResult still has it after this activity is recreated.
     */
    private Uri cropUri;
    /** 主界面是否已经保存成功 */
    boolean saved = false;

    /** 0：在主界面，1：头像选择界面，2：退出保存对话框 */
    private int dialogMode = 0;
    /** 头像临时缓存文件 */
    private File tempFile;
    /**
     * Every request passes this activity as the callback, so all results arrive in
     * onControllerResult.
     */
    private UserController userController = new UserController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are restored before the layout is set, so a camera result delivered to a
        // recreated instance still finds its file.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.activity_update_user);
    }

    @Override
    public void initViews() {
        EventDispatcher.getInstance().addListener(this, NotificationType.AVATAR_SELECTED);

        photoView = findViewById(R.id.cn_update_user_photo);
        avatarView = (ImageView) findViewById(R.id.cn_update_user_pic);
        nameView = (EditText) findViewById(R.id.cn_update_user_name);
        sexSpinner = (Spinner) findViewById(R.id.cn_update_user_sex);
        backView = findViewById(R.id.update_user_back);
        saveView = findViewById(R.id.update_user_save);

        progressDialog = DialogUtils.createProgressDialog(this);
        // Touching outside closes only the dialog. The request keeps running, and
        // onControllerResult still handles its reply.
        progressDialog.setCanceledOnTouchOutside(true);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.user_sex_spinner_item, getResources()
                .getStringArray(R.array.user_sex_spinner_array));
        adapter.setDropDownViewResource(R.layout.user_sex_spinner_dropdown);
        sexSpinner.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        photoView.setOnClickListener(new UpdateUserInfoV2ThemeClickListener(this));
        nameView.setOnClickListener(new UpdateUserInfoV2EnableClickListener(this));
        saveView.setOnClickListener(new UpdateUserInfoV2SaveClickListener(this));
        backView.setOnClickListener(new UpdateUserInfoV2BackClickListener(this));
    }

    @Override
    public void loadData() {
        // When a local user exists, the form is filled from it and no network request is made.
        UserEntity entity = UserController.getCurrentUser();
        if (entity != null) {
            userData = new UserData();
            userData.name = entity.userName;
            userData.sex = entity.sex;
            userData.thumbSrc = entity.photoUrl;
            showUserData(userData);
        } else {
            // The reply arrives in onControllerResult under QUERY_USER_TASK, which both stores and
            // shows the profile.
            userController.fetchUserInfo("", this);
        }
    }

    public void showExitDialog() {
        // Set before the sheet is built so that back closes this sheet instead of running the exit
        // check again. The exit sheet is kept in sexDialog; button 0 is save-and-exit and button 1
        // is leave-without-saving, both handled by SexDialogListener.
        dialogMode = 2;
        sexDialog = ActionSheet.create(this, super.getFragmentManager())
                .setCancelButtonTitle(TmApp.getInstance().getResources().getString(R.string.is_negative))
                .setButtons(
                        TmApp.getInstance().getResources().getString(R.string.text_updateuser_saveandexit),
                        TmApp.getInstance().getResources().getString(R.string.text_updateuser_nosave))
                .setCancelable(false).setActionSheetListener(new SexDialogListener()).build();
    }

    public void showAvatarDialog() {
        // Button 0 opens the album and button 1 the camera, both handled by AvatarDialogListener.
        dialogMode = 1;
        avatarDialog = ActionSheet.create(this, super.getFragmentManager())
                .setCancelButtonTitle(TmApp.getInstance().getResources().getString(R.string.is_negative))
                .setButtons(
                        TmApp.getInstance().getResources().getString(R.string.text_updateuser_fromalbum),
                        TmApp.getInstance().getResources().getString(R.string.text_updateuser_photo))
                .setCancelable(false).setActionSheetListener(new AvatarDialogListener()).build();
    }

    /**
     * 保存用户信息
     */
    final void saveUserInfo() {
        // Trims and then removes every space, so " Tom Lee " becomes "TomLee". onBackPressed, the
        // exit sheet and the success branch normalize the name in the same way, so their
        // comparisons match.
        String name = nameView.getText().toString().trim().replaceAll(" ", "");
        String sex = getSelectedSex();
        userController.updateUserInfo(name, sex, null, this);
    }

    /**
     * Maps spinner positions 0/1/2 to "u"/"m"/"f", the reverse of showUserData. Any other
     * position, such as the spinner's invalid position when nothing is selected, yields null.
     */
    final String getSelectedSex() {
        String sex = null;
        switch (sexSpinner.getSelectedItemPosition()) {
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

    boolean isUserInfoChanged(String name, String sex) {
        // String.valueOf turns the stored sex char into a one-letter string so it can be compared
        // with the "u"/"m"/"f" spinner code. A null userData.name counts as a change.
        return !TextUtils.equals(userData.name, name) || !String.valueOf(userData.sex).equals(sex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result starts cropping from cropUri, whatever the request code. Only the
        // camera request (17) uses startActivityForResult here. The crop writes to avatar.jpg on
        // external storage, the same path tempFile is given in AvatarDialogListener, with a
        // maximum size of 180.
        if (resultCode == RESULT_OK) {
            CropImageBuilder builder = new CropImageBuilder(cropUri);
            builder.output(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/avatar.jpg")))
                    .maxSize(180).start(this);
        }
    }

    /**
     * uri ---> bitmap
     */
    private Bitmap decodeUri(Uri uri) {
        // Returns null when the URI cannot be opened or the stream does not decode. The stream is
        // closed in every case.
        Bitmap bmp = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bmp = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(in);
        }
        return bmp;
    }

    /**
     * Any exception from the state query is treated as not mounted.
     */
    public boolean isSdCardMounted() {
        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onControllerResult(ResponseBean resp) {
        // The progress dialog is dismissed for every reply, before branching on the task key.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (resp != null) {
            // The three task checks are independent ifs, so a reply with an unknown key changes
            // nothing beyond closing the dialog.
            String task = resp.getTaskKey();
            if (UserController.UPDATE_USER_TASK.equals(task)) {
                // For an update, code 1 means success. Code 0 and every other code only show the
                // server's message.
                if (resp.getRespCode() == 0) {
                    DialogUtils.showToastAsync(this, resp.getRespMsg(), 0);
                } else if (resp.getRespCode() == 1) {
                    // Marks the edits as saved so the back-press prompt no longer applies, then
                    // the screen finishes below.
                    saved = true;
                    DialogUtils.showToastAsync(this, TmApp.getInstance().getResources()
                            .getString(R.string.text_updateuser_suc), 0);
                    // The stored values are re-read from the form, not from the reply. They match
                    // what was sent unless the field changed in between.
                    String name = nameView.getText().toString().trim().replaceAll(" ", "");
                    String sex = getSelectedSex();

                    UserEntity user = UserController.getCurrentUser();
                    user.userName = name;
                    // getSelectedSex returns a one-letter code; its first char is what the entity
                    // stores.
                    user.sex = sex.charAt(0);
                    UserDao.getInstance().updateUser(user);

                    // 发送用户信息已变更的通知
                    EventDispatcher.getInstance().dispatchType(NotificationType.USER_INFO_CHANGED);

                    finish();
                } else {
                    DialogUtils.showToastAsync(this, resp.getRespMsg(), 0);
                }
            }

            if (UserController.QUERY_USER_TASK.equals(task)) {
                // A successful query replaces userData, so later back-press comparisons use the
                // server's values. It also writes the name, sex and photo into the local user
                // record.
                if (resp.isSuccess() && resp.getData() != null) {
                    UserData data = (UserData) resp.getData();
                    userData = data;
                    UserEntity user = UserDao.getInstance().queryUser();
                    user.userName = data.name;
                    user.sex = data.sex;
                    user.photoUrl = data.thumbSrc;
                    UserDao.getInstance().updateUser(user);

                    showUserData(data);
                }
            }

            if (UserController.UPLOAD_AVATAR_TASK.equals(task)) {
                if (resp.isSuccess()) {
                    // The preview is decoded from the local tempFile, not downloaded. The reply
                    // message carries the new photo URL; when it is empty, no record update,
                    // notification or success toast follows.
                    Bitmap bitmap = decodeUri(Uri.fromFile(tempFile));
                    avatarView.setImageBitmap(bitmap);
                    if (!TextUtils.isEmpty(resp.getRespMsg())) {
                        UserEntity user = UserDao.getInstance().queryUser();
                        user.photoUrl = resp.getRespMsg();
                        UserDao.getInstance().updateUser(user);
                        // 发送用户信息已变更的通知
                        EventDispatcher.getInstance().dispatchType(NotificationType.USER_INFO_CHANGED);
                        DialogUtils.showToastAsync(this, TmApp.getInstance().getResources()
                                .getString(R.string.text_updateuser_upload_suc), 0);
                    }
                } else {
                    DialogUtils.showToastAsync(this, TmApp.getInstance().getResources()
                            .getString(R.string.text_updateuser_upload_fail), 0);
                }
            }
        }
    }

    private void showUserData(UserData data) {
        // An empty name leaves the field as it is. Sex is matched case-insensitively, so "M"
        // selects position 1, and an unknown value leaves the spinner unchanged.
        if (!TextUtils.isEmpty(data.name)) {
            nameView.setText(data.name);
        }
        if ("u".equalsIgnoreCase(String.valueOf(data.sex))) {
            sexSpinner.setSelection(0);
        } else if ("m".equalsIgnoreCase(String.valueOf(data.sex))) {
            sexSpinner.setSelection(1);
        } else if ("f".equalsIgnoreCase(String.valueOf(data.sex))) {
            sexSpinner.setSelection(2);
        }
        if (!TextUtils.isEmpty(data.thumbSrc)) {
            // The stored thumb path is expanded by ImageUrlHelper, and default_user is shown while
            // loading or on failure.
            ImageLoaderHelper.getInstance().display(avatarView, ImageUrlHelper.buildImageUrl(data.thumbSrc),
                    R.drawable.default_user);
        } else {
            avatarView.setImageResource(R.drawable.default_user);
        }
    }

    @Override
    public void onBackPressed() {
        // dialogMode decides what back does: 1 closes the avatar sheet, 2 closes the exit sheet
        // and 0 runs the exit check. Any other value does nothing.
        switch (dialogMode) {
        // 取消头像对话框
        case 1:
            if (avatarDialog != null) {
                avatarDialog.dismiss(super.getFragmentManager());
            }
            break;
        // 取消退出保存对话框
        case 2:
            if (sexDialog != null) {
                sexDialog.dismiss(super.getFragmentManager());
            }
            break;
        // 退出更新界面
        case 0:
            // With no profile loaded there is nothing to compare, so the screen simply closes.
            if (userData == null) {
                finish();
            } else {
                String name = nameView.getText().toString().trim().replaceAll(" ", "");
                String sex = getSelectedSex();
                // 如果数据发生变化，并且还没有保存，则显示对话框提示用户
                if (isUserInfoChanged(name, sex) && !saved) {
                    // The ActionSheet style theme is applied just before the exit sheet is built.
                    setTheme(R.style.ActionSheetStyleIOS7);
                    showExitDialog();
                } else {
                    finish();
                }
            }
            break;
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) { // 读取保存的临时图片文件
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            AppLogger.debug("onRestoreInstanceState--user");
            // Only tempFile is read here; cropUri is restored in onCreate.
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putSerializable("tempFile", tempFile); // 将file保存
        }
        if (cropUri != null) {
            outState.putParcelable("cropUri", cropUri);
        }
    }

    /**
     * 更新用户头像事件
     */
    @Override
    public void onNotification(EventDispatcher.Event event) {
        if (event.type == NotificationType.AVATAR_SELECTED) {
            // If no avatar-sheet button has set tempFile, the notification is ignored. The upload
            // reply comes back as UPLOAD_AVATAR_TASK.
            if (tempFile != null) {
                progressDialog.show();
                userController.uploadAvatar(tempFile.getAbsolutePath(), this);
            }
        }
    }

    /**
     * 头像对话框回调
     */
    private class AvatarDialogListener implements ActionSheet.ActionSheetListener {

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            // Resetting to 0 makes the next back press run the main-form exit check.
            dialogMode = 0;
        }

        @Override
        public void onButtonClick(ActionSheet actionSheet, int index) {
            dialogMode = 0;
            // tempFile is created on the first button press for either option and then reused.
            // This is the file that onNotification uploads.
            if (tempFile == null) {
                // 设置临时缓存文件为avatar.jpg
                tempFile = new File(Environment.getExternalStorageDirectory(), "/avatar.jpg");
            }
            switch (index) {
            // 从相册选择
            case 0:
                // The album opens only when external storage is mounted; otherwise pressing the
                // button does nothing.
                if (isSdCardMounted()) {
                    Intent intent = new Intent(UpdateUserInfoV2Activity.this, ShowAlbumActivity.class);
                    startActivity(intent);
                }
                break;
            // 拍照
            case 1:
                // The camera writes to crop_cache_file.jpg under request code 17, and
                // onActivityResult crops that into avatar.jpg.
                cropUri = Uri.fromFile(Environment.getExternalStorageDirectory()).buildUpon()
                        .appendPath("crop_cache_file.jpg").build();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        cropUri);
                startActivityForResult(intent, 17);
                break;
            }
        }

    }

    /**
     * 退出保存对话框回调
     */
    private class SexDialogListener implements ActionSheet.ActionSheetListener {

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            dialogMode = 0;
        }

        @Override
        public void onButtonClick(ActionSheet actionSheet, int index) {
            switch (index) {
            // 保存并退出
            case 0:
                // A name that is empty after removing spaces blocks saving and shows a toast. On
                // success, onControllerResult finishes the screen.
                if (TextUtils.isEmpty(nameView.getText().toString().trim().replaceAll(" ", ""))) {
                    DialogUtils.showToastAsync(UpdateUserInfoV2Activity.this, TmApp.getInstance().getResources()
                            .getString(R.string.text_updateuser_nicknamee_notnull), 0);
                } else {
                    saveUserInfo();
                }
                break;
            // 不保存退出
            case 1:
                finish();
                break;
            // 取消
            default:
                break;
            }
            // Reset after any button, including cancel, so back returns to the main-form logic.
            dialogMode = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // The sheets are dismissed and userData cleared only when the activity is destroyed
        // without finishing.
        if (!this.isFinishing()) {
            if (sexDialog != null) {
                sexDialog.dismiss(super.getFragmentManager());
            }
            if (avatarDialog != null) {
                avatarDialog.dismiss(super.getFragmentManager());
            }
            userData = null;
        }
        super.onDestroy();
    }
}
