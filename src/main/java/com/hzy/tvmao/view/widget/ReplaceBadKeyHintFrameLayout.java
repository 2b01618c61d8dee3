/*
 * Draws an animated hint over the child view that matches a key string. It cycles through four
 * frames and stops after a timeout or when the key is cleared. setHintFkey stores the key and, if
 * no run is active, starts a background thread that posts one redraw message per frame. Each
 * redraw reaches dispatchDraw, which searches the child tree for the match and draws the next
 * frame. The key, the running flag and the frame index are shared between that thread and the UI
 * thread. Nested layouts of this type are handed the key during a run and reset when it ends.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class ReplaceBadKeyHintFrameLayout extends FrameLayout {
    /**
     * Nested layouts of this type that a draw pass handed the key to. It is locked on its own
     * monitor because the UI-thread draw pass adds to it and the ending animation thread clears
     * it.
     */
    List<ReplaceBadKeyHintFrameLayout> childViewList = new ArrayList();
    /**
     * Index of the frame drawn last, into the two frame arrays and delays. nextDrawable advances
     * it, and the animation thread reads it to pick its sleep.
     */
    int curIndex;
    /**
     * The view the hint was last drawn over. It is kept after a run ends.
     */
    View curHintView;
    /**
     * When true, any touch seen by onInterceptTouchEvent clears the key, which ends the run at the
     * thread's next check.
     */
    boolean dismissWhenAnyTouch = true;
    AnimationListener onAnimationEndListener;
    OnAnyToucnListener onAnyToucnListener;

    public View getCurHintView() {
        return this.curHintView;
    }

    public void setCurHintView(View curHintView) {
        this.curHintView = curHintView;
    }

    /**
     * Built during construction, normally on the UI thread, so its messages are handled there and
     * each one requests a redraw.
     */
    class InvalidateHandler extends Handler {
        InvalidateHandler() {
        }

        public void handleMessage(Message msg) {
            ReplaceBadKeyHintFrameLayout.this.postInvalidate();
        }
    }

    class AnimationThread extends Thread {
        AnimationThread() {
        }

        /**
         * Sends one redraw per frame until keepRunning reports that the key was cleared or the
         * timeout passed. Between redraws it sleeps for the delay of the current frame index.
         */
        public void run() {
            ReplaceBadKeyHintFrameLayout.this.isRunning = true;
            long st = System.currentTimeMillis();
            while (ReplaceBadKeyHintFrameLayout.this.keepRunning(st)) {
                ReplaceBadKeyHintFrameLayout.this.handler.sendEmptyMessage(0);
                try {
                    // The delay follows whichever frame index the latest draw left, so while index
                    // 3 is current the thread waits 400 ms before the next redraw.
                    sleep((long) ReplaceBadKeyHintFrameLayout.this.delays[ReplaceBadKeyHintFrameLayout.this.curIndex]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // One more redraw. fkey is cleared by now, so this redraw erases the last frame.
            ReplaceBadKeyHintFrameLayout.this.handler.sendEmptyMessage(0);
            if (ReplaceBadKeyHintFrameLayout.this.onAnimationEndListener != null) {
                ReplaceBadKeyHintFrameLayout.this.onAnimationEndListener.onAnimationEnd(0);
            }
            // The key is reset in every collected child. The list is emptied so the next run
            // collects children again.
            synchronized (ReplaceBadKeyHintFrameLayout.this.childViewList) {
                for (ReplaceBadKeyHintFrameLayout child : ReplaceBadKeyHintFrameLayout.this.childViewList) {
                    child.fkey = null;
                }
                ReplaceBadKeyHintFrameLayout.this.childViewList.clear();
            }
            AppLogger.debug(getName() + "thread finished>>>>>>>>>>>>++++++++++++++++++++++++++++++++");
        }
    }

    public interface AnimationListener {
        /**
         * Called once per run with 0, on the animation thread rather than the UI thread.
         */
        void onAnimationEnd(int i);
    }

    public interface OnAnyToucnListener {
        /**
         * Called for every event seen by onInterceptTouchEvent, after the key may already have
         * been cleared.
         */
        void onTouch(MotionEvent motionEvent);
    }

    /**
     * Clearing the key makes a running thread stop at its next check. The cached frames are
     * dropped and reloaded from resources on their next use.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.fkey = null;
        for (int i = 0; i < this.cacheDrawables.length; i++) {
            this.cacheDrawables[i] = null;
        }
        for (int i = 0; i < this.cacheExtendDrawables.length; i++) {
            this.cacheExtendDrawables[i] = null;
        }
    }

    public ReplaceBadKeyHintFrameLayout(Context context) {
        super(context);
        init();
    }

    public ReplaceBadKeyHintFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    public void setOnAnyToucnListener(OnAnyToucnListener onAnyToucnListener) {
        this.onAnyToucnListener = onAnyToucnListener;
    }

    /**
     * Sees touches on their way to children. The interception decision itself is left to the base
     * class.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getHintFkey() != null && this.dismissWhenAnyTouch) {
            setHintFkey(null);
        }
        if (this.onAnyToucnListener != null) {
            this.onAnyToucnListener.onTouch(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    protected void dispatchDraw(Canvas canvas) {
        // The hint is drawn before the children, so children paint over it.
        draw(canvas, this);
        super.dispatchDraw(canvas);
    }

    /**
     * A null key is only stored, and the running thread sees it at its next keepRunning and stops.
     * A non-null key starts a thread only when none is running; otherwise the running thread picks
     * up the new key at its next frame.
     */
    public synchronized void setHintFkey(String fkey) {
        this.fkey = fkey;
        if (!this.isRunning && fkey != null) {
            this.isRunning = true;
            startAnimationThread();
        }
    }

    public void setOnAnimationEndListener(AnimationListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }

    Handler handler = new InvalidateHandler();

    public void setDismissWhenAnyTouch(boolean dismissWhenAnyTouch) {
        this.dismissWhenAnyTouch = dismissWhenAnyTouch;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * A timeout of zero or less turns the limit off. Example: with the default 3000 and a start at
     * t, the run ends at the first check made at or after t + 3000 ms.
     */
    boolean isTimeOut(long startTime) {
        if (this.timeout > 0 && System.currentTimeMillis() - startTime >= this.timeout) {
            return true;
        }
        return false;
    }

    private void startAnimationThread() {
        new AnimationThread().start();
    }

    /**
     * Ends the run under the same lock as setHintFkey, so a key set afterwards starts a new thread.
     */
    private synchronized boolean keepRunning(long startTime) {
        if (this.fkey != null && !isTimeOut(startTime)) {
            return true;
        }
        this.isRunning = false;
        this.fkey = null;
        return false;
    }

    String fkey;
    boolean isRunning;
    long timeout = 3000;
    /**
     * These four arrays line up by index: standard frames, extended-key frames, then the delay for
     * each frame in milliseconds.
     */
    int[] drawalbeRes = new int[]{R.drawable.gif_bj, R.drawable.gif_1, R.drawable.gif_2, R.drawable.gif_3};
    int[] drawalbeResForExtendKey = new int[]{R.drawable.extend_gif_bj, R.drawable.extend_gif_1, R.drawable.extend_gif_2, R.drawable.extend_gif_3};
    int[] delays = new int[]{200, 250, 200, 400};
    /**
     * Filled on demand by getDrawable and getExtenedDrawable. The extended cache is sized from
     * drawalbeRes, which has the same length as the extended array.
     */
    Drawable[] cacheDrawables = new Drawable[this.drawalbeRes.length];
    Drawable[] cacheExtendDrawables = new Drawable[this.drawalbeRes.length];

    /** True while the hint animation runs. */
    public boolean isActive() {
        return isRunning;
    }

    public String getHintFkey() {
        return this.fkey;
    }

    public void draw(Canvas canvas, ViewGroup me) {
        // An empty key draws nothing, the same as null.
        if (!TextUtils.isEmpty(this.fkey)) {
            draw(canvas, me, this.fkey);
        }
    }

    private Drawable getExtenedDrawable(int index) {
        if (this.cacheExtendDrawables[index] == null) {
            this.cacheExtendDrawables[index] = getResources().getDrawable(this.drawalbeResForExtendKey[index]);
        }
        return this.cacheExtendDrawables[index];
    }

    private Drawable getDrawable(int index) {
        if (this.cacheDrawables[index] == null) {
            this.cacheDrawables[index] = getResources().getDrawable(this.drawalbeRes[index]);
        }
        return this.cacheDrawables[index];
    }

    /**
     * Advances curIndex with wrap-around before picking, so each call shows the next frame: 0, 1,
     * 2, 3, then 0 again. keyType 0 picks the extended-key set used for grid cells; any other
     * value picks the standard set.
     */
    Drawable nextDrawable(int keyType) {
        if (this.curIndex < this.drawalbeRes.length - 1) {
            this.curIndex++;
        } else {
            this.curIndex = 0;
        }
        return keyType == 0 ? getExtenedDrawable(this.curIndex) : getDrawable(this.curIndex);
    }

    private void drawDrawable(Canvas canvas, View v, String fKey, int keyType) {
        // The frame advances even when v is null and nothing gets drawn.
        Drawable d = nextDrawable(keyType);
        int iw = d.getIntrinsicWidth();
        int ih = d.getIntrinsicHeight();
        // Views tagged p_key get a hint 1.7 times their own size instead of the frame's intrinsic
        // size. For example, a 60x40 view gets 102x68.
        if (v != null && "p_key".equals(v.getTag())) {
            iw = (int) (((double) v.getWidth()) * 1.7d);
            ih = (int) (((double) v.getHeight()) * 1.7d);
        }
        if (v != null) {
            int offsetTop;
            int offsetLeft;
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // A TextView with a top compound drawable centres the hint horizontally and
                // vertically on a point 20 dp below its top padding, instead of on the view's
                // middle.
                if (tv.getCompoundDrawables()[1] != null) {
                    offsetLeft = (v.getWidth() / 2) - (iw / 2);
                    offsetTop = (UiUtils.dpToPx(20.0f) - (ih / 2)) + tv.getPaddingTop();
                } else {
                    offsetLeft = (v.getWidth() / 2) - (iw / 2);
                    offsetTop = (v.getHeight() / 2) - (ih / 2);
                }
            } else if (v instanceof NavView) {
                // NavView supplies the centre of the button for this key, in its own coordinates.
                int[] localOffset = ((NavView) v).getBtnCenterOffset(fKey);
                offsetLeft = localOffset[0] - (iw / 2);
                offsetTop = localOffset[1] - (ih / 2);
            } else {
                offsetLeft = (v.getWidth() / 2) - (iw / 2);
                offsetTop = (v.getHeight() / 2) - (ih / 2);
            }
            // Adds each ancestor's offset up to this layout to turn v's position into this
            // layout's coordinates. Example: v at left 10 inside a group at left 40 that sits
            // directly in this layout gives vLeft 50.
            ViewGroup parent = (ViewGroup) v.getParent();
            int vLeft = v.getLeft();
            int vTop = v.getTop();
            while (parent != null && parent != this) {
                vLeft += parent.getLeft();
                vTop += parent.getTop();
                parent = (ViewGroup) parent.getParent();
            }
            int left = offsetLeft + vLeft;
            // Extended-key frames are moved 3 px down and drawn 2 px shorter than their height.
            int top = (offsetTop + vTop) + (keyType == 0 ? 3 : 0);
            d.setBounds(left, top, left + iw, (top + ih) - (keyType == 0 ? 2 : 0));
            d.draw(canvas);
            this.curHintView = v;
        }
    }

    /**
     * Depth-first search of the child tree. Grid views are searched through their adapter items;
     * nested layouts of this type get the key and are recorded rather than searched; other groups
     * are searched recursively. A visible child whose string tag equals the key, or a NavView with
     * a string tag when the key names one of its buttons, gets the standard frame. The search at
     * this level then stops.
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
                        // Adapter items are cast to IrData.IrKey, and only the first matching item
                        // is drawn. Its position becomes an on-screen child index by subtracting
                        // the first visible position. An item scrolled out of view gives no child,
                        // so nothing is drawn for it.
                        if (fKey.equals(((IrData.IrKey) adapter.getItem(j)).fkey)) {
                            drawDrawable(canvas, (TextView) gv.getChildAt(j - gv.getFirstVisiblePosition()), fKey, 0);
                            break;
                        }
                        j++;
                    }
                } else if (child instanceof ReplaceBadKeyHintFrameLayout) {
                    ReplaceBadKeyHintFrameLayout replaceBadKeyHintFrameLayout = (ReplaceBadKeyHintFrameLayout) child;
                    // The nested layout draws the hint in its own pass with its own frame index.
                    // No thread is started for it, and the end of this run resets its key.
                    replaceBadKeyHintFrameLayout.fkey = fKey;
                    synchronized (this.childViewList) {
                        if (!this.childViewList.contains(replaceBadKeyHintFrameLayout)) {
                            this.childViewList.add(replaceBadKeyHintFrameLayout);
                        }
                    }
                } else {
                    draw(canvas, (ViewGroup) child, fKey);
                }
            }
            // The tag test also runs for group children, after their contents were searched.
            Object tag = child.getTag();
            if (tag != null && (tag instanceof String)) {
                if (((String) tag).equals(fKey) || ((child instanceof NavView) && NavView.Btn.findByFkey(fKey) != null)) {
                    // Only visible views are marked; invisible or gone matches are skipped and the
                    // search goes on.
                    if (child.getVisibility() == 0) {
                        drawDrawable(canvas, child, fKey, 1);
                        return;
                    }
                }
            }
            i++;
        }
    }
}
