/*
 * Base for remote panels built around a layout resource. The constructor stores the title,
 * callback and context, then immediately builds the view. initView asks the subclass for a layout
 * id. With a positive id, it inflates the layout and calls onBegin, onDone and onFail once each,
 * in that order. Otherwise it falls back to an empty TextView and logs an error.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.callback.TaskCallback;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ui.UiUtils;

public abstract class RemotePanel implements TaskCallback {
    protected Callback listener;
    protected Context context;
    private View contentView;
    private String title;

    public RemotePanel(Context context, Callback callback, String title) {
        this.title = title;
        this.listener = callback;
        this.context = context;
        // Because initView runs from the constructor, subclass overrides of getLayoutId and
        // onBegin execute before the subclass's own field initializers and constructor body.
        initView();
    }

    public void initView() {
        int layoutId = getLayoutId();
        // An id of zero or less skips every lifecycle hook.
        if (layoutId > 0) {
            // Inflation uses the application context from TmApp, not the context passed to the
            // constructor.
            contentView = UiUtils.inflateLayoutFromContext(getLayoutId(), TmApp.getAppContext());
            onBegin();
            onDone();
            onFail();
        } else {
            contentView = new TextView(TmApp.getAppContext());
            AppLogger.error("Error: onSetContentView returns error layout!");
        }
    }

    public View findView(int id) {
        // Returns null instead of throwing when no content view exists.
        return contentView != null ? contentView.findViewById(id) : null;
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onFail() {
    }

    public void release() {

    }

    public View getContentView() {
        return this.contentView;
    }

    public String getTitle() {
        return this.title;
    }

    public Context getContext() {
        return this.context;
    }

    public abstract int getLayoutId();

    public abstract void onBind();

    public abstract void onUnbind();

    @Override
    public abstract void onBegin();

    public interface Callback {
        void onAction();
    }
}
