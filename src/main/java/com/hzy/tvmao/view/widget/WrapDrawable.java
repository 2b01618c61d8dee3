/*
 * Draws a wrapped drawable at its intrinsic size, centred on the canvas instead of stretched to
 * bounds. For example, a 100x60 canvas and a 40x20 drawable give l = 30 and t = 20. Bounds are
 * reset to the intrinsic size afterwards. Alpha and colour filter are ignored.
 */
package com.hzy.tvmao.view.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import com.hzy.tvmao.utils.AppLogger;

public class WrapDrawable extends Drawable {
    Drawable drawable;

    public WrapDrawable(Drawable drawable) {
        super();
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            int w1 = drawable.getIntrinsicWidth();
            int h1 = drawable.getIntrinsicHeight();
            AppLogger.debug("w1:" + drawable.getIntrinsicWidth() + ",h1:" + drawable.getIntrinsicHeight());
            AppLogger.debug("w:" + canvas.getWidth() + ",h:" + canvas.getHeight());

            // Centres against the canvas size, not this drawable's own bounds.
            int l = canvas.getWidth() / 2 - w1 / 2;
            int t = canvas.getHeight() / 2 - h1 / 2;

            AppLogger.debug("l:" + l + ",t:" + t);
            drawable.setBounds(l, t, l + w1, t + h1);
            drawable.draw(canvas);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

}
