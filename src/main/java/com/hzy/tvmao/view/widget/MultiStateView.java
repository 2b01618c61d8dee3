package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.seldeno.atiy.R;

/**
 * A frame that shows one of four states: its content (the children given in the layout), or a
 * loading, empty or error view inflated from the layouts named by the msv_* attributes. Only the
 * view of the current state is visible.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, ERROR, EMPTY, LOADING
    }

    private View loadingView;
    private View emptyView;
    private View errorView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        int loadingRes = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        if (loadingRes != 0) {
            loadingView = inflater.inflate(loadingRes, this, false);
        }
        int emptyRes = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        if (emptyRes != 0) {
            emptyView = inflater.inflate(emptyRes, this, false);
        }
        int errorRes = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        if (errorRes != 0) {
            errorView = inflater.inflate(errorRes, this, false);
        }
        viewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The state views go after the content children, so they draw above them.
        for (View v : new View[]{loadingView, emptyView, errorView}) {
            if (v != null) {
                addView(v);
            }
        }
        applyState();
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        if (state != viewState) {
            viewState = state;
            applyState();
        }
    }

    /**
     * The view shown for a state; for CONTENT the first content child. Null when the layout gave
     * none for that state.
     */
    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return loadingView;
            case EMPTY:
                return emptyView;
            case ERROR:
                return errorView;
            default:
                for (int i = 0; i < getChildCount(); i++) {
                    if (isContent(getChildAt(i))) {
                        return getChildAt(i);
                    }
                }
                return null;
        }
    }

    private boolean isContent(View v) {
        return v != loadingView && v != emptyView && v != errorView;
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show;
            if (child == loadingView) {
                show = viewState == ViewState.LOADING;
            } else if (child == emptyView) {
                show = viewState == ViewState.EMPTY;
            } else if (child == errorView) {
                show = viewState == ViewState.ERROR;
            } else {
                show = viewState == ViewState.CONTENT;
            }
            child.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
