/*
 * Television remote screen that inflates its layout into the given container and hides the number
 * pad and drawer. It then enables or disables the input, back and home keys by scanning irData's
 * key list. The back key also takes its label and tag from whichever of back or exit is found
 * first. The home key swaps to a disabled drawable when there is no homepage key. Nothing changes
 * when irData is null.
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

public class TvRemotePanel extends BaseRemotePanel {

    private View rootView;
    private Context context;
    private SlidingDrawer drawer;
    private RadioButton numpadButton;
    private TwoKeyView volumeKeys;
    private View homeView;
    private TextView numDotText;
    private TextView backText;
    private TextView inputText;

    public TvRemotePanel(Context context, LinearLayout remoteContainer) {
        this.context=context;
        // Inflated detached and then added, so rootView sits in the container before initViews
        // searches it.
        rootView = View.inflate(context, R.layout.fragment_remote_tv2, null);
        remoteContainer.addView(rootView);
        initViews();
        bindKeys();
    }

    @Override
    public void initViews() {
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) rootView.findViewById(R.id.remoter_numpad_btn);
        volumeKeys = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_anther_vol);
        homeView = rootView.findViewById(R.id.remote_home);
        backText = (TextView) rootView.findViewById(R.id.tv_remote_back);
        numDotText = (TextView) rootView.findViewById(R.id.remoter_num_dot);
        inputText = (TextView) rootView.findViewById(R.id.input);

        //隐藏小键盘
        numpadButton.setVisibility(View.INVISIBLE);
        drawer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindKeys() {
        if (null != irData) {
            if (hasInputKey(irData.keys)){
                inputText.setEnabled(true);
            }else {
                inputText.setEnabled(false);
            }
            if (bindBackKey(irData.keys)){
                backText.setEnabled(true);
            }else {
                backText.setEnabled(false);
            }
            // Home needs a background change as well as setEnabled, because the disabled case uses
            // a separate drawable instead of remote_box_home_selector.
            if (hasHomepageKey(irData.keys)){
                homeView.setEnabled(true);
                homeView.setBackgroundResource(R.drawable.remote_box_home_selector);
            }else {
                homeView.setEnabled(false);
                homeView.setBackgroundResource(R.drawable.remote_box_home_disable);
            }
        }
    }

    /**
     * True only when some key's fkey equals homepage; a null list counts as none.
     */
    private boolean hasHomepageKey(ArrayList<IrData.IrKey> irKeys){
        if (irKeys != null){
            for (IrData.IrKey keys: irKeys
                    ) {
                if(StringUtils.equalsSafe(keys.fkey, "homepage")){
                    return true;
                }
            }
            return false;
        }else {
            return false;
        }
    }

    /**
     * Exact match on input; a null list returns false, so the input key ends up disabled.
     */
    private boolean hasInputKey(ArrayList<IrData.IrKey> irKeys){
        if (irKeys != null){
            for (IrData.IrKey keys: irKeys
                    ) {
                if(StringUtils.equalsSafe(keys.fkey, "input")){
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * Unlike the two has-checks, this also writes to backText. A back key sets the back label and
     * tag, an exit key sets the exit label and tag, and whichever comes first in list order wins.
     * Example: keys [exit, back] give the exit label.
     */
    private boolean bindBackKey(ArrayList<IrData.IrKey> irKeys){
        if (irKeys != null){
            for (IrData.IrKey keys: irKeys
                    ) {
                if(StringUtils.equalsSafe(keys.fkey, "back")){
                    backText.setText(TmApp.getContext().getResources().getString(R.string.content_text_back));
                    backText.setTag("back");
                    return true;
                }else if(StringUtils.equalsSafe(keys.fkey, "exit")){
                    backText.setText(TmApp.getContext().getResources().getString(R.string.is_exit));
                    backText.setTag("exit");
                    return true;
                }
            }
            return false;
        }else {
            return false;
        }
    }
}
