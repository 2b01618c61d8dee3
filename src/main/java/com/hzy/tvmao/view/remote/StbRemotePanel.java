/*
 * Set-top box remote screen that inflates its layout into the given container and hides the number
 * pad, drawer and power key. It then adjusts four controls from the IR key list in irData: last
 * and menu are enabled or disabled, while mute and back are shown or removed with GONE. Each check
 * scans the key list in order. For keys with two possible names, the first match in the list
 * decides the view's tag and, for the last key, its label. When irData is null, bindKeys changes
 * nothing and the layout's defaults stay.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * 机顶盒红外控制面板
 */

public class StbRemotePanel extends BaseRemotePanel{
    private Context context;
    private View rootView;
    private TextView powerText;
    private SlidingDrawer drawer;
    private RadioButton numpadButton;
    private TwoKeyView volumeKeys;
    private View menuView;
    private View muteView;
    private TextView lastText;
    private TextView numDotText;
    private View backView;

    public StbRemotePanel(Context context, LinearLayout remoteContainer) {
        this.context = context;
        // The panel's own rootView is inflated here before initViews, which searches it for every
        // control.
        rootView = View.inflate(context, R.layout.fragment_remote_stb2, null);
        remoteContainer.addView(rootView);
        initViews();
        bindKeys();
    }

    @Override
    public void bindKeys() {
        if (null != irData) {
            // 最后一个
            if (hasLastKeys(irData.keys)) {
                lastText.setEnabled(true);
            } else {
                lastText.setEnabled(false);
            }

            // 主页面 & 菜单页面
            if (hasMenuKeys(irData.keys)) {
                menuView.setEnabled(true);
            } else {
                menuView.setEnabled(false);
            }

            // 静音
            if (hasMuteKey(irData.keys)) {
                muteView.setVisibility(View.VISIBLE);
            } else {
                muteView.setVisibility(View.GONE);
            }

            // 返回
            if (hasBackKeys(irData.keys)) {
                backView.setVisibility(View.VISIBLE);
            } else {
                backView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViews() {
        powerText = (TextView) rootView.findViewById(R.id.stb_remoter_tv_power);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) rootView.findViewById(R.id.remoter_numpad_btn);
        volumeKeys = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_vol);
        menuView = rootView.findViewById(R.id.remote_menu);
        lastText = (TextView) rootView.findViewById(R.id.remote_last);
        muteView = rootView.findViewById(R.id.remoter_mute);
        numDotText = (TextView) rootView.findViewById(R.id.remoter_num_dot);
        backView = rootView.findViewById(R.id.remoter_back);

        //隐藏小键盘
        numpadButton.setVisibility(View.INVISIBLE);
        drawer.setVisibility(View.INVISIBLE);
        // GONE takes the power key out of the layout entirely, unlike the INVISIBLE drawer and pad
        // button, which keep their space.
        powerText.setVisibility(View.GONE);
    }

    /**
     * Returns true on the first key named menu or homepage and tags menuView with that name. A
     * null list or no match returns false and leaves the tag untouched. Example: keys ordered
     * [homepage, menu] tag the view homepage.
     */
    private boolean hasMenuKeys(ArrayList<IrData.IrKey> irKeys){
        if (irKeys != null){
            for (IrData.IrKey keys: irKeys
                 ) {
                if(StringUtils.equalsSafe(keys.fkey, "menu")){
                    menuView.setTag("menu");
                    return true;
                }else if(StringUtils.equalsSafe(keys.fkey, "homepage")){
                    menuView.setTag("homepage");
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * Same scan for last or look back. A match also sets lastText's label from string resources,
     * so the button text follows whichever name appears first in the remote's key list.
     */
    private boolean hasLastKeys(ArrayList<IrData.IrKey> irKeys){
        if (irKeys != null){
            for (IrData.IrKey keys: irKeys
                    ) {
                if(StringUtils.equalsSafe(keys.fkey, "last")){
                    lastText.setText(TmApp.getContext().getResources().getString(R.string.content_text_alternate));
                    lastText.setTag("last");
                    return true;
                }else if(StringUtils.equalsSafe(keys.fkey, "look back")){
                    lastText.setText(TmApp.getContext().getResources().getString(R.string.text_teststb_lookback));
                    lastText.setTag("look back");
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * Only reports whether mute is present; no tag is set, so the mute view's tag is not changed
     * here.
     */
    private boolean hasMuteKey(ArrayList<IrData.IrKey> irKeys){
        if (irKeys != null){
            for (IrData.IrKey keys: irKeys
                    ) {
                if(StringUtils.equalsSafe(keys.fkey, "mute")){
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * Tags backView with back or exit, whichever appears first in the list. A false result leaves
     * the tag as it was.
     */
    private boolean hasBackKeys(ArrayList<IrData.IrKey> irKeys){
        if (irKeys != null){
            for (IrData.IrKey keys: irKeys
                    ) {
                if(StringUtils.equalsSafe(keys.fkey, "back")){
                    backView.setTag("back");
                    return true;
                }else if(StringUtils.equalsSafe(keys.fkey, "exit")){
                    backView.setTag("exit");
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }
}
