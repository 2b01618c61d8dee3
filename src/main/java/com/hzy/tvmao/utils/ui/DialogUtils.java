/*
 * Builds and shows the app's dialogs and toasts. Most dialogs go through DialogBuilder: its
 * createDialog inflates a common layout, hides an empty title, message or button, wires the click
 * and cancel listener classes to the builder's listeners, sizes the window to 90% of the screen
 * width and shows it. Toasts are posted to TaskExecutor as ShowToastTask, which shares
 * currentToast with this class so that a new toast cancels the previous one. Progress dialogs are
 * created hidden and then toggled with the show and dismiss helpers.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

/**
 * 弹单工具类
 *
 */
public class DialogUtils {

	private static boolean enabled = true;

	/**
	 * Toast last shown by ShowToastTask; the next task cancels it before showing its own, so only
	 * the latest queued toast stays on screen.
	 */
	static Toast currentToast;
	/**
	 * One shared listener for all progress dialogs; it dismisses a dialog on a back key press.
	 */
	private static DialogInterface.OnKeyListener keyListener = new DismissOnBackKeyListener();

	/**
	 * 创建进度弹出对话框
	 *
	 * @param ctx 上下文
	 * @return 进度对话框
	 */
	public static ProgressDialog createProgressDialog(Context ctx) {
		ProgressDialog progressDialog = new ProgressDialog(ctx, R.style.new_circle_progress);
		// A transparent window background lets the custom progress layout draw without the default
		// dialog frame.
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The dialog is shown, given its layout and settings, then dismissed, so it is returned
		// hidden and callers show it with showProgressDialog.
		progressDialog.show();
		progressDialog.setContentView(R.layout.progress_dialog_show);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(keyListener);

		progressDialog.dismiss();
		return progressDialog;
	}

