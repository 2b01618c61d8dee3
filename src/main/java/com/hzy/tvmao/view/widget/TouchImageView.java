/*
 * An image view that vibrates on touch-down and can draw a white text label over its image. Labels
 * of up to three characters, or made only of letters, go on one centred line. Other labels are cut
 * to four characters when longer than five, then split into two centred lines.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.hzy.tvmao.utils.VibrateHelper;
import com.hzy.tvmao.utils.ui.UiUtils;

public class TouchImageView extends ImageView {
    private String mText;
    private int mTextSize;

    public TouchImageView(Context context) {
        super(context);
        // The label size is fixed at 13 dp, converted to pixels once.
        this.mTextSize = UiUtils.dpToPx(13.0f);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTextSize = UiUtils.dpToPx(13.0f);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mTextSize = UiUtils.dpToPx(13.0f);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Case 0 is ACTION_DOWN. Only an enabled view vibrates, and the event still goes to
            // the base class for normal click handling.
            case 0:
                if (isEnabled()) {
                    VibrateHelper.getInstance().vibrate((long) VibrateHelper.currentDuration);
                    VibrateHelper.getInstance().setSkipNext(true);
                    break;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public String getText() {
        return this.mText;
    }

    public void setText(String mText) {
        this.mText = mText;
        postInvalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(this.mText)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize((float) this.mTextSize);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float textHeight = (float) (fm.bottom - fm.top);
            // matches needs the whole string to be letters. Empty labels never reach this line.
            if (this.mText.length() <= 3 || this.mText.matches("^[a-zA-Z]*")) {
                Rect textBounds = new Rect();
                paint.getTextBounds(this.mText, 0, this.mText.length(), textBounds);
                // The baseline is the bottom of a one-line box centred vertically, raised by the
                // font's bottom extent. Example: a height of 100 and a text height of 20 put the
                // box bottom at 60, so a bottom extent of 4 gives a baseline of 56.
                canvas.drawText(this.mText, (float) ((getWidth() - textBounds.width()) / 2), (((float) getHeight()) - ((((float) getHeight()) - textHeight) / 2.0f)) - ((float) fm.bottom), paint);
                return;
            }
            String text = this.mText;
            if (text.length() > 5) {
                // Shortens only the drawn copy, so getText still returns the text that was set.
                text = text.substring(0, 4);
            }
            // Labels that reach here have at least four characters, so the first line always gets
            // two and the second two or three. Example: Vol+12 is cut to Vol+ and drawn as Vo
            // above l+.
            String line1 = text.substring(0, 2);
            String line2 = text.substring(2);
            Rect r = new Rect();
            paint.getTextBounds(line1, 0, line1.length(), r);
            int text1width = r.width();
            paint.getTextBounds(line2, 0, line2.length(), r);
            // Bottom of a box two text heights tall, centred vertically. y1, the second line's
            // baseline, is that minus twice the bottom extent. The first line's baseline sits one
            // text size above it.
            float x = ((float) getHeight()) - ((((float) getHeight()) - (2.0f * textHeight)) / 2.0f);
            int text2width = r.width();
            float y1 = x - ((float) (fm.bottom * 2));
            canvas.drawText(line1, (float) ((getWidth() - text1width) / 2), y1 - ((float) this.mTextSize), paint);
            canvas.drawText(line2, (float) ((getWidth() - text2width) / 2), y1, paint);
        }
    }
}
