package com.hzy.tvmao.view.lib.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A view (the refreshable view) with a header above it and a footer below it. Pulling down when
 * the view is at its start opens the header, pulling up at its end opens the footer; letting go
 * far enough starts a refresh and tells the refresh listener, until onRefreshComplete closes it.
 * The mode says which ends may be pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** No pulling. */
        DISABLED,
        /** Pull down at the start only. */
        PULL_FROM_START,
        /** Pull up at the end only. */
        PULL_FROM_END,
        /** Both ends. */
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** setCustomerMode: pulling is off for now and header and footer are hidden. */
    public static final int CUSTOM_HIDE = 1;
    /** setCustomerMode: pulling works again as the mode says. */
    public static final int CUSTOM_SHOW = 0;

    /** Told of any refresh, from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told of a refresh with the end it came from. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Friction: the header opens half as far as the finger moves. */
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int refreshHeight;

    private Mode mode = Mode.PULL_FROM_START;
    private boolean customHidden;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private boolean refreshing;
    private boolean beingDragged;
    /** True while the pull is at the start (header), false at the end (footer). */
    private boolean pullingFromStart;
    private float initialY;
    private float lastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        headerLayout = new LoadingLayout(context, R.string.text_ptrutil_pullrefresh,
                R.string.text_ptrutil_s_refresh, R.string.text_ptrutil_refreshing);
        footerLayout = new LoadingLayout(context, R.string.text_ptrutil_loadmore,
                R.string.text_ptrutil_loadmore, R.string.text_ptrutil_loading);
        refreshableView = createRefreshableView(context, attrs);

        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the view that is pulled and refreshed. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its very start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its very end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * CUSTOM_HIDE turns pulling off and closes header and footer (unless refreshing); CUSTOM_SHOW
     * turns it back on.
     */
    public void setCustomerMode(int customerMode) {
        customHidden = customerMode == CUSTOM_HIDE;
        if (customHidden && !refreshing) {
            showLayout(headerLayout, 0);
            showLayout(footerLayout, 0);
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** The texts of both header and footer. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** The texts of the header (includeStart), the footer (includeEnd), or both. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.layouts.add(headerLayout);
        }
        if (includeEnd) {
            proxy.layouts.add(footerLayout);
        }
        return proxy;
    }

    /** Shows the header refreshing and tells the listener, as a pull down would. */
    public final void setRefreshing() {
        if (!refreshing) {
            startRefreshing(true, true);
        }
    }

    /** Shows the header refreshing without telling the listener. */
    public final void setRefreshingWithoutCallback() {
        if (!refreshing) {
            startRefreshing(true, false);
        }
    }

    /** Ends the refresh: header and footer close. */
    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        showLayout(headerLayout, 0);
        showLayout(footerLayout, 0);
    }

    private void startRefreshing(boolean fromStart, boolean notify) {
        refreshing = true;
        LoadingLayout layout = fromStart ? headerLayout : footerLayout;
        layout.refreshing();
        showLayout(layout, refreshHeight);
        if (!notify) {
            return;
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void showLayout(LoadingLayout layout, int height) {
        LayoutParams lp = (LayoutParams) layout.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            layout.setLayoutParams(lp);
        }
    }

    private boolean pullAllowed() {
        return !customHidden && !refreshing && mode != Mode.DISABLED;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pullAllowed()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        beingDragged = true;
                        pullingFromStart = true;
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        beingDragged = true;
                        pullingFromStart = false;
                    }
                    lastY = event.getY();
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!pullAllowed()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    int distance = (int) (Math.abs(lastY - initialY) / FRICTION);
                    LoadingLayout layout = pullingFromStart ? headerLayout : footerLayout;
                    layout.pulled(distance >= refreshHeight);
                    showLayout(layout, distance);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    int distance = (int) (Math.abs(lastY - initialY) / FRICTION);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= refreshHeight) {
                        startRefreshing(pullingFromStart, true);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** A header or footer: the state text and, under it, the last updated text. */
    static class LoadingLayout extends LinearLayout implements ILoadingLayout {
        private final TextView stateText;
        private final TextView subText;
        private CharSequence pullLabel;
        private CharSequence releaseLabel;
        private CharSequence refreshingLabel;

        LoadingLayout(Context context, int pullRes, int releaseRes, int refreshingRes) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            pullLabel = context.getString(pullRes);
            releaseLabel = context.getString(releaseRes);
            refreshingLabel = context.getString(refreshingRes);
            stateText = new TextView(context);
            stateText.setTextColor(Color.DKGRAY);
            subText = new TextView(context);
            subText.setTextColor(Color.GRAY);
            subText.setVisibility(View.GONE);
            addView(stateText);
            addView(subText);
            reset();
        }

        void reset() {
            stateText.setText(pullLabel);
        }

        void pulled(boolean farEnough) {
            stateText.setText(farEnough ? releaseLabel : pullLabel);
        }

        void refreshing() {
            stateText.setText(refreshingLabel);
        }

        CharSequence getStateText() {
            return stateText.getText();
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            subText.setText(label);
            subText.setVisibility(label == null ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
            reset();
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }
    }

    /** Passes each text on to several layouts. */
    static class LoadingLayoutProxy implements ILoadingLayout {
        final List<LoadingLayout> layouts = new ArrayList<LoadingLayout>();

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setLastUpdatedLabel(label);
            }
        }

        @Override
        public void setPullLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setPullLabel(label);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setRefreshingLabel(label);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setReleaseLabel(label);
            }
        }
    }
}
