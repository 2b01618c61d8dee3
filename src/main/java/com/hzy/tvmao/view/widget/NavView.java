/*
 * Draws a round direction pad and turns touches on it into key clicks. onTouchEvent maps each
 * point to a part through btnAt and holds the part in `pressed` from press to release; on a
 * release over the same part it sets the tag and calls performClick. onDraw reads `pressed` and
 * the `enabled` flags through colorFor to colour each part, and places the arrows with
 * getBtnCenterOffset, which callers can also use to locate a key. The `enabled` array is indexed
 * by Btn ordinal, so it must keep one entry per constant, in order.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seldeno.atiy.R;

/**
 * The direction pad: up, down, left, right around an OK centre. A tap on an enabled part sets the
 * view's tag to that part's key name (Btn.tag) and then performs a click, so click listeners read
 * the key from getTag() as they do for other key views.
 */
public class NavView extends View {

    /** The five parts of the pad, with the key name and the string for its label. */
    public enum Btn {
        /**
         * tag is the key name that findByFkey matches and that a tap puts in the view tag; keyName
         * is a string resource id.
         */
        UP("navigate_up", R.string.text_irdevicekey_up),
        DOWN("navigate_down", R.string.text_irdevicekey_down),
        LEFT("navigate_left", R.string.text_irdevicekey_left),
        RIGHT("navigate_right", R.string.text_irdevicekey_right),
        OK("ok", R.string.text_irdevicekey_ok);

        public final String tag;
        public final int keyName;

        Btn(String tag, int keyName) {
            this.tag = tag;
            this.keyName = keyName;
        }

        /**
         * The part for a key name, or null when the key is not on the pad.
         */
        public static Btn findByFkey(String fkey) {
            // A linear search over the five parts; since the call is btn.tag.equals(fkey), a null
            // fkey returns null instead of throwing.
            for (Btn btn : values()) {
                if (btn.tag.equals(fkey)) {
                    return btn;
                }
            }
            return null;
        }
    }

    /**
     * One flag per Btn, by ordinal: UP 0, DOWN 1, LEFT 2, RIGHT 3, OK 4. Every part starts
     * enabled.
     */
    private final boolean[] enabled = {true, true, true, true, true};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private Btn pressed;

