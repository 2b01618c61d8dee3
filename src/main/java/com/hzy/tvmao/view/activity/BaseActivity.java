/*
 * Base for the app's screens. It wraps each content view in a shared frame, runs three setup
 * hooks, and routes keys, events and back presses through chains of overridable methods. onCreate
 * registers the activity with AppManager, configures the up button and creates the progress
 * dialog. onResume and onPause report to MobclickAgent analytics, and onDestroy stops event
 * delivery, drops the flow receiver and removes the activity from AppManager. A flow is a chain of
 * screens sharing one action string: each screen can register a receiver that finishes it on that
 * broadcast, and startActivityForResult passes the action and a Parcelable on to the next
 * BaseActivity.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.hzy.tvmao.callback.TaskCallback;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.ViewUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

/**
 * 基类：自定义标题，友盟统计
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, TaskCallback, EventDispatcher.EventListener {
    private View rootView;
    private ActionBar actionBar;
    /**
     * setDisplayOptions replaces the whole option mask, so after this call only the custom view is
     * shown and the title and up-button display flags are cleared.
     */
    protected void setActionBarCustomView(int layoutID) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(layoutID);
        }
    }

    protected View getActionBarCustomView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            return actionBar.getCustomView();
        }
        return null;
    }

    protected ProgressDialog progressDialog;
    Toolbar toolbar;

    /**
     * Looked up lazily by walking the decor view with a ToolbarFinderListener that receives this
     * activity. While the field stays null, the walk repeats on every call and null is returned.
     */
    public Toolbar getToolbar() {
        if (toolbar == null) {
            ViewUtils.traverse(getWindow().getDecorView(), new ToolbarFinderListener(this));
        }
        return toolbar;
    }
    /**
     * Reaches the support Toolbar's private mNavButtonView by reflection to give the up button a
     * grey press background; if the field is missing or inaccessible, the stack trace is printed
     * and the default background stays.
     */
    private void setNavButtonBackground() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            try {
                Field f = Toolbar.class.getDeclaredField("mNavButtonView");
                f.setAccessible(true);
                ImageButton mNavButtonView = (ImageButton) f.get(toolbar);
                mNavButtonView.setBackgroundResource(R.drawable.common_click_grey_bg);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.debug(getClass().getSimpleName() + ":onCreate");
        // Paired with finishActivity in onDestroy.
        AppManager.getInstance().pushActivity(this);
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(null);
            actionBar.setDisplayUseLogoEnabled(false);
            setNavButtonBackground();
        }
        // Created here, so showProgress and dismissProgress work at any point after onCreate, but
        // not before it.
        progressDialog = DialogUtils.createProgressDialog(this);
    }

    protected void showProgress() {
        showProgressDialog(true);
    }

    /**
     * When cancelable is false, the dialog's key listener is cleared as well.
     */
    protected void showProgressDialog(boolean cancelable) {
        progressDialog.setCancelable(cancelable);
        if (!cancelable)
            progressDialog.setOnKeyListener(null);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Uses the action bar saved in onCreate; in an activity without one that field is null, so
     * this needs a theme that supplies an action bar.
     */
    public void setActionBarTitle(CharSequence title) {
        actionBar.setIcon(null);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the layout root's own layout params are dropped and the
        // next overload applies MATCH_PARENT instead.
        View view = getLayoutInflater().inflate(layoutResID, null);
        this.setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        this.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Every overload ends here. The view goes into base_content_layout of activity_base, the
        // same params size both the child and the root, and the three hooks run synchronously.
        // Calling setContentView twice therefore repeats the hooks, and a subclass that calls it
        // in onCreate has its views set up before onCreate returns.
        rootView = getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout content = (FrameLayout) rootView.findViewById(R.id.base_content_layout);
        content.addView(view, params);
        super.setContentView(rootView, params);
        onBegin();
        onDone();
        onFail();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // interceptKeyDown sees every down event first, repeats included. Only if it declines does
        // a first press (repeat count 0) go to handleKeyDown, and anything still unhandled goes to
        // the framework. For example, holding a key sends repeats with a count above 0; these skip
        // handleKeyDown and fall through to super unless intercepted.
        boolean handle = interceptKeyDown(keyCode, event);
        if (!handle) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                AppLogger.info("onKeyDown keyCode=" + keyCode);
                handle = handleKeyDown(keyCode, event);
            }
            if (!handle)
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return onKeyPressed(keyCode, event);
    }

    /** Sees the first press of a key; true consumes it. */
    public boolean onKeyPressed(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean interceptKeyDown(int keyCode, KeyEvent event) {
        return onKeyEvent(keyCode, event);
    }

    /** Sees every key-down (repeats too); true consumes it. */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * False by default and again after each onResume, true from onDestroy on; onEvent checks it so
     * that no notification reaches a destroyed screen.
     */
    private boolean destroyed;

    @Override
    protected void onResume() {
        AppLogger.debug(getClass().getSimpleName() + ":onResume");
        destroyed = false;
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppLogger.debug(getClass().getSimpleName() + ":onPause");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppLogger.debug(getClass().getSimpleName() + ":onDestroy");
        destroyed = true;
        // The receiver exists only after registerFlowReceiver, which also unregisters any earlier
        // one, so at most one is unregistered here.
        if (finishReceiver != null)
            unregisterReceiver(finishReceiver);
        AppManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    /**
     * Events reach subclasses as onNotification, onNotify, handleNotification or onNotified
     * (whichever they write); none after onDestroy.
     */
    @Override
    public void onEvent(EventDispatcher.Event e) {
        if (!destroyed) {
            onNotification(e);
        }
    }

    public void onNotification(EventDispatcher.Event e) {
        onNotify(e);
    }

    public void onNotify(EventDispatcher.Event e) {
        handleNotification(e);
        onNotified(e);
    }

    public void handleNotification(EventDispatcher.Event event) {

    }

    public void onNotified(EventDispatcher.Event event) {
    }

    /**
     * The three steps run after each setContentView: views (onBegin), listeners (onDone), data
     * (onFail). Subclasses write them under these names or under the older ones below.
     */
    @Override
    public void onBegin() {
        findViews();
        initViews();
        initView();
    }

    @Override
    public void onDone() {
        setListeners();
        initListeners();
        initListener();
        bindListeners();
    }

    @Override
    public void onFail() {
        initData();
        setupData();
        loadData();
    }

    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setListeners() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    protected void initData() {
    }

    protected void setupData() {
    }

    protected void loadData() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the keyboard before leaving; the item still goes to super even when finish
                // is skipped.
                DeviceUtils.hideSoftInput(this, getWindow().getDecorView());
                if (!shouldInterceptBack())
                    finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!shouldInterceptBack())
            super.onBackPressed();
    }

    /**
     * True keeps the activity open on back/home; subclasses answer as shouldInterceptBack,
     * isBackHandled, isBackIntercepted or handleBack.
     */
    protected boolean shouldInterceptBack() {
        return isBackHandled();
    }

    protected boolean isBackHandled() {
        return isBackIntercepted();
    }

    protected boolean isBackIntercepted() {
        return handleBack();
    }

    protected boolean handleBack() {
        return false;
    }

    /** Sets the title bar layout (the action bar's custom view). */
    protected void setContentView2(int layoutResID) {
        setActionBarCustomView(layoutResID);
    }

    protected View getTitleBarView() {
        return getActionBarCustomView();
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void onClick(View v) {
    }

    public void onDataReady() {

    }

    /**
     * 流程Activity的Action
     */
    private String flowAction;
    MyReceiver finishReceiver;

    /**
     * Stores the action first because the filter is built from the field. A second call replaces
     * the receiver, so only the newest action finishes this screen.
     */
    public void registerFlowReceiver(String action) {
        this.flowAction = action;
        if (finishReceiver != null)
            unregisterReceiver(finishReceiver);
        finishReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getFlowAction());
        registerReceiver(finishReceiver, filter);
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The isFinishing check avoids calling finish again on a screen that is already
            // closing.
            if (!BaseActivity.this.isFinishing())
                BaseActivity.this.finish();
        }
    }

    private final String getFlowAction() {
        return flowAction;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        String aPackage = intent.getPackage();
        AppLogger.debug("intent:" + aPackage);
        String action = intent.getAction();
        AppLogger.debug("intent:" + action);
        ComponentName component = intent.getComponent();
        AppLogger.debug("intent:" + component);
        // Data is passed only when this screen has a flow action and either started the flow (no
        // action came in) or continues the same one. For example, A registers "x" and opens B, so
        // B's intent carries "x"; if B also registers "x" it passes the data on, but if B
        // registers "y" the mismatch stops it.
        if (getFlowAction() != null && (getLastFlowAction() == null || getFlowAction().equals(getLastFlowAction()))) {
            if (intent.getComponent() != null && intent.getComponent().getClassName() != null) {
                try {
                    // Only targets that resolve to a BaseActivity subclass get the extras; a class
                    // that cannot be loaded is logged, and the intent still starts without them.
                    if (BaseActivity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()))) {
                        intent.putExtra("base_flow_activity_sharedata", getFlowShareData());
                        intent.putExtra("last_activity_flow_action", getFlowAction());
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    private Parcelable flowShareData;

    public void setFlowShareData(Parcelable shareData) {
        this.flowShareData = shareData;
    }

    public final Parcelable getFlowShareData() {
        // Cached once found. setFlowShareData overrides it; otherwise the value handed in by the
        // previous flow screen is used.
        if (flowShareData == null) {
            flowShareData = getIntent().getParcelableExtra("base_flow_activity_sharedata");
        }
        return flowShareData;
    }

    private String getLastFlowAction() {
        // Null when there is no launch intent or when the previous screen passed no flow action.
        return getIntent() == null ? null : getIntent().getStringExtra("last_activity_flow_action");
    }
}
