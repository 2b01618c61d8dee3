/*
 * Sets up the set-top box remote panel in the shared root view. onBegin inflates the layout, hides
 * the numpad toggle and the sliding drawer, and keeps five keys. onFail runs the parent's
 * handling, then applyTags. applyTags tags, restyles and passes each key to RemoteKeyUtils with
 * keyMap, which needs the references that onBegin stored.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

public class Stb2RemotePanel extends BaseRemotePanel2 {
    private TextView powerButton;
    private RadioButton numpadButton;
    private SlidingDrawer drawer;
    private TextView menuButton;
    private View muteButton;
    private View backButton;
    private TextView lastButton;

    /**
     * The constructor takes a LinearLayout rather than a plain View and passes it to the parent as
     * the content view.
     */
    public Stb2RemotePanel(Context context, LinearLayout contentView) {
        super(context, contentView);
    }

    @Override
    public void onBegin() {
        View.inflate(getContext(), R.layout.fragment_remote_stb2, (ViewGroup) getRootView());
        powerButton = (TextView) getRootView().findViewById(R.id.stb_remoter_tv_power);
        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) getRootView().findViewById(R.id.remoter_numpad_btn);
        //底部九键布局 配置
        numpadButton.setVisibility(View.INVISIBLE);   //不显示
        // INVISIBLE hides the drawer and the numpad toggle while keeping their layout space.
        drawer.setVisibility(View.INVISIBLE);   //不显示
        menuButton = (TextView) getRootView().findViewById(R.id.remote_menu);
        lastButton = (TextView) getRootView().findViewById(R.id.remote_last);
        // Mute and back are kept as plain View without a cast, so any widget type works for them.
        // Menu and last are cast to TextView.
        muteButton = getRootView().findViewById(R.id.remoter_mute);
        backButton = getRootView().findViewById(R.id.remoter_back);
    }

    @Override
    public void onFail() {
        super.onFail();
        applyTags();
    }

    @Override
    public void applyTags() {
        // Slots run menu 1, last 2, mute 3, back 4, power 5. Power is looked up first but gets the
        // last slot.
        menuButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        lastButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        muteButton.setTag(RemoteKeyUtils.positionPrefix + "3");
        backButton.setTag(RemoteKeyUtils.positionPrefix + "4");
        powerButton.setTag(RemoteKeyUtils.positionPrefix + "5");
        // Menu and last get replace_remote_rec_bg; mute, back and power get replace_remote_bg.
        menuButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        lastButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        muteButton.setBackgroundResource(R.drawable.replace_remote_bg);
        backButton.setBackgroundResource(R.drawable.replace_remote_bg);
        powerButton.setBackgroundResource(R.drawable.replace_remote_bg);
        // All five keys go through applyCustomKey with false, once tags and backgrounds are set.
        RemoteKeyUtils.applyCustomKey(keyMap, menuButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, lastButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, muteButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, backButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, powerButton, false);
    }
}
