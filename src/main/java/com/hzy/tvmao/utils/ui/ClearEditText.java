/*
 * An EditText that shows a clear icon in its right drawable slot while it has focus and text, and
 * empties the field when that icon is tapped. Text and focus listeners registered at construction
 * toggle the icon. Showing the icon removes the left drawable, and a tap on it puts a search icon
 * back on the left.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.seldeno.atiy.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right compound drawable, so an icon set in the layout is used in
        // preference to the default.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.search_clear);
        }
        // Bounds are required because setCompoundDrawables draws each drawable at its own bounds
        // rather than at its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Taps count only while a right drawable is shown. Example: width 400, right padding 10
        // and an icon 40 wide give a hit band of 350 < x < 390.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // setText("") fires onTextChanged, which hides the clear icon first; the next
                    // lines then place the search icon in the left slot.
                    this.setText("");
                    Drawable drawable = getResources().getDrawable(R.drawable.search_bar_icon_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    setCompoundDrawables(drawable, getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
                }
            }
        }

        // The event is always passed on, so normal cursor and focus handling still happen after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable r = visible ? clearIcon : null;
        // Showing the icon sets the left slot to null, so the left icon and the clear icon never
        // appear together; hiding keeps whatever is on the left.
        if (visible) {
            setCompoundDrawables(null, getCompoundDrawables()[1], r,
                    getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], r,
                    getCompoundDrawables()[3]);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
