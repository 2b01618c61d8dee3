/*
 * Base fragment for remoter screens that inflates getLayoutId and then, once the activity exists,
 * runs onBegin, onDone and onFail in that order. By default these call initView, then setListeners
 * and bindListeners, then initData. EventDispatcher events arrive through the final onEvent and
 * are forwarded to onNotify for subclasses.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzy.tvmao.callback.TaskCallback;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.utils.AppLogger;

/**
 * Base class of type of remoter
 */
public abstract class BaseRemoterFragment extends Fragment implements View.OnClickListener, TaskCallback,
        EventDispatcher.EventListener {
    /**
     * Set from getView in onActivityCreated; null before that, so findView returns null and
     * setKeyListener does nothing.
     */
    protected View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.debug(this.getClass().getSimpleName() + ":onCreate");
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // A null inflation result is replaced by an empty View, so the fragment still returns a
        // view.
        if (view == null) {
            AppLogger.info("oh no,  you did not set content view");
            view = new View(getActivity());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        AppLogger.debug(this.getClass().getSimpleName() + ":onDestroy");
        super.onDestroy();
    }

    protected View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    public void prepare(Bundle args) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be assigned before the three steps, since they look views up through findView.
        rootView = getView();
        int actionBarLayoutId = getActionBarLayoutId();
        // The default of -1 skips this; only a positive layout id replaces the action bar with a
        // custom view.
        if (actionBarLayoutId > 0) {
            setActionBarLayout(actionBarLayoutId);
        }
        onBegin();
        onDone();
        onFail();
    }

    protected void setActionBarLayout(int layoutId) {
        // The cast requires the host to be an AppCompatActivity; without a support action bar
        // nothing changes.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(layoutId);
        }
    }

    protected View getActionBarView() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        return actionBar != null ? actionBar.getCustomView() : null;
    }

    protected int getActionBarLayoutId() {
        return -1;
    }

    public void setKeyListener(View.OnKeyListener listener) {
        if (rootView != null) {
            // The root view has to be focusable in touch mode and hold focus before its
            // OnKeyListener receives key events.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(listener);
        }
    }

    /**
     * The three steps (views, listeners, data); subclasses write them under these names or as
     * initView, setListeners/bindListeners and initData.
     */
    @Override
    public void onBegin() {
        initView();
    }

    @Override
    public void onDone() {
        setListeners();
        bindListeners();
    }

    @Override
    public void onFail() {
        initData();
    }

    protected void initView() {
    }

    protected void setListeners() {
    }

    protected void bindListeners() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        AppLogger.debug("onlick  base");
    }

    public boolean isBackHandled() {
        return false;
    }

    @Override
    public final void onEvent(EventDispatcher.Event event) {
        onNotify(event);
    }

    public void onNotify(EventDispatcher.Event event) {
    }
}