    public NavView(Context context) {
        this(context, null);
    }

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // onDraw centres the "OK" text on the x it passes to drawText, which relies on this
        // alignment.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUpEnable(boolean enable) {
        setBtnEnable(Btn.UP, enable);
    }

    public void setDownEnable(boolean enable) {
        setBtnEnable(Btn.DOWN, enable);
    }

    public void setLeftEnable(boolean enable) {
        setBtnEnable(Btn.LEFT, enable);
    }

    public void setRightEnable(boolean enable) {
        setBtnEnable(Btn.RIGHT, enable);
    }

    public void setOkEnable(boolean enable) {
        setBtnEnable(Btn.OK, enable);
    }

    /**
     * Sets all five flags, then redraws once rather than once per part.
     */
    public void setAllEnable(boolean enable) {
        for (Btn btn : Btn.values()) {
            enabled[btn.ordinal()] = enable;
        }
        invalidate();
    }

    /**
     * True only when every flag is false; onDraw then draws the pad background in light grey.
     */
    public boolean isAllDisable() {
        for (boolean e : enabled) {
            if (e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the flag changes; a part already held in `pressed` stays there until the gesture ends,
     * though colorFor now paints it grey.
     */
    private void setBtnEnable(Btn btn, boolean enable) {
        enabled[btn.ordinal()] = enable;
        invalidate();
    }

    /**
     * The centre of the part for a key name, in this view's coordinates; the pad's centre when the
     * key is not on the pad.
     */
    public int[] getBtnCenterOffset(String fkey) {
        // The centre is half of the full size, while radius() subtracts padding.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        Btn btn = Btn.findByFkey(fkey);
        if (btn == null || btn == Btn.OK) {
            return new int[]{(int) cx, (int) cy};
        }
        // The direction parts sit halfway between the OK circle and the rim.
        float d = (r + r * 0.4f) / 2f;
        switch (btn) {
            case UP:
                return new int[]{(int) cx, (int) (cy - d)};
            case DOWN:
                return new int[]{(int) cx, (int) (cy + d)};
            case LEFT:
                return new int[]{(int) (cx - d), (int) cy};
            default:
                return new int[]{(int) (cx + d), (int) cy};
        }
    }

    private float radius() {
        // Half of the smaller padded side: a 300 by 200 view with no padding gives 100. It is zero
        // or less when padding fills the view, which onDraw checks.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /**
     * The part under a point: OK inside the inner circle, else the direction of the quarter the
     * point lies in; null outside the pad.
     */
    private Btn btnAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float r = radius();
        // A point exactly on the rim (dist == r) still counts as on the pad.
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > r) {
            return null;
        }
        // The inner 40 percent of the radius is OK, the same factor used for the drawn OK circle
        // and for d in getBtnCenterOffset.
        if (dist <= r * 0.4f) {
            return Btn.OK;
        }
        // The quarters are split along the diagonals: the larger of |dx| and |dy| picks the axis.
        // Example: dx = 30, dy = -20 gives RIGHT; on a diagonal, dx = -20, dy = -20, the tie goes
        // to UP.
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? Btn.LEFT : Btn.RIGHT;
        }
        return dy < 0 ? Btn.UP : Btn.DOWN;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A preferred 200 dp; resolveSize takes it up to an AT_MOST limit, or uses the exact size
        // when one is given.
        int preferred = (int) (200 * getResources().getDisplayMetrics().density);
        int w = resolveSize(preferred, widthMeasureSpec);
        int h = resolveSize(preferred, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes nothing, so its touches go to the parent.
        if (!isEnabled()) {
            return false;
        }
        Btn btn = btnAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down outside the pad or on a disabled part declines the
                // gesture, so this view gets none of its later events.
                if (btn == null || !enabled[btn.ordinal()]) {
                    return false;
                }
                pressed = btn;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Sliding off the pressed part drops the press for good; coming back does not
                // restore it, so releasing there gives no click.
                if (pressed != null && btn != pressed) {
                    pressed = null;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressed != null && btn == pressed) {
                    // The tag is set before performClick so listeners read this key, and the press
                    // is cleared first so the pad redraws as released.
                    setTag(pressed.tag);
                    pressed = null;
                    invalidate();
                    performClick();
                } else {
                    pressed = null;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = null;
                invalidate();
                return true;
            // Other actions, such as a second pointer, are consumed without effect.
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        // Nothing is drawn when padding leaves no room for the pad.
        if (r <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isAllDisable() ? Color.LTGRAY : Color.rgb(0xee, 0xee, 0xee));
        canvas.drawCircle(cx, cy, r, paint);

        // OK is left out of the loop; it is drawn after the arrows as a circle with text.
        for (Btn btn : new Btn[]{Btn.UP, Btn.DOWN, Btn.LEFT, Btn.RIGHT}) {
            int[] c = getBtnCenterOffset(btn.tag);
            // Half the arrow size, 12 percent of the radius: r = 100 gives 24 px triangles
            // pointing away from the centre.
            float s = r * 0.12f;
            arrow.reset();
            switch (btn) {
                case UP:
                    arrow.moveTo(c[0], c[1] - s);
                    arrow.lineTo(c[0] - s, c[1] + s);
                    arrow.lineTo(c[0] + s, c[1] + s);
                    break;
                case DOWN:
                    arrow.moveTo(c[0], c[1] + s);
                    arrow.lineTo(c[0] - s, c[1] - s);
                    arrow.lineTo(c[0] + s, c[1] - s);
                    break;
                case LEFT:
                    arrow.moveTo(c[0] - s, c[1]);
                    arrow.lineTo(c[0] + s, c[1] - s);
                    arrow.lineTo(c[0] + s, c[1] + s);
                    break;
                default:
                    arrow.moveTo(c[0] + s, c[1]);
                    arrow.lineTo(c[0] - s, c[1] - s);
                    arrow.lineTo(c[0] - s, c[1] + s);
                    break;
            }
            arrow.close();
            paint.setColor(colorFor(btn));
            canvas.drawPath(arrow, paint);
        }

        // The OK circle darkens only while OK is pressed; its text takes its colour from colorFor
        // like the arrows.
        paint.setColor(pressed == Btn.OK ? Color.rgb(0xcc, 0xcc, 0xcc) : Color.WHITE);
        canvas.drawCircle(cx, cy, r * 0.4f, paint);
        paint.setColor(colorFor(Btn.OK));
        paint.setTextSize(r * 0.25f);
        // ascent is negative, so moving the baseline down by half of (descent + ascent) centres
        // the text vertically on cy.
        canvas.drawText("OK", cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }

    /**
     * A disabled part stays grey even while pressed.
     */
    private int colorFor(Btn btn) {
        if (!enabled[btn.ordinal()]) {
            return Color.LTGRAY;
        }
        return btn == pressed ? Color.rgb(0xff, 0x94, 0x1a) : Color.DKGRAY;
    }
}
