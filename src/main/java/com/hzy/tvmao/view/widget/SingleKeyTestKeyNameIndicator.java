/*
 * A popup that shows white, centred 14 sp text below an anchor view. The popup and its text view
 * are built once in the constructor and reused. setText can change the text before or while the
 * popup is shown, and dismiss and isShow pass straight to the popup.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SingleKeyTestKeyNameIndicator {
    PopupWindow popupWindow;
    TextView textView;

    public SingleKeyTestKeyNameIndicator(Context context) {
        this.popupWindow = new PopupWindow(context);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Wrap-content sizing makes the popup fit the text it holds.
        this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.textView = new TextView(context);
        this.textView.setGravity(Gravity.CENTER);
        this.textView.setTextColor(Color.WHITE);
        this.textView.setTextSize(14.0f);
        this.textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.popupWindow.setContentView(this.textView);
    }

    public void show(View view) {
        // Places the popup below the anchor, aligned to its left edge.
        this.popupWindow.showAsDropDown(view);
    }

    public void setText(String text) {
        this.textView.setText(text);
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    public boolean isShow() {
        return this.popupWindow.isShowing();
    }
}