	/**
	 * 显示进度弹出框
	 *
	 * @param dialog 进度框
	 */
	public static void showProgressDialog(ProgressDialog dialog) {
		// A null or already showing dialog is ignored, so repeated calls do not show it twice.
		if (null != dialog && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * 隐藏进度弹出框
	 *
	 * @param dialog 进度框
	 */
	public static void dismissProgressDialog(ProgressDialog dialog) {
		// A null or hidden dialog is ignored, so this can be called whether or not the dialog was
		// shown.
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 显示确定提示框
	 *
	 * @param ctx 上下文
	 * @param title 标题
	 * @param message 提示信息
	 * @param listener 事件
	 * @return 返回对话框对象
	 */
	public static Dialog showConfirmDialog(Context ctx, CharSequence title,
			CharSequence message, View.OnClickListener listener) {
		// The empty middle text makes createDialog leave the middle button hidden; the null cancel
		// listener means the cancel button only dismisses.
		return showDialogWithButtons(ctx, title, message,
				TmApp.getInstance().getResources().getString(R.string.is_positive), "",
				TmApp.getInstance().getResources().getString(R.string.is_negative), listener,
				null, null); // 取消按钮，为空响应事件，只关闭当前弹出框
	}

	/**
	 * 显示确定，取消提示框
	 *
	 * @param ctx 上下文
	 * @param title 标题
	 * @param message 提示信息
	 * @param listenerOk 确定事件
	 * @param listenerCancel 取消事件
	 * @return 返回对话框对象
	 */
	public static Dialog showTwoButtonDialog(Context ctx, CharSequence title,
			CharSequence message, View.OnClickListener listenerOk,
			View.OnClickListener listenerCancel) {
		// Same as showConfirmDialog but with a listener for the cancel button; both listeners run
		// after the dialog is dismissed.
		return showDialogWithButtons(ctx, title, message,
				TmApp.getInstance().getResources().getString(R.string.is_positive), "",
				TmApp.getInstance().getResources().getString(R.string.is_negative),
				listenerOk, null, listenerCancel);
	}

	/**
	 * 显示自定义提示框
	 *
	 * @param ctx 上下文
	 * @param title 标题
	 * @param message 提示信息
	 * @param okText 确定按钮显示内容
	 * @param cancelText 取消按钮显示内容
	 * @param listenerOk 确定事件
	 * @param listenerCancel 取消事件
	 */
	public static void showCustomDialog(Context ctx, CharSequence title,
			CharSequence message, String okText, String cancelText,
			View.OnClickListener listenerOk, View.OnClickListener listenerCancel) {
		// A null midText is treated like an empty one by TextUtils.isEmpty, so no middle button
		// appears.
		showDialogWithButtons(ctx, title, message, okText, null, cancelText,
				listenerOk, null, listenerCancel);
	}

	/**
	 * 显示最多三个按钮的提示框
	 *
	 * @param ctx 上下文
	 * @param title 标题
	 * @param message 提示信息
	 * @param okText 确定按钮显示
	 * @param midText 中间按钮显示
	 * @param cancelText 取消按钮显示
	 * @param listenerOk 确定事件
	 * @param listenerMid 中间按钮事件
	 * @param listenerCancel 取消事件
	 * @return 返回对话框对象
	 */

	public static Dialog showDialogWithButtons(Context ctx,
			CharSequence title, CharSequence message, String okText, String midText,
			String cancelText, View.OnClickListener listenerOk, View.OnClickListener listenerMid,
			View.OnClickListener listenerCancel) {
		// createDialog also shows the dialog, so the returned dialog is already visible.
		return new DialogBuilder(ctx)
				.setTitle(title)
				.setMessage(message)
				.setPositiveText(okText)
				.setNeutralText(midText)
				.setNegativeText(cancelText)
				.setNegativeListener(listenerCancel)
				.setNeutralListener(listenerMid)
				.setPositiveListener(listenerOk)
				.createDialog();
	}

	/**
	 * Collects texts, listeners and message gravity, then builds a dialog from
	 * dialog_view_common_base. Positive and negative texts default to the is_positive and
	 * is_negative strings, so both buttons appear unless set to null or empty. The click and
	 * cancel listener classes read positiveListener and negativeListener when the event happens,
	 * so they must stay visible in the package.
	 */
	public static class DialogBuilder {

		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveText = TmApp.getInstance().getString(R.string.is_positive);
		private CharSequence neutralText;
		private CharSequence negativeText = TmApp.getInstance().getString(R.string.is_negative);
		/**
		 * -1 keeps the message gravity from the layout; createDialog applies any other value.
		 */
		private int gravity = -1;
		View.OnClickListener positiveListener;
		private View.OnClickListener neutralListener;
		View.OnClickListener negativeListener;
		private Context context;

		public DialogBuilder(Context context) {
			this.context = context;
		}

		public DialogBuilder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public DialogBuilder setTitleRes(int resId) {
			this.title = context.getResources().getString(resId);
			return this;
		}

		public DialogBuilder setMessageGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public DialogBuilder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public DialogBuilder setMessageRes(int resId) {
			this.message = context.getResources().getString(resId);
			return this;
		}

		public DialogBuilder setPositiveText(CharSequence text) {
			this.positiveText = text;
			return this;
		}

		public DialogBuilder setPositiveTextRes(int resId) {
			this.positiveText = context.getResources().getString(resId);
			return this;
		}

		public DialogBuilder setNeutralText(CharSequence text) {
			this.neutralText = text;
			return this;
		}

		public DialogBuilder setNegativeText(CharSequence text) {
			this.negativeText = text;
			return this;
		}

		public DialogBuilder setNegativeTextRes(int resId) {
			this.negativeText = context.getResources().getString(resId);
			return this;
		}

		public DialogBuilder setPositiveListener(View.OnClickListener listener) {
			this.positiveListener = listener;
			return this;
		}

		public DialogBuilder setNeutralListener(View.OnClickListener listener) {
			this.neutralListener = listener;
			return this;
		}

		public DialogBuilder setNegativeListener(View.OnClickListener listener) {
			this.negativeListener = listener;
			return this;
		}

		public Dialog showDialog() {
			// createDialog has already shown the dialog before this line.
			Dialog dialog = createDialog();
			dialog.show();
			return dialog;
		}

		public Dialog createDialog() {
			final Dialog dialog = new Dialog(context, R.style.dialog_common_transparent);

			View view = UiUtils.inflateLayoutFromContext(
					R.layout.dialog_view_common_base, context);

			TextView titleTV = (TextView) view.findViewById(R.id.dialog_view_common_title);
			TextView messageTV = (TextView) view
					.findViewById(R.id.dialog_view_common_context);
			Button positive = (Button) view.findViewById(R.id.dialog_view_common_ok);
			Button neutralView = (Button) view.findViewById(R.id.dialog_view_common_mid);
			Button negative = (Button) view.findViewById(R.id.dialog_view_common_cancel);

			// A null or empty title or message hides its view instead of leaving blank space.
			if (TextUtils.isEmpty(title)) {
				titleTV.setVisibility(View.GONE);
			} else {
				titleTV.setText(title);
			}

			if (TextUtils.isEmpty(message)) {
				messageTV.setVisibility(View.GONE);
			} else {
				messageTV.setText(message);
			}

			if (-1 != gravity) {
				messageTV.setGravity(gravity);
			}

			// The middle button keeps the layout's visibility unless neutral text is given; its
			// listener is set directly, so clicking it does not dismiss the dialog.
			if (!TextUtils.isEmpty(neutralText)) {
				neutralView.setVisibility(View.VISIBLE);
				neutralView.setText(neutralText);
				neutralView.setOnClickListener(neutralListener);
			}

			if (!TextUtils.isEmpty(positiveText)) {
				positive.setText(positiveText);
			} else {
				positive.setVisibility(View.GONE);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positive.getLayoutParams();
				layoutParams.leftMargin = UiUtils.dpToPx(10);
				negative.setLayoutParams(layoutParams);
			}

			if (!TextUtils.isEmpty(negativeText)) {
				negative.setText(negativeText);
			} else {
				// With no negative text, the positive button's own params get a 10 dp right
				// margin.
				negative.setVisibility(View.GONE);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positive.getLayoutParams();
				layoutParams.rightMargin = UiUtils.dpToPx(10);
				positive.setLayoutParams(layoutParams);
			}

			// Positive and negative clicks dismiss the dialog before calling the builder's
			// listeners; a cancel calls the negative listener with the negative button.
			positive.setOnClickListener(new PositiveClickListener(this, dialog));
			negative.setOnClickListener(new NegativeClickListener(this, dialog));
			dialog.setOnCancelListener(new CancelListener(this, negative));
			dialog.setContentView(view);

			WindowManager systemService = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = systemService.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// Width is 90% of the default display width, truncated; e.g. 1080 px gives 972 px.
			lp.width = (int) (display.getWidth() * 0.9); // 设置宽度
			dialog.getWindow().setAttributes(lp);
			// The dialog is shown here, so every createDialog caller receives a visible dialog.
			dialog.show();

			return dialog;
		}
	}

	/**
	 * 短时间显示Toast
	 *
	 * @param text 提示文字
	 */
	public static void showShortToast(String text) {
		// Every toast helper goes through showToastAsync with the application context.
		showToastAsync(TmApp.getInstance(), text, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示提示框
	 *
	 * @param text 提示文字
	 * @param duration 提示长短，和toast的常量一致
	 */
	public static void showToast(String text, int duration) {
		showToastAsync(TmApp.getInstance(), text, duration);
	}

	/**
	 * 使用资源id来显示toast
	 *
	 * @param res 提示文字xml引用
	 */
	public static void showToastRes(int res) {
		// Toasts from a string resource use the long duration, unlike showShortToast.
		showToastAsync(TmApp.getInstance(), TmApp.getInstance().getString(res),
				Toast.LENGTH_LONG);
	}

	/**
	 * 显示toast, 用Executor来处理
	 *
	 * @param context 环境
	 * @param text 提示文字
	 * @param duration 提示长短
	 */
	public static void showToastAsync(Context context, String text, int duration) {
		// Building and showing are left to ShowToastTask, posted through TaskExecutor, which also
		// cancels the previous toast.
		TaskExecutor.post(new ShowToastTask(context, text, duration));
	}

	/**
	 * 创建Toast
	 *
	 * @param context 环境
	 * @param text 提示文字
	 * @param duration 提示长短
	 * @return 返回Toast
	 */
	static Toast createToast(Context context, String text, int duration) {
		// The layout is inflated from the application context while the Toast itself uses the
		// passed context.
		LayoutInflater inflater = LayoutInflater.from(TmApp.getInstance());
		View view = inflater.inflate(R.layout.dialog_toast_view, null);

		TextView msg = (TextView) view.findViewById(R.id.show_toast_title);
		msg.setText(text);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.setView(view);
		return toast;
	}
	
	/**
	 * 立即显示toast
	 * @param text 提示文字
	 */
	public static void showToastNow(String text){
		
		// Unlike showToastAsync, this builds and shows the toast on the calling thread and neither
		// cancels nor replaces currentToast.
		LayoutInflater inflater = LayoutInflater.from(TmApp.getInstance());
		View view = inflater.inflate(R.layout.dialog_toast_view, null);
		
		TextView textView = (TextView) view.findViewById(R.id.show_toast_title);
		textView.setText(text);
		
		Toast toast = new Toast(TmApp.getInstance());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 显示客户服务邮箱，并可一键复制到剪切版
	 */
	public static void showCustomerServiceDialog(Context context) {
		// The message is the address, and the positive button copies it.
		new DialogBuilder(context).setTitleRes(R.string.customer_service_email)
				.setMessageRes(R.string.customer_service_emailadd)
				.setNegativeTextRes(R.string.dialog_cancel)
				.setPositiveTextRes(R.string.copy).setMessageGravity(Gravity.CENTER)
				.setPositiveListener(new CopyEmailListener())
				.showDialog();
	}

	/**
	 * 显示测试指导dialog
	 *
	 * @param context 环境
	 * @param cancelable 是否可以取消
	 * @param tipType 测试指导类型：1：机顶盒测试引导，2：电视测试引导，5：空调测试引导
	 * @return 返回dialog
	 */
	public static Dialog showTestGuideDialog(Context context, boolean cancelable, int tipType) {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		// Only the back key can close the dialog, and only when cancelable is true; outside
		// touches never do.
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);

		View view = UiUtils.inflateLayoutFromContext(
				R.layout.dialog_test_guide, context);
		Button sureBtn = (Button) view.findViewById(R.id.confirm_btn);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		// TestGuideListener reports the action for tipType and cancels the dialog.
		sureBtn.setOnClickListener(new TestGuideListener(tipType, dialog)); // 知道了
		dialog.show();

		return dialog;
	}

}
