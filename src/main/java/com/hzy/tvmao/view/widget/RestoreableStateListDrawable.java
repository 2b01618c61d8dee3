/*
 * Wraps a drawable and, when it is a StateListDrawable, draws only a mutated copy of the image it
 * shows for PRESSED_STATE_SET. A view can therefore look pressed while the original is kept for
 * restoring. Size queries pass through to the wrapped drawable. Anything that is not a
 * StateListDrawable draws nothing.
 */
package com.hzy.tvmao.view.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class RestoreableStateListDrawable extends Drawable {
    private Drawable drawable;
    private Drawable pressDrawab;

    public RestoreableStateListDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) drawable;
            // The current state is saved and set back after the pressed image is taken, so the
            // wrapped drawable's state ends as it began.
            int[] state = stateListDrawable.getState();
            int[] PRESSED_STATE_SET = new int[]{16842919, 16842910};
            stateListDrawable.setState(PRESSED_STATE_SET);
            // mutate keeps later changes to this image from reaching other drawables loaded from
            // the same resource.
            this.pressDrawab = stateListDrawable.getCurrent().mutate();
            stateListDrawable.setState(state);
        }
    }

    /**
     * Returns the original wrapped drawable, for putting back on the view.
     */
    public Drawable getStoreDrawable() {
        return this.drawable;
    }

    public void draw(Canvas canvas) {
        if (this.pressDrawab != null) {
            // Takes this wrapper's bounds on every draw, so the image follows wherever the wrapper
            // is placed.
            this.pressDrawab.setBounds(getBounds());
            this.pressDrawab.draw(canvas);
        }
    }

    public int getIntrinsicWidth() {
        if (this.drawable == null) {
            return super.getIntrinsicWidth();
        }
        return this.drawable.getIntrinsicWidth();
    }

    public int getIntrinsicHeight() {
        if (this.drawable == null) {
            return super.getIntrinsicHeight();
        }
        return this.drawable.getIntrinsicHeight();
    }

    public int getMinimumWidth() {
        if (this.drawable == null) {
            return super.getMinimumWidth();
        }
        return this.drawable.getMinimumWidth();
    }

    public int getMinimumHeight() {
        if (this.drawable == null) {
            return super.getMinimumHeight();
        }
        return this.drawable.getMinimumHeight();
    }

    public int getOpacity() {
        return 0;
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }
}
