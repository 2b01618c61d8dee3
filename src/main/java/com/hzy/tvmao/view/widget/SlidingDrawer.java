package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.seldeno.atiy.R;

/**
 * A drawer of a handle and a content panel, stacked vertically. Tapping the handle opens or closes
 * the content; a closed drawer keeps only the handle on screen. The handle and content are the
 * children named by the sdHandle/sdContent attributes, else the first and the last child.
 * <p>
 * No anonymous classes in here: the name SlidingDrawer$1 is taken by a file of its own.
 */
public class SlidingDrawer extends LinearLayout {

    private static final int ANIMATION_DURATION = 250;

    private final int handleId;
    private final int contentId;
    private View handle;
    private View content;
    private boolean opened;

    private OnDrawerOpenListener openListener;
    private OnDrawerCloseListener closeListener;
    private OnDrawerScrollListener scrollListener;

    public SlidingDrawer(Context context) {
        this(context, null);
    }

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingDrawer);
        handleId = a.getResourceId(R.styleable.SlidingDrawer_sdHandle, 0);
        contentId = a.getResourceId(R.styleable.SlidingDrawer_sdContent, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = handleId != 0 ? findViewById(handleId) : (getChildCount() >= 2 ? getChildAt(0) : null);
        content = contentId != 0 ? findViewById(contentId)
                : (getChildCount() >= 1 ? getChildAt(getChildCount() - 1) : null);
        if (content == handle) {
            content = null;
        }
        if (handle != null) {
            handle.setOnClickListener(new HandleClickListener());
        }
        // A drawer starts closed.
        if (content != null) {
            content.setVisibility(View.GONE);
        }
    }

    public View getHandle() {
        return handle;
    }

    public View getContent() {
        return content;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Opens at once, without animation, and tells the open listener.
     */
    public void open() {
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
        opened = true;
        if (openListener != null) {
            openListener.onDrawerOpened();
        }
    }

    /**
     * Closes at once, without animation, and tells the close listener.
     */
    public void close() {
        if (content != null) {
            content.clearAnimation();
            content.setVisibility(View.GONE);
        }
        opened = false;
        if (closeListener != null) {
            closeListener.onDrawerClosed();
        }
    }

    public void toggle() {
        if (opened) {
            close();
        } else {
            open();
        }
    }

    public void animateOpen() {
        if (!opened) {
            animateTo(true);
        }
    }

    public void animateClose() {
        if (opened) {
            animateTo(false);
        }
    }

    public void animateToggle() {
        animateTo(!opened);
    }

    /**
     * Reports the scroll to the scroll listener, then slides the content in (or out) and opens (or
     * closes) the drawer.
     */
    private void animateTo(boolean toOpen) {
        if (scrollListener != null) {
            scrollListener.onPreScrollStarted();
            scrollListener.onScrollStarted();
            scrollListener.onScroll(toOpen);
        }
        if (toOpen) {
            open();
            if (content != null) {
                TranslateAnimation slide = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                slide.setDuration(ANIMATION_DURATION);
                content.startAnimation(slide);
            }
        } else {
            close();
        }
        if (scrollListener != null) {
            scrollListener.onScrollEnded();
        }
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        openListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        closeListener = listener;
    }

    public void setOnDrawerScrollListener(OnDrawerScrollListener listener) {
        scrollListener = listener;
    }

    private class HandleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            animateToggle();
        }
    }

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    public interface OnDrawerScrollListener {
        /** Before the drawer starts to move. */
        void onPreScrollStarted();

        void onScrollStarted();

        /** The drawer moves; toOpen tells the direction. */
        void onScroll(boolean toOpen);

        void onScrollEnded();
    }
}
