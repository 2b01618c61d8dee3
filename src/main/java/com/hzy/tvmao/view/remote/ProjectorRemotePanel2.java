/*
 * Sets up the projector remote panel in the shared root view. onBegin inflates the projector
 * layout, hides the numpad toggle and the sliding drawer, and keeps the menu and back keys. onFail
 * runs the parent's handling, then applyTags, which tags, restyles and hands both keys to
 * RemoteKeyUtils with keyMap.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

public class ProjectorRemotePanel2 extends BaseRemotePanel2 {
    private TextView menuButton;
    private TextView backButton;
    private SlidingDrawer drawer;
    private RadioButton numpadButton;
    public ProjectorRemotePanel2(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void onBegin() {
        View.inflate(getContext(), R.layout.fragment_remote_projector, (ViewGroup) getRootView());
        numpadButton = (RadioButton) getRootView().findViewById(R.id.projector_remoter_numpad_btn);
        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        // INVISIBLE hides the toggle and drawer but keeps their layout space.
        numpadButton.setVisibility(View.INVISIBLE);//不显示
        drawer.setVisibility(View.INVISIBLE);//不显示
        // Menu and back are looked up after the hiding calls. The order does not matter, because
        // each lookup is by its own id.
        backButton = (TextView) getRootView().findViewById(R.id.projector_remote_back);
        menuButton = (TextView) getRootView().findViewById(R.id.projector_remote_menu);
    }

    @Override
    public void onFail() {
        super.onFail();
        applyTags();
    }

    @Override
    public void applyTags() {
        // Menu takes slot 1 and back slot 2, the reverse of their lookup order.
        menuButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        backButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        menuButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        backButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        RemoteKeyUtils.applyCustomKey(keyMap, menuButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, backButton, false);
    }
}
