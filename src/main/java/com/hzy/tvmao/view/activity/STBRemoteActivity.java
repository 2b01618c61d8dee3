/*
 * Hosts RemoteStbFragment in the stb_remote_content container and reloads it whenever a
 * REMOTE_RELOAD notification arrives. initData replaces the fragment, and onNotify calls initData
 * again on reload. The listener is added in onCreate and removed in onDestroy, so reloads only
 * reach a live screen. Clicks from the layout are forwarded to the fragment currently in the
 * container. Opening and closing both use zero-length transitions.
 */
package com.hzy.tvmao.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.fragment.RemoteStbFragment;
import com.seldeno.atiy.R;

/**
 * 机顶盒红外遥控器
 */
public class STBRemoteActivity extends BaseActivity {

    /**
     * The context must be an Activity, because it is cast to one to turn off the opening
     * animation.
     */
    public static void start(Context context){
        AppManager.getInstance().startActivityOfClass(context,STBRemoteActivity.class);
        ((Activity)context).overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stb_remote);
        EventDispatcher.getInstance().addListener(this, NotificationType.REMOTE_RELOAD);
    }
    @Override
    public void onNotify(EventDispatcher.Event e) {
        super.onNotify(e);
        if(e.type == NotificationType.REMOTE_RELOAD){
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener matches the registration in onCreate, so no reload reaches a
        // destroyed screen.
        EventDispatcher.getInstance().removeListener(this, NotificationType.REMOTE_RELOAD);
    }

    @Override
    public void findViews() {

    }

    public void onFragmentClick(View v) {
        // Forwards the click to whatever fragment currently occupies the container, so it follows
        // reloads.
        FragmentHelper.getInstance().getFragmentById(this, R.id.stb_remote_content).onClick(v);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initData(){
        // Each call swaps in a new RemoteStbFragment, which is how a reload rebuilds the remote.
        FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.stb_remote_content,
                RemoteStbFragment.class);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }
}
