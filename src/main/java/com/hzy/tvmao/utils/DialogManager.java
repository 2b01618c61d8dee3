/*
 * Builds the app's register, new-channel and add-number dialogs, and wires each one to small
 * listener classes that hold a reference back to the manager. getInstance returns a fresh object
 * each time, so the dialog and currentUser fields belong to one chain of calls. showRegisterDialog
 * and showAddNumberDialog store their AlertDialog in dialog, which RegisterSureClickListener and
 * AddNumberClickListener dismiss. showRegisterIfNeeded stores the user that RegisterResultCallback
 * later updates. Preferences keyed by device type count new-channel dialogs and remember the last
 * channel number added.
 */
package com.hzy.tvmao.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.CommentController;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.dao.UserDao;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.seldeno.atiy.R;

public class DialogManager {

    public static int STATE_ON = 1;
    public static int STATE_OFF = 0;
    /**
     * Set by showRegisterDialog and showAddNumberDialog; showNewChannelDialog uses its own local
     * Dialog and leaves this field alone.
     */
    public AlertDialog dialog;
    /**
     * Where the registration success path saves the new nickname locally.
     */
    UserDao userRepository = UserDao.getInstance();
    /**
     * Must be set before a successful registration result arrives, because RegisterResultCallback
     * writes the new name into it.
     */
    UserEntity currentUser;

    public static DialogManager getInstance() {
        // Not a singleton: each call returns a new manager with its own dialog and user fields.
        return new DialogManager();
    }

    public boolean showRegisterIfNeeded(Context context, String message) {
        boolean showedDialog = false;

        currentUser = UserController.getCurrentUser();
        // The dialog is shown only when the user name is non-empty and contains a fixed resource
        // string. Otherwise nothing changes and false is returned.
        if (!TextUtils.isEmpty(currentUser.userName)&&currentUser.userName.contains(TmApp.getContext().getResources().getString(R.string.tetxt_showdialog_kkuser))) {
            // 弹出提示框
            showRegisterDialog(context, currentUser, message);

            // Marks the prompt as shown; RegisterSureClickListener sets the same key back to false
            // once the user confirms.
            PrefStore.getInstance().putBoolean(PrefKeys.firstShowName, true);
            AppLogger.debug("对话框执行");
            showedDialog = true;
        }

        return showedDialog;
    }

    public void showRegisterDialog(Context context, UserEntity userEntity, String message) {
        dialog = new AlertDialog.Builder(context).create();
        View rootView = View.inflate(context, R.layout.cn_register_first, null);
        TextView title = (TextView) rootView.findViewById(R.id.dialog_title);
        title.setText(message);

        EditText nickName = (EditText) rootView.findViewById(R.id.nickname);
        Button ok = (Button) rootView.findViewById(R.id.register_sure);

        if (userEntity != null && !TextUtils.isEmpty(userEntity.userName)) {
            nickName.setHint(userEntity.userName);
        }

        // Stays disabled until ButtonToggleWatcher sees non-blank text. The current name is only a
        // hint, so the field starts empty.
        ok.setEnabled(false);
        nickName.addTextChangedListener(new ButtonToggleWatcher(this, ok, nickName));
        ok.setOnClickListener(new RegisterSureClickListener(this, nickName));

        dialog.setView(rootView);
        dialog.show();
    }

    public void registerUser(String nickname) {
        // The result reaches RegisterResultCallback, which keeps the nickname so it can save it
        // locally on success.
        new CommentController().changeNickName(nickname, new RegisterResultCallback(this, nickname));
    }

