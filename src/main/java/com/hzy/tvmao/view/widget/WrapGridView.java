/*
 * A GridView that reports the full height of all its rows, so it can sit inside a scrolling
 * parent. It also feeds every touch to a GestureDetector. On a single tap that hits no item, that
 * detector calls OnTouchBlankPositionListener. The detector's result never replaces normal
 * GridView touch handling.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 此类有两种功能:
 * 1.方便地让GridView放在ScrollView之类mesaure时不是EXACTLY的容器里
 * 2.提供空白地址监听回调
 */
public class WrapGridView extends GridView{

    OnTouchBlankPositionListener mTouchBlankPosListener;
    GestureDetector detector;
    public WrapGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public WrapGridView(Context context) {
        super(context );
        init();
    }
    
    void init() {
        // Created by both constructors through init. Only onSingleTapUp does any work; the other
        // callbacks return false or do nothing.
        detector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                
                boolean isOk = false;
                if(mTouchBlankPosListener!=null) {
                    if(isEnabled()) {
                        // pointToPosition returns -1 (INVALID_POSITION) when the tap falls between
                        // or below items, which counts as a blank tap.
                        if(pointToPosition((int)event.getX(), (int)event.getY())==-1) {
                            isOk = mTouchBlankPosListener.onTouchBlankPosition();
                        }
                    } else {
                        // 不可用时只返回是否可点击或长按
                        isOk = isClickable() || isLongClickable() ;
                    }
                }
                
                return isOk;
            }
            
            @Override
            public void onShowPress(MotionEvent e) {
                
            }
            
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }
            
            @Override
            public void onLongPress(MotionEvent e) {
                
            }
            
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
            
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
        });
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30-bit size field of a MeasureSpec.
        // AT_MOST with that size lets the grid measure every row instead of being limited to the
        // parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
    public interface OnTouchBlankPositionListener {
        
        /**
         * 当gridview某空白区域被单击时该方法被调用
         */
        public boolean onTouchBlankPosition();
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        mTouchBlankPosListener = listener;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(detector!=null) {
            // The detector's return value is ignored; super.onTouchEvent still decides what is
            // consumed.
            detector.onTouchEvent(event);
        }
        
        return super.onTouchEvent(event);
    }
}
