/*
 * A strip of up and down keys that swaps its own background while a key is pressed and, when a
 * long-click listener is set, keeps calling it while a key is held. onFinishInflate loads the
 * pressed and normal drawables through TaskExecutor and makes this view the touch listener of each
 * ImageView child; setNavDrawables replaces those drawables the same way. On ACTION_DOWN,
 * mLongPressRunable is posted after 700 ms and then reposts itself every 200 ms. ACTION_UP,
 * ACTION_CANCEL or setEnable(false) removes it, turns vibration back on and restores the normal
 * background.
 */
package com.hzy.tvmao.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.VibrateHelper;
import com.seldeno.atiy.R;

public class TwoKeyView extends LinearLayout implements View.OnTouchListener
{
    /**
     * Checked by onTouch and mLongPressRunable; when false, touches are ignored and a running
     * repeat stops at its next run.
     */
    boolean                  mEnable      = true;
    Handler                  mHandler     = new Handler();
    View                     mLongClickView;
    /**
     * The child currently held. It is set on ACTION_DOWN only while a listener exists, and cleared
     * after the callbacks are removed, so the runnable never sees it null.
     */
    OnTwoKeyLongClickListener mTwoKeyLongClickListener;

    public TwoKeyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // 设置长按监听回调
    public void setOnTwoKeyLongClickListener(OnTwoKeyLongClickListener l)
    {
        mTwoKeyLongClickListener = l;
    }

    /**
     * Must be called after inflation, because both key ids are looked up with findViewById and a
     * missing child would make setEnabled fail. Disabling during a hold cancels the repeat and
     * resets vibration and background at once, since later touches are ignored.
     */
    public void setEnable(boolean isEnable)
    {
        this.mEnable = isEnable;
        if (!isEnable && mLongClickView != null) {
            mHandler.removeCallbacks(mLongPressRunable);
            mLongClickView = null;
            VibrateHelper.getInstance().setEnabled(true);
            setBackground(mChNormalDrawable);
        }
        findViewById(R.id.remoter_twokey_up).setEnabled(mEnable);
        findViewById(R.id.remoter_twokey_down).setEnabled(mEnable);
    }

    public void setText(String txt)
    {
    }

    /**
     * Loaded through TaskExecutor like the defaults, so the three drawables are replaced only when
     * that task runs.
     */
    public void setNavDrawables(final int upDrawableRes, final int downDrawableRes, final int normalDrawableRes)
    {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run()
            {
                mChUpDrawable = getResources().getDrawable(upDrawableRes);
                mChDownDrawable = getResources().getDrawable(downDrawableRes);
                mChNormalDrawable = getResources().getDrawable(normalDrawableRes);
            }
        });
    }

    @Override
    protected void onFinishInflate()
    {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run()
            {
                mChUpDrawable = getResources().getDrawable(R.drawable.remoter_ch_vol_up_pressed);
                mChDownDrawable = getResources().getDrawable(R.drawable.remoter_ch_vol_down_pressed);
                mChNormalDrawable = getResources().getDrawable(R.drawable.remoter_ch_vol_bkg);
            }
        });

        // Only ImageView children get this listener; other children keep their own touch handling.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ImageView) {
                view.setOnTouchListener(this);
            }
        }

        super.onFinishInflate();
    }

    @Override
    public void setBackground(Drawable background)
    {
        // On sdkInt 16 and below, the older setBackgroundDrawable call is used instead.
        if (AppConfig.sdkInt > 16) {
            super.setBackground(background);
        } else {
            super.setBackgroundDrawable(background);
        }
    }

    Drawable mChUpDrawable;
    Drawable mChDownDrawable;
    Drawable mChNormalDrawable;

    /**
     * Runs on mHandler. It turns vibration off while repeating so each repeated callback does not
     * vibrate; ACTION_UP, ACTION_CANCEL and setEnable(false) turn it back on.
     */
    private Runnable mLongPressRunable = new Runnable() {
        @Override
        public void run()
        {
            if (mEnable) {
                VibrateHelper.getInstance().setEnabled(false);
                AppLogger.debug("long pressing..." + mLongClickView.getTag());
                if (mTwoKeyLongClickListener != null) {
                    mTwoKeyLongClickListener.onTwoKeyLongClickListener(mLongClickView);
                }
                mHandler.postDelayed(this, 200);
            }
        }
    };

    public interface OnTwoKeyLongClickListener
    {
        void onTwoKeyLongClickListener(View view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Returns false in every case, so the touched key is never consumed here and still gets
        // its own click and press handling.
        if (mEnable)
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mTwoKeyLongClickListener != null) {
                        mLongClickView = view;
                        // First repeat after 700 ms of holding; later ones are 200 ms apart.
                        mHandler.postDelayed(mLongPressRunable, 700);
                    }

                    // Ids other than the two keys leave the background unchanged.
                    switch (view.getId()) {
                        case R.id.remoter_twokey_up:
                            setBackground(mChUpDrawable);
                            break;
                        case R.id.remoter_twokey_down:
                            setBackground(mChDownDrawable);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    VibrateHelper.getInstance().setEnabled(true);

                    // The callbacks are removed only when a listener exists, which matches
                    // ACTION_DOWN, where the runnable is posted only in that case.
                    if (mTwoKeyLongClickListener != null) {
                        mHandler.removeCallbacks(mLongPressRunable);
                        mLongClickView = null;
                    }

                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run()
                        {
                            setBackground(mChNormalDrawable);
                        }
                    }, 20);
                    break;
                default:
                    break;
            }
        return false;
    }
}
