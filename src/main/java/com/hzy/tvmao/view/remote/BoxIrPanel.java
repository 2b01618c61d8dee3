/*
 * Set-top box panel that inflates its layout into the shared root and hides the number pad and
 * sliding drawer. It turns four keys (back, home, menu, power) into numbered positions styled from
 * the custom key map. View lookup happens in onBegin and tagging in onFail, after the base class
 * has loaded the device and keyMap.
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

/**
 * 机顶盒 - 规定面板
 */
public class BoxIrPanel extends BaseRemotePanel2 {

    /**
     * These fields are assigned during the superclass constructor via onBegin, so they must not
     * get initializers, which would run later and reset them.
     */
    private TextView powerText,backText;
    private SlidingDrawer drawer;
    private RadioButton numpadButton;
    private View homeView,menuView;

    public BoxIrPanel(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void onBegin() {

        View.inflate(getContext(), R.layout.fragment_remote_box_ir2, (ViewGroup) getRootView());
        powerText = (TextView) getRootView().findViewById(R.id.box_ir_remoter_tv_power);
        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) getRootView().findViewById(R.id.box_ir_remoter_numpad_btn);

        //隐藏小键盘
        numpadButton.setVisibility(View.INVISIBLE);
        drawer.setVisibility(View.INVISIBLE);

        //设置各个控件
        backText = (TextView) getRootView().findViewById(R.id.box_ir_remoter_back);
        homeView = getRootView().findViewById(R.id.remote_home);
        menuView = getRootView().findViewById(R.id.remote_menu);
    }


    @Override
    public void onFail() {
        super.onFail();
        applyTags();
    }

    @Override
    public void applyTags(){
        // Numbers 1 to 4 follow back, home, menu and power. The same views are then passed with
        // keyMap to applyCustomKey, so their tags are in place before those calls.
        backText.setTag(RemoteKeyUtils.positionPrefix + "1");
        homeView.setTag(RemoteKeyUtils.positionPrefix + "2");
        menuView.setTag(RemoteKeyUtils.positionPrefix + "3");
        powerText.setTag(RemoteKeyUtils.positionPrefix + "4");

        backText.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        homeView.setBackgroundResource(R.drawable.replace_remote_bg);
        menuView.setBackgroundResource(R.drawable.replace_remote_bg);
        powerText.setBackgroundResource(R.drawable.replace_remote_rec_bg);

        RemoteKeyUtils.applyCustomKey(keyMap, backText, false);
        RemoteKeyUtils.applyCustomKey(keyMap, homeView, false);
        RemoteKeyUtils.applyCustomKey(keyMap, menuView, false);
        RemoteKeyUtils.applyCustomKey(keyMap, powerText, false);
    }
}
