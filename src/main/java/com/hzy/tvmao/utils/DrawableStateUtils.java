/*
 * Swaps a view's drawable for a RestoreableStateListDrawable wrapper and later puts the stored
 * original back. For a TextView only the top compound drawable is handled, and for an ImageView
 * the image drawable. Every wrap method has an unwrap counterpart that reads getStoreDrawable()
 * from the wrapper. After each compound swap the bounds are set to the intrinsic size, because
 * setCompoundDrawables draws drawables at the bounds they already have.
 */
package com.hzy.tvmao.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.view.widget.RestoreableStateListDrawable;

/**
 * 可对drawable进行状态设置
 */
public class DrawableStateUtils {

    /**
     * The TextView check runs first, and views of any other kind are left unchanged.
     */
    public static void wrapDrawables(View v) {
        String key = null;
        if (v.getTag() instanceof String) {
            key = (String) v.getTag();
        }

        if (v instanceof TextView) {
            wrapTextDrawable((TextView) v);
        } else if (v instanceof ImageView) {
            wrapImageDrawable((ImageView) v);
        }
    }

    public static void wrapImageDrawable(ImageView iv) {
        Drawable drawable = iv.getDrawable();
        if (drawable != null) {
            iv.setImageDrawable(new RestoreableStateListDrawable(drawable));
        }
    }

    public static void wrapTextDrawable(TextView tv) {
        Drawable dArrs[] = tv.getCompoundDrawables();
        // Only index 1, the top slot, is wrapped. The left, right and bottom drawables are passed
        // back as they were.
        if (dArrs[1] != null) {
            dArrs[1] = new RestoreableStateListDrawable(dArrs[1]);
            dArrs[1].setBounds(0, 0, dArrs[1].getIntrinsicWidth(), dArrs[1].getIntrinsicHeight());
            tv.setCompoundDrawables(dArrs[0], dArrs[1], dArrs[2], dArrs[3]);
        }
    }

    /**
     * Unlike wrapDrawables, this tolerates a null view.
     */
    public static void unwrapDrawables(View v) {
        if (v == null) return;

        String key = null;
        if (v.getTag() instanceof String) {
            key = (String) v.getTag();
        }

        if (v instanceof TextView) {
            unwrapTextDrawable((TextView) v);
        } else if (v instanceof ImageView) {
            unwrapImageDrawable((ImageView) v);
        }
    }

    /**
     * The image drawable must be a wrapper set by wrapImageDrawable, because the cast depends on
     * it.
     */
    public static void unwrapImageDrawable(ImageView iv) {
        if (iv.getDrawable() != null) {
            iv.setImageDrawable(((RestoreableStateListDrawable) iv.getDrawable()).getStoreDrawable());
        }
    }

    public static void unwrapTextDrawable(TextView tv) {
        Drawable dArrs[] = tv.getCompoundDrawables();
        // The instanceof check makes this a no-op for a top drawable that was never wrapped.
        if (dArrs[1] != null && dArrs[1] instanceof RestoreableStateListDrawable) {
            dArrs[1] = ((RestoreableStateListDrawable) dArrs[1]).getStoreDrawable();
            dArrs[1].setBounds(0, 0, dArrs[1].getIntrinsicWidth(), dArrs[1].getIntrinsicHeight());
            tv.setCompoundDrawables(dArrs[0], dArrs[1], dArrs[2], dArrs[3]);
        }
    }

}
