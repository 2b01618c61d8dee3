/*
 * Marks the view matching a key string with one fixed drawable, with no animation or timeout.
 * setHintFkey stores the key and requests a redraw. Each dispatchDraw then searches the content
 * tree and centres the drawable on the first match. It draws before the children, so they paint
 * over it. The key stays until it is replaced, and a null or empty key draws nothing.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

public class ReplaceBadKeyHintScrollView extends ScrollView {
    Drawable drawable;
    String fkey;
    int height;
    int width;

    public ReplaceBadKeyHintScrollView(Context context) {
        super(context);
        init();
    }

    public ReplaceBadKeyHintScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The drawable and its intrinsic size are loaded once and reused for every draw.
     */
    private void init() {
        this.drawable = getResources().getDrawable(R.drawable.remote_badkey_key_png);
        this.width = this.drawable.getIntrinsicWidth();
        this.height = this.drawable.getIntrinsicHeight();
    }

    protected void dispatchDraw(Canvas canvas) {
        draw(canvas, this);
        super.dispatchDraw(canvas);
    }

    public void setHintFkey(String fkey) {
        this.fkey = fkey;
        // postInvalidate allows this to be called from any thread.
        postInvalidate();
    }

    public String getHintFkey() {
        return this.fkey;
    }

    public void draw(Canvas canvas, ViewGroup me) {
        if (!TextUtils.isEmpty(this.fkey)) {
            draw(canvas, me, this.fkey);
        }
    }

    /**
     * Adds up v's ancestor offsets up to this view to get its position here, then centres the
     * drawable on it. Example: a 100x50 view at 20,30 with a 40x40 drawable gives bounds from
     * 50,35 to 90,75.
     */
    private void drawDrawable(Canvas canvas, View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        int vLeft = v.getLeft();
        int vTop = v.getTop();
        while (parent != null && parent != this) {
            vLeft += parent.getLeft();
            vTop += parent.getTop();
            parent = (ViewGroup) parent.getParent();
        }
        int left = (vLeft + (v.getWidth() / 2)) - (this.width / 2);
        int top = (vTop + (v.getHeight() / 2)) - (this.height / 2);
        AppLogger.debug("w:" + this.width + ",h:" + this.height + ",iv left:" + vLeft + ",iv right:" + vTop);
        this.drawable.setBounds(left, top, left + this.width, top + this.height);
        this.drawable.draw(canvas);
    }

    /**
     * Depth-first search: grid views are searched by adapter item, other groups recursively, then
     * each child's own string tag is compared. The first tag match stops the search at this level.
     */
    private void draw(Canvas canvas, ViewGroup parent, String fKey) {
        int childNum = parent.getChildCount();
        int i = 0;
        while (i < childNum) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (child instanceof GridView) {
                    GridView gv = (GridView) child;
                    Adapter adapter = gv.getAdapter();
                    int c = adapter.getCount();
                    int j = 0;
                    while (j < c) {
                        // Adapter items are cast to IrData.IrKey. An item scrolled out of view has
                        // no on-screen cell and is skipped.
                        if (fKey.equals(((IrData.IrKey) adapter.getItem(j)).fkey)) {
                            View cell = gv.getChildAt(j - gv.getFirstVisiblePosition());
                            if (cell != null) {
                                drawDrawable(canvas, (TextView) cell);
                            }
                            break;
                        }
                        j++;
                    }
                } else {
                    draw(canvas, (ViewGroup) child, fKey);
                }
            }
            Object tag = child.getTag();
            if (tag == null || !(tag instanceof String)) {
                i++;
            } else if (((String) tag).equals(fKey)) {
                drawDrawable(canvas, child);
                return;
            } else {
                i++;
            }
        }
    }
}
