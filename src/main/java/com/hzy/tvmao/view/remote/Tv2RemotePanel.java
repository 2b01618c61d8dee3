/*
 * Sets up the TV remote panel in the shared root view. onBegin inflates the TV layout, hides the
 * numpad toggle and the sliding drawer, and keeps five keys. onFail runs the parent's handling,
 * then applyTags. applyTags tags, restyles and passes the keys to RemoteKeyUtils with keyMap,
 * which relies on the references from onBegin.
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

public class Tv2RemotePanel extends BaseRemotePanel2 {

    private RadioButton numpadButton;
    private View muteButton;
    private View homeButton;
    private SlidingDrawer drawer;
    private TextView inputButton;
    private TextView menuButton;
    private TextView backButton;

    public Tv2RemotePanel(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void onBegin() {
        View.inflate(getContext(), R.layout.fragment_remote_tv2, (ViewGroup) getRootView());
        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) getRootView().findViewById(R.id.remoter_numpad_btn);
        //底部九键布局 配置                   不显示
        numpadButton.setVisibility(View.INVISIBLE);
        // Both the toggle and the drawer are set INVISIBLE, so they keep their layout space.
        drawer.setVisibility(View.INVISIBLE);

        // Input, menu and back are cast to TextView, and each cast throws on another widget type.
        // Home and mute are stored as plain View with no cast.
        inputButton = (TextView) getRootView().findViewById(R.id.input);
        menuButton = (TextView) getRootView().findViewById(R.id.tv_remoter_menu);
        backButton = (TextView) getRootView().findViewById(R.id.tv_remote_back);
        homeButton = getRootView().findViewById(R.id.remote_home);
        muteButton = getRootView().findViewById(R.id.remote_mute);
    }

    @Override
    public void onFail() {
        super.onFail();
        applyTags();
    }

    @Override
    public void applyTags() {
        // Slots run input 1, menu 2, back 3, home 4, mute 5.
        inputButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        menuButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        backButton.setTag(RemoteKeyUtils.positionPrefix + "3");
        homeButton.setTag(RemoteKeyUtils.positionPrefix + "4");
        muteButton.setTag(RemoteKeyUtils.positionPrefix + "5");
        // The background calls are in a different order from the tags, but the result is still
        // clear: input, menu and back get replace_remote_rec_bg, while home and mute get
        // replace_remote_bg.
        inputButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        menuButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        homeButton.setBackgroundResource(R.drawable.replace_remote_bg);
        backButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        muteButton.setBackgroundResource(R.drawable.replace_remote_bg);
        // Each of the five keys goes through applyCustomKey with false.
        RemoteKeyUtils.applyCustomKey(keyMap, inputButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, menuButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, backButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, homeButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, muteButton, false);
    }
}
