/*
 * A vertical A to Z index bar that highlights the letter under the finger and reports each new
 * letter to a listener and to an optional hint TextView. The height is split into equal rows, one
 * per letter. onDraw paints each letter centred in its row, and dispatchTouchEvent maps the touch
 * y to a row, updating selectedIndex and redrawing.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 检索搜索
 */
public class SideBar extends View {
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter is selected; the value is reset to -1 when the finger lifts.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context) {
        super(context);
    }


    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * 为SideBar设置显示字母的TextView
     *
     * @param view
     */
    public void setTextView(TextView view) {
        this.hintView = view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight(); // 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: a height of 520 gives 20 pixels per letter, and any remainder is left
        // blank at the bottom.
        int singleHeight = height / LETTERS.length; // 获取每一个字母的高度
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.parseColor("#8c8c8c"));

            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(UiUtils.dpToPx(13.0F));
            // The selected letter is drawn orange and bold instead of grey.
            if (i == selectedIndex) {
                paint.setColor(Color.rgb(255, 127, 0));
                paint.setFakeBoldText(true);
            }
            // 宽度减去文本宽度，再除以2 ,得到的是字段中间位的x坐标
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of row i, so with 20-pixel rows the letter C (i = 2)
            // is drawn at y = 60.
            float yPos = singleHeight * i + singleHeight;

            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Resetting clears the selected colour and fake bold so they do not carry over, which
            // is why every paint property is set again for each letter.
            paint.reset();// 重置画笔
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Example: y = 130 on a 520-pixel bar gives 130 / 520 * 26 = 6.5, truncated to 6, the
        // letter G. The cast truncates toward zero, so a y slightly above the top still maps to 0,
        // while a y at or past the bottom gives 26 or more and is ignored below.
        final int touchedIndex = (int) (y / getHeight() * LETTERS.length);// 点击y坐标所占总高度的比例* LETTERS数组的长度就等于点击的字母序号.

        switch (action) {
            case MotionEvent.ACTION_UP:
                this.selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Any action other than up, including down, move and cancel, selects a letter; the
                // listener and the hint are updated only when the row changes.
                if (oldSelectedIndex != touchedIndex) {
                    if (touchedIndex >= 0 && touchedIndex < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[touchedIndex]);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[touchedIndex]);
                            hintView.setVisibility(View.VISIBLE);
                        }

                        this.selectedIndex = touchedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event makes this view receive the rest of each gesture, including the
        // final up that clears the selection.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

}