    public void showNewChannelDialog(Context context, final LineupChannel channelInfo) {
        // A local Dialog, not the dialog field; DialogCreateClickListener receives it directly.
        final Dialog dialog = new Dialog(context, R.style.common_trans_dialog);
        View view = UiUtils.inflateLayoutFromContext(R.layout.dialog_showeditchannel, context);

        TextView showNewText = (TextView) view.findViewById(R.id.new_channel_info);
        showNewText.setGravity(Gravity.CENTER_VERTICAL);
        TextView showWatch = (TextView) view.findViewById(R.id.new_channel_show_w);
        EditText channelNameET = (EditText) view.findViewById(R.id.new_channel_edit);
        ImageView confirmIV = (ImageView) view.findViewById(R.id.new_channel_watch);
        //批量添加按钮
        LinearLayout addNumber = (LinearLayout) view.findViewById(R.id.create_new_channel_bottom);
        Button addChannel = (Button) view.findViewById(R.id.create_new_channel);
        showNewText.setText(TmApp.getContext().getResources().getString(R.string.text_showdialog_bzd) + channelInfo.channelName + TmApp.getContext().getResources().getString(R.string.text_showdialog_gzwm));
        confirmIV.setEnabled(false);
        showWatch.setVisibility(View.GONE);

        int times = PrefStore.getInstance().getInt(PrefKeys.createChannelDialogKey + IrDeviceManager.getInstance().getCurrentDevice().getType(), 0);
        // Counts showings per device type. The first two showings raise the stored count from 0 to
        // 1 and from 1 to 2. From the third on, the count stays at 2 and the batch-add row is
        // shown.
        if (times > 1) {
            Analytics.reportSimpleEvent(StatKeys.newChannelShowBatchAdd);
            addNumber.setVisibility(View.VISIBLE);
        } else {
            Analytics.reportSimpleEvent(StatKeys.newChannelDialog);
            times++;
            PrefStore.getInstance().putInt(PrefKeys.createChannelDialogKey + IrDeviceManager.getInstance().getCurrentDevice().getType(), times);
        }

        channelNameET.setOnClickListener(new FocusClickListener(this, channelNameET));
        channelNameET.addTextChangedListener(new ChannelNameWatcher(this, confirmIV, showNewText));
        confirmIV.setOnClickListener(new ChannelTuneInClickListener(this, confirmIV, channelNameET, channelInfo));
        addChannel.setOnClickListener(new DialogCreateClickListener(this, dialog, context));

        dialog.setContentView(view);
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is 90% of the display width, truncated: a 1080-pixel display gives 972.
        params.width = (int)(display.getWidth() * 0.9);// 宽度为屏幕的0.9
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }

    public void showAddNumberDialog(Context context, LineupChannel channelInfo, final OnNumberAddedListener listener) {
        dialog = new AlertDialog.Builder(context).create();
        View rootView = View.inflate(context, R.layout.dialog_addnumber, null);
        // The last saved number for this device type, or 0 when none has been saved.
        int editChannel = PrefStore.getInstance().getInt(PrefKeys.autoAddNumberKey+ IrDeviceManager.getInstance().getCurrentDevice().getType(), 0);

        TextView title = (TextView) rootView.findViewById(R.id.title);
        EditText number = (EditText) rootView.findViewById(R.id.edit_number);
        CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.hd);
        Button ok = (Button) rootView.findViewById(R.id.adddata);

        title.setText(TmApp.getContext().getResources().getString(R.string.content_text_added) + channelInfo.channelName);
        // Suggests the next number: 0 with no history gives "1", a stored 12 gives "13", and a
        // stored -1 falls back to "1".
        if (editChannel != -1) {
            number.setText(String.valueOf(editChannel + 1));
        } else {
            number.setText("1");
        }
        // Puts the cursor after the suggested digits, so typing appends to them.
        number.setSelection(number.getText().length());
        checkBox.setOnCheckedChangeListener(new ChannelCheckedChangeListener(this, channelInfo));
        //保存台号信息
        ok.setOnClickListener(new AddNumberClickListener(this, number, channelInfo, listener, editChannel));

        dialog.setView(rootView);
        dialog.show();
    }

    public interface OnNumberAddedListener {
        void onNumberAdded();
    }
}
