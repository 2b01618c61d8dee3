/*
 * Provides a titleless dialog base that sizes its window to 90% of the screen width whenever a
 * layout resource is set, and lets subclasses add more window attributes through a hook. A typed
 * result of type T goes from onConfirm or onCancel to an optional listener. It also finds the
 * Activity behind a dialog's context. It can show or hide one lazily created progress dialog,
 * which is kept in a field and reused.
 */
package com.hzy.tvmao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.hzy.tvmao.utils.ui.DialogUtils;

public class BaseDialog<T> extends Dialog {

    private ConfirmListener<T> confirmListener;
    private CancelListener<T> cancelListener;

    /**
     * Created on the first showDialog call and reused afterwards, so repeated calls show the same
     * progress dialog instance.
     */
    Dialog loadingDialog;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because window features can only be requested before any
        // content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Width is applied after each layout is set, so only this layout-resource overload resizes
        // the window.
        applyDialogWidth();
    }

    /**
     * 指定This Dialog的宽度
     */
    private void applyDialogWidth() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a 1080-pixel-wide display gives 1080 * 0.9 = 972 pixels; the cast drops any
        // fraction.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
        // The hook runs before setAttributes, so a subclass's changes are applied in the same
        // window update.
        onApplyLayoutParams(lp);
        getWindow().setAttributes(lp);
    }

    /**
     * subclass override this method to apply more layout params
     */
    protected void onApplyLayoutParams(WindowManager.LayoutParams lp) {

    }

    /**
     * 指定这个Dialog的ConfirmListener
     */
    public BaseDialog<T> setConfirmListener(ConfirmListener<T> listener) {
        this.confirmListener = listener;
        return this;
    }

    protected void onConfirm(T result) {
        // With no listener set, the result is dropped silently.
        if (confirmListener != null) {
            confirmListener.onResult(this, result);
        }
    }

    protected void onCancel(T result) {
        if (cancelListener != null) {
            cancelListener.onResult(this, result);
        }
    }

    /**
     * Get the wrapped activity. Null if there is no activity.
     */
    public Activity getActivity() {
        return getActivityFromDialog(this);
    }

    /**
     * Get activity from dialog
     */
    public static Activity getActivityFromDialog(Dialog dialog) {
        return getActivityFromContext(dialog.getContext());
    }

    /**
     * Get the wrapped activity. Null if there is no activity.
     */
    public static Activity getActivityFromContext(Context context) {
        // Checks the context itself, then one level of ContextWrapper base context; a longer
        // wrapper chain, or no activity, returns null.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    activity = (Activity) baseContext;
                }
            }
        }
        return activity;
    }

    protected void showDialog(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createProgressDialog(getContext());
        }
        loadingDialog.setCancelable(cancelable);
        // A non-cancelable progress dialog also has its key listener cleared, so any key listener
        // set on it earlier is removed.
        if (!cancelable) {
            loadingDialog.setOnKeyListener(null);
        }
        loadingDialog.show();
    }

    protected void dismissDialog() {
        // Does nothing when the progress dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public interface ConfirmListener<T> {
        void onResult(Dialog dialog, T result);
    }

    public interface CancelListener<T> {
        void onResult(Dialog dialog, T result);
    }
}
