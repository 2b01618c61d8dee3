/*
 * Shows NUM dots in a centred horizontal row and lights one after another every 200 ms. init
 * builds the dots and starts UpdateHandler at index 0. Each message restores the previously lit
 * dot, lights the child at msg.what and schedules the next index. Detaching drops pending messages
 * and keeps the lit dot in mOldDot, so attaching again creates a new handler that clears that dot
 * and restarts from index 0.
 */
package com.hzy.tvmao.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldeno.atiy.R;

/**
 * 水平排列的等待指示点,每 200 毫秒依次点亮下一个
 */
@SuppressLint("NewApi")
public class WaitingBar extends LinearLayout {

    private static final int NUM = 5;
    private Handler mHandler;
    private ImageView mOldDot;
    private Context context;

    public WaitingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public WaitingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WaitingBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

	private void init() 
	{
		/* 水平方向布局容器 */
		this.setOrientation(LinearLayout.HORIZONTAL);
		/* 水平垂直居中 */
		this.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		/* 使用ImageView显示点 */
		ImageView mImageView;

		// The bitmap is decoded only to size each dot's layout to the indicator image.
		Bitmap bm=BitmapFactory.decodeResource(getResources(),R.drawable.office_waitingbar_indicator);
		
		// One LayoutParams instance is shared by all NUM dots, so each gets the same size and 10
		// px side margins.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					bm.getWidth(),
					bm.getHeight());
				/* 为ImageView设置Margin */
		mParams.leftMargin = 10;
		mParams.rightMargin = 10;
		
		for(int i = 0; i < NUM; i++)
		{
			mImageView = new ImageView(context);
			/* 设置Margin */
			mImageView.setLayoutParams(mParams);
			
			// 除第一个外都设为未点亮
			if (i!=0) {
				// Dot 0 starts with the drawable the handler uses for the lit dot, and the others
				// with the drawable it uses for the unlit ones.
				mImageView.setBackgroundResource(R.drawable.office_waitingbar_indicator_sel);
			} else {
				mImageView.setBackgroundResource(R.drawable.office_waitingbar_indicator);
			}
			/* 将ImageView添加到Layout中 */
			this.addView(mImageView);
		}

		mOldDot = (ImageView) this.getChildAt(0);
		// dotView starts as dot 0, so the first message resets it and then lights it again at
		// index 0.
		mHandler = new UpdateHandler(mOldDot, this);
		mHandler.sendEmptyMessage(0);
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped on the first attach, because init has already created and started the handler.
        if (mHandler == null) {
            mHandler = new UpdateHandler(mOldDot, this);
            mHandler.sendEmptyMessage(0);
        }
    }

    // 在此手动释放资源,停止动画消息
    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Stores the lit dot so that the handler created on reattach can clear it before
            // lighting dot 0.
            mOldDot = ((UpdateHandler) mHandler).dotView;
            mHandler = null;
        }
        super.onDetachedFromWindow();
    }
	
	/**
	 * Static, so it refers to the bar only through the waitingBar field.
	 */
	private static class UpdateHandler extends Handler
	{
        private ImageView dotView;
        private ViewGroup waitingBar;
        
        public UpdateHandler(ImageView dotView, WaitingBar waitingBar) {
            this.dotView = dotView;
            this.waitingBar = waitingBar;
        }
		@Override
		public void handleMessage(Message msg) 
		{
			/* 刷新指示点 */
			super.handleMessage(msg);
			// msg.what carries the index of the dot to light.
			int pos = msg.what;
			
			// 将上次点亮的还原
			if (dotView!=null) {
				dotView.setBackgroundResource(R.drawable.office_waitingbar_indicator_sel);
			}
			ImageView mImageView = (ImageView) waitingBar.getChildAt(pos);
			// 当前索引的点亮
			mImageView.setBackgroundResource(R.drawable.office_waitingbar_indicator);
			dotView = mImageView;
			
			// Wraps around: after index 4, pos becomes 5, equals NUM and resets to 0.
			pos = pos+1;
			if(pos == NUM) {
				pos = 0;
			}
			sendEmptyMessageDelayed(pos, 200);
		}
	}
	
}
