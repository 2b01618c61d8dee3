/*
 * Walks a view tree depth first, calling a visitor that can stop the walk or skip a group's
 * children. It also pulls a key, label and drawable out of remote-key views. getViewInfo uses the
 * view's string tag as the key. When the tag has the position prefix, it remaps the tag through
 * the current device's custom key map and keeps the original tag as customKey.
 */
package com.hzy.tvmao.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.view.widget.TouchImageView;

public class ViewUtils {

    /**
     * 遍历结果
     *
     */
    public static enum TraverseResult {
        /**
         * 退出
         */
        EXIT,
        /**
         * 忽略children
         */
        IGNORE_CHILDREN
    }

    public static enum ViewKind {
        VIEW,
        VIEWGROP,
    }

    /**
     * Return null to continue, EXIT to stop the whole walk, or IGNORE_CHILDREN to skip a group's
     * subtree.
     */
    public static interface ViewVisitor {
        TraverseResult visit(View view, ViewKind kind, int depth);
    }

    /*
     * 遍历viewgroup
     *
     * @param v       遍历开始的view
     * @param visitor 提供view各种入度信息的接口
     * @return 遍历结果
     */
    public static TraverseResult traverse(View v, ViewVisitor visitor) {
        // A view that is not a group is visited at depth 0, and null is returned whatever the
        // visitor answers.
        if (v instanceof ViewGroup) {
            return traverseGroup((ViewGroup) v, 0, visitor);
        } else {
            visitor.visit(v, ViewKind.VIEW, 0);
            return null;
        }
    }

    /**
     * Visits the group before its children, and children are visited at depth + 1. Only EXIT is
     * passed up to the caller. IGNORE_CHILDREN from a leaf view has no effect.
     */
    private static TraverseResult traverseGroup(ViewGroup g, int depth, ViewVisitor visitor) {

        TraverseResult result = visitor.visit(g, ViewKind.VIEWGROP, depth);
        if (result == TraverseResult.EXIT) {
            return TraverseResult.EXIT;
        } else if (result == TraverseResult.IGNORE_CHILDREN) {
            return null;
        }

        int childCount = g.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = g.getChildAt(i);
            if (v instanceof ViewGroup) {
                if (result == null && TraverseResult.EXIT == traverseGroup((ViewGroup) v, depth + 1, visitor))
                    return TraverseResult.EXIT;
            } else {
                if (visitor.visit(v, ViewKind.VIEW, depth + 1) == TraverseResult.EXIT)
                    return TraverseResult.EXIT;
            }
        }
        return null;
    }

    /**
     * 遍历viewgroup
     */
    public static void traverseByTag(ViewGroup vg, String viewTag) {
        // Walks the tree with a ViewStateApplier built from viewTag, and the walk's result is
        // dropped.
        ViewUtils.traverse(vg, new ViewStateApplier(viewTag));
    }

    /**
     * A TextView gives its text, or its content description when the text is empty. An ImageView
     * gives a TouchImageView's text or else its content description. Every other kind gives null.
     */
    public static final String getViewText(View cv) {
        String name = null;
        if (cv instanceof TextView) {
            TextView tv = (TextView) cv;

            name = tv.getText().toString();

            if (name.isEmpty()) {
                name = toStringOrNull(tv.getContentDescription());
            }
        } else if (cv instanceof ImageView) {
            ImageView iv = (ImageView) cv;
            if (iv instanceof TouchImageView) {
                name = ((TouchImageView) iv).getText();
            }

            if (TextUtils.isEmpty(name)) {
                name = toStringOrNull(iv.getContentDescription());
            }
        }
        return name;
    }

    /**
     * Returns null unless the tag is a String and the view is a TextView or an ImageView. viewType
     * is 0 for text keys and 1 for image keys.
     */
    public static final ViewInfo getViewInfo(View cv) {
        Drawable drawable = null;
        String name = null;

        if (cv.getTag() instanceof String) {
            String tag = (String) cv.getTag();
            String fkey = tag;
            String key = null;
            AppLogger.debug("fkey before filter custome:" + fkey);
            // Example: a prefixed tag T whose record maps to remote key K gives key K and
            // customKey T. With no record, or a record whose remote key is null, the key stays T
            // and customKey is null.
            if (fkey.startsWith(RemoteKeyUtils.positionPrefix)) {
                AppLogger.debug("fkey fixable:" + fkey);

                CustomRemoteKey keyRecord = (CustomRemoteKey) RemoteKeyUtils.buildCustomKeyMap(IrDeviceManager.getInstance()
                        .getCurrentDevice(), false).get(fkey);
                // 自定义按键: 映射后的key作为标识, 原tag作为customKey
                if (keyRecord != null && keyRecord.getRemoteKey() != null) {
                    fkey = keyRecord.getRemoteKey();
                    key = tag;
                } else {
                    fkey = tag;
                    key = null;
                }

                AppLogger.debug("fkey ater filter custome:" + fkey);
            } else {
                key = null;
            }


            if (cv instanceof TextView) {
                TextView tv = (TextView) cv;
                name = tv.getText().toString();

                if (name.isEmpty()) {
                    name = toStringOrNull(tv.getContentDescription());
                }

                // The top compound drawable is taken as the key's icon.
                Drawable[] drawables = tv.getCompoundDrawables();
                drawable = (drawables != null) ? drawables[1] : null;

                if (drawable != null) {
                    // newDrawable gives a separate instance, so its bounds and callback do not
                    // touch the one shown on the view. Without a constant state the shared
                    // instance is returned.
                    Drawable.ConstantState state = drawable.getConstantState();
                    drawable = (state != null) ? state.newDrawable() : drawable;
                }

                // 0: 文字按键
                return new ViewInfo(fkey, name, key, drawable, 0);
            } else if (cv instanceof ImageView) {
                ImageView iv = (ImageView) cv;
                name = null;
                if (iv instanceof TouchImageView) {
                    name = ((TouchImageView) iv).getText();
                }

                // The drawable is collected only when there is no TouchImageView text, so an image
                // key with text gets a null drawable. The image drawable comes first and the
                // background is the fallback.
                if (TextUtils.isEmpty(name)) {
                    name = toStringOrNull(iv.getContentDescription());
                    drawable = iv.getDrawable();
                    if (drawable == null) {
                        drawable = iv.getBackground();
                    }
                }

                // 1: 图片按键
                return new ViewInfo(fkey, toStringOrNull(name), key, drawable, 1);
            }
        }
        return null;
    }

    static String toStringOrNull(CharSequence chars) {
        return chars == null ? null : chars.toString();
    }

    /**
     * Holds a key's data: key is the remapped key or the tag itself, and customKey is the original
     * tag only when it was remapped.
     */
    public static class ViewInfo {
        public final String key;
        public final String text;
        public final String customKey;
        public final Drawable drawable;
        public final int viewType;

        public ViewInfo(String key, String text, String customKey, Drawable drawable, int viewType) {
            this.key = key;
            this.text = text;
            this.customKey = customKey;
            this.drawable = drawable;
            this.viewType = viewType;
        }
    }

}
