/*
 * Builder collects the button titles, the cancel title, the outside-touch flag and the listener.
 * show puts the first three into the fragment's arguments bundle, sets the listener directly on
 * the new instance and shows it under the tag "actionSheet". onCreateDialog rebuilds the buttons
 * from those arguments and gives each one a ButtonClick that carries its index. Because the
 * cancelled flag is cleared only by a chosen button, onDismiss passes isCancel false only after a
 * choice.
 */
package com.hzy.tvmao.view.lib;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons that rises from the bottom of the screen, with a cancel button under them.
 * A tap on a button reports its index (0 for the first) to the listener and closes the sheet; the
 * listener is told of every close, with isCancel true when no button was chosen.
 */
public class ActionSheet extends DialogFragment {

    /**
     * Told which button was chosen and when the sheet closes. A screen overrides onButtonClick or
     * its older name onOtherButtonClick; the sheet calls onButtonClick.
     */
    public interface ActionSheetListener {
        /**
         * Called from the fragment's own onDismiss, so it runs once for each close: a chosen
         * button, the cancel button, an outside touch or the back key.
         */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        /**
         * By default a click is passed on to onOtherButtonClick, so a listener that overrides only
         * the older name still hears every click. Overriding this method replaces that route.
         */
        default void onButtonClick(ActionSheet actionSheet, int index) {
            onOtherButtonClick(actionSheet, index);
        }

        /**
         * Empty by default, so a listener may implement only onDismiss and ignore the clicks.
         */
        default void onOtherButtonClick(ActionSheet actionSheet, int index) {
        }
    }

    /**
     * The argument keys are shared by Builder.show, which writes them, and onCreateDialog, which
     * reads them.
     */
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_TITLES = "titles";
    private static final String ARG_CANCELABLE_OUTSIDE = "cancelable_outside";
    private static final String TAG = "actionSheet";

    private ActionSheetListener listener;
    /**
     * Starts true and is set false only in ButtonClick for an index of 0 or more. Any other close
     * therefore counts as a cancel.
     */
    private boolean cancelled = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public static Builder create(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * DialogFragment needs a public no-argument constructor so the framework can recreate it; the
     * settings travel in the arguments, not in the constructor.
     */
    public ActionSheet() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // 8 dp turned into pixels, for example 16 px at density 2.0. The same value pads the panel
        // and spaces the cancel button.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        // With no titles set, the array is null and no buttons are added, so the sheet may hold
        // only the cancel button.
        String[] titles = args.getStringArray(ARG_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                panel.addView(makeButton(context, titles[i], new ButtonClick(i)));
            }
        }
        String cancelTitle = args.getString(ARG_CANCEL_TITLE);
        // With no cancel title there is no cancel button; the sheet can then close only by a
        // choice, an outside touch when allowed, or the back key.
        if (cancelTitle != null) {
            Button cancel = makeButton(context, cancelTitle, new ButtonClick(-1));
            // The cast holds because makeButton always sets LinearLayout.LayoutParams. The top
            // margin is set before addView so it is in place at layout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cancel.getLayoutParams();
            lp.topMargin = pad;
            panel.addView(cancel);
        }
        dialog.setContentView(panel);

        Window window = dialog.getWindow();
        // Bottom gravity, full width and a transparent window background make the panel sit at the
        // foot of the screen without the default dialog frame.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Defaults to true if the key is missing, which matches the Builder's default; show always
        // writes this key.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_OUTSIDE, true));
        return dialog;
    }

    private Button makeButton(Context context, String text, View.OnClickListener click) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(click);
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no listener set, the close goes unreported.
        if (listener != null) {
            listener.onDismiss(this, cancelled);
        }
    }

    /**
     * Closes the sheet if it is showing.
     */
    public void dismiss(FragmentManager fragmentManager) {
        // Does nothing when the fragment is not added, for example after it has already closed.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    private class ButtonClick implements View.OnClickListener {
        final int index;

        ButtonClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // index -1 is the cancel button.
            if (index >= 0) {
                // Cleared before the listener call and before the dismiss, so the onDismiss that
                // follows reports isCancel false.
                cancelled = false;
                if (listener != null) {
                    listener.onButtonClick(ActionSheet.this, index);
                }
            }
            // Runs for the cancel button too. Allowing state loss keeps it from throwing
            // IllegalStateException when the click comes after the activity saved its state.
            dismissAllowingStateLoss();
        }
    }

    /** Sets up a sheet and shows it. */
    public static class Builder {
        private final FragmentManager fragmentManager;
        private String cancelTitle;
        private String[] titles;
        /**
         * Matches the default that onCreateDialog uses, so an unset flag lets an outside touch
         * close the sheet.
         */
        private boolean cancelableOutside = true;
        private ActionSheetListener listener;

        Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            this.titles = titles;
            return this;
        }

        /**
         * Alias of setOtherButtonTitles; the titles become buttons 0, 1 and so on, in the order
         * given.
         */
        public Builder setButtons(String... titles) {
            return setOtherButtonTitles(titles);
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOutside = cancelable;
            return this;
        }

        /**
         * Only sets closing on an outside touch; DialogFragment's own cancelable setting and the
         * back key are left alone.
         */
        public Builder setCancelable(boolean cancelable) {
            return setCancelableOnTouchOutside(cancelable);
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Alias of setListener.
         */
        public Builder setActionSheetListener(ActionSheetListener listener) {
            return setListener(listener);
        }

        /** Shows the sheet and returns it. */
        public ActionSheet show() {
            // Null titles or a null cancel title are stored as they are; onCreateDialog skips
            // them.
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, cancelTitle);
            args.putStringArray(ARG_TITLES, titles);
            args.putBoolean(ARG_CANCELABLE_OUTSIDE, cancelableOutside);
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            // The listener is set on the instance, not put in the bundle, because a listener
            // cannot go in a Bundle.
            sheet.listener = listener;
            sheet.show(fragmentManager, TAG);
            return sheet;
        }

        /** Same as show(). */
        public ActionSheet build() {
            return show();
        }
    }
}
