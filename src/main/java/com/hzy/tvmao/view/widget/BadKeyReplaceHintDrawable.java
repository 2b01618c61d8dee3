/*
 * Draws a square icon centered in a fixed width-by-height area and then paints a wrapped drawable
 * over it. The size and wrapped drawable are captured once, at construction, while draw() reloads
 * the icon from app resources on every call.
 */
package com.hzy.tvmao.view.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.atiy.R;

public class BadKeyReplaceHintDrawable extends Drawable {
    Drawable drawable;
    int w, h;

    public BadKeyReplaceHintDrawable(View v) {
        // Takes the view's background and size as they are at call time; before layout both sizes
        // are 0, so the icon gets empty bounds.
        this(v.getBackground(), v.getWidth(), v.getHeight());
    }

    public BadKeyReplaceHintDrawable(Drawable bg, int w, int h) {
        this.drawable = bg;
        this.w = w;
        this.h = h;
    }

    @Override
    public void draw(Canvas canvas) {
        AppLogger.debug("w:" + w + ",h:" + h);

        // The icon's side is the smaller dimension, centered: for w=200, h=100, min=100, l=50,
        // t=0, giving bounds (50,0,150,100).
        int min = Math.min(w, h);
        int l = (w / 2) - (min / 2);
        int t = (h / 2) - (min / 2);
        Drawable drawable = TmApp.getInstance().getResources().getDrawable(R.drawable.remote_badkey_key_png);

        drawable.setBounds(l, t, l + min, t + min);
        drawable.draw(canvas);

        // Drawn after the icon, so it paints on top of it, using whatever bounds it already
        // carries, since none are set here.
        if (null != this.drawable) {
            this.drawable.draw(canvas);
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
        return PixelFormat.UNKNOWN;
    }
}
