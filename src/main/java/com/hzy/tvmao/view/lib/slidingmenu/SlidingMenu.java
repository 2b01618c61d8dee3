package com.hzy.tvmao.view.lib.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A side menu that lies behind the activity's content: showing the menu slides the content aside
 * by the menu's width, and a tap on the content that is still visible slides it back.
 */
public class SlidingMenu extends FrameLayout {

    /** The menu is on the left of the content. */
    public static final int LEFT = 0;
    /** The menu is on the right of the content. */
    public static final int RIGHT = 1;

    /** attachToActivity: the menu slides the whole window, action bar included. */
    public static final int SLIDING_WINDOW = 0;
    /** attachToActivity: the menu slides only the content below the action bar. */
    public static final int SLIDING_CONTENT = 1;

    /** setTouchModeAbove: the content is dragged only from its edge (this plain menu opens by code). */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private static final int SLIDE_DURATION = 250;

    private final FrameLayout behind;
    private View content;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindWidth;
    private int shadowWidth;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behindWidth = (int) (240 * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyBehindWidth();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        applyBehindWidth();
    }

    /**
     * Width of the shadow along the content's edge; a shadow is drawn only with a shadow drawable,
     * which this menu is never given, so the value is only kept.
     */
    public void setShadowWidth(int width) {
        shadowWidth = width;
    }

    /**
     * Puts this menu between the activity's window and its content. SLIDING_WINDOW moves the
     * decor view's child (action bar and content), SLIDING_CONTENT only the content view.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu is already attached");
        }
        ViewGroup host;
        if (slideStyle == SLIDING_CONTENT) {
            host = (ViewGroup) activity.findViewById(android.R.id.content);
        } else {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        View above = host.getChildAt(0);
        if (above != null) {
            host.removeView(above);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (above != null) {
            setContent(above);
        }
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(int layoutRes) {
        setContent(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    public View getContent() {
        return content;
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyBehindWidth();
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, behind, false));
    }

    public View getMenu() {
        return behind.getChildCount() > 0 ? behind.getChildAt(0) : null;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(View.VISIBLE);
        slideContentTo(mode == LEFT ? behindWidth : -behindWidth);
    }

    public void showContent() {
        menuShowing = false;
        slideContentTo(0);
        behind.setVisibility(View.INVISIBLE);
    }

    private void slideContentTo(float x) {
        if (content != null) {
            content.animate().translationX(x).setDuration(SLIDE_DURATION);
            invalidate();
        }
    }

    private void applyBehindWidth() {
        LayoutParams lp = (LayoutParams) behind.getLayoutParams();
        lp.width = behindWidth;
        lp.gravity = mode == LEFT ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT;
        behind.setLayoutParams(lp);
    }

    /**
     * While the menu shows, a touch on the part of the content still on screen goes to this view,
     * which closes the menu on release; the content itself gets no touch then.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return menuShowing && isOnContent(ev.getX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!menuShowing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isOnContent(ev.getX())) {
            showContent();
        }
        return true;
    }

    private boolean isOnContent(float x) {
        if (content == null) {
            return false;
        }
        float left = content.getLeft() + content.getTranslationX();
        return x >= left && x < left + content.getWidth();
    }
}
