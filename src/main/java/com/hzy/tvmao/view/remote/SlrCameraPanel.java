/*
 * Shows a camera remote. The layout is inflated detached and added to the given container, then
 * its views are looked up and bound to the IR keys held in irData. KeyBinder sets each control's
 * enabled state, and from those states the panel either hides the nav pad and both button rows and
 * centres the shutter, or shows them and pins the shutter to the top. The shutter label and its
 * container then copy the shutter image's enabled state. Nothing is bound when irData is null.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * 单反相机遥控面板
 */
public class SlrCameraPanel extends BaseRemotePanel {
    private View rootView;
    private ImageView shutterImage;
    private TouchTextView recordButton;
    private TouchTextView stopButton;
    private TouchTextView playButton;
    private TouchTextView zoomNearButton;
    private TouchTextView zoomFarButton;
    private TouchTextView deleteButton;
    private NavView navPad;
    private TextView shutterText;
    RelativeLayout shutterLayout;

    public SlrCameraPanel(Context context,LinearLayout rootLayout) {
        // initViews must run after this inflate, since every lookup searches this rootView;
        // bindKeys then needs the views that initViews found.
        rootView = View.inflate(context, R.layout.fragment_slr_camera, null);
        rootLayout.addView(rootView);
        initViews();
        bindKeys();
    }

    @Override
    public void initViews() {
        shutterImage = (ImageView) rootView.findViewById(R.id.iv_shutter);
        shutterLayout = (RelativeLayout) rootView.findViewById(R.id.rl_shutter);
        shutterText = (TextView) rootView.findViewById(R.id.tv_shutter);
        recordButton = (TouchTextView) rootView.findViewById(R.id.slr_remote_record);
        stopButton = (TouchTextView) rootView.findViewById(R.id.slr_remote_stop);
        playButton = (TouchTextView) rootView.findViewById(R.id.slr_remote_play);
        zoomNearButton = (TouchTextView) rootView.findViewById(R.id.slr_remote_near);
        zoomFarButton = (TouchTextView) rootView.findViewById(R.id.slr_remote_far);
        deleteButton = (TouchTextView) rootView.findViewById(R.id.slr_remote_delete);
        // The same nav pad is fetched again as a local in updateControls; both lookups use one id.
        navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);

        //隐藏小键盘的按钮
        SlidingDrawer drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
        drawer.setVisibility(View.INVISIBLE);
        RadioButton numpadButton = (RadioButton) rootView.findViewById(R.id.btn_senior);
        numpadButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindKeys() {
        if (null != irData) {
            updateControls(irData.keys);
            // Logs every key's fkey and fname; this assumes irData.keys is non-null, since size()
            // is called on it directly.
            for(int i=0;i<irData.keys.size();i++){
                Log.d("slrcamera",irData.keys.get(i).fkey);
                Log.d("slrcamera",irData.keys.get(i).fname);
            }
        }
    }

    /**
     * The irKeys parameter is not used; the binder is built from irData.keys.
     */
    private void updateControls(ArrayList<IrData.IrKey> irKeys){
        KeyBinder binder = new KeyBinder(irData.keys);
        //遍历irkeys，找到与标签匹配的遥控器按键
        binder.bind(recordButton);
        binder.bind(stopButton);
        binder.bind(playButton);
        binder.bind(zoomNearButton);
        binder.bind(zoomFarButton);
        binder.bind(deleteButton);
        // isEmpty is read after the six bind calls, so it reflects the enabled state those calls
        // left. It is true only if none of the six buttons is enabled.
        Boolean isEmpty=(!recordButton.isEnabled()&&!stopButton.isEnabled()&&!playButton.isEnabled()&&!zoomNearButton.isEnabled()&&!zoomFarButton.isEnabled()&&!deleteButton.isEnabled());
        NavView view=(NavView) rootView.findViewById(R.id.remoter_navpad);
        //绑定navView，若方向键都没绑定数据，则设置控件不可见
        binder.bind(view);
        // For example, if only the shutter key is present, all six buttons and the nav pad are
        // disabled. The pad and both rows then become INVISIBLE, which still keeps their space in
        // the layout.
        if(isEmpty&&view.isAllDisable()){
            view.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.ll_control_buttons_line_1).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.ll_control_buttons_line_2).setVisibility(View.INVISIBLE);
        }else {
            view.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_control_buttons_line_1).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_control_buttons_line_2).setVisibility(View.VISIBLE);
        }
        //设置全部为空按钮以及方向导航键为空时，快门居中
        if(isEmpty&&view.isAllDisable()){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shutterLayout.getLayoutParams();
            // Passing 0 clears ALIGN_PARENT_TOP; without it the params would hold both rules at
            // once. The else branch clears CENTER_IN_PARENT the same way.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            shutterLayout.setLayoutParams(params);
        }else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shutterLayout.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            shutterLayout.setLayoutParams(params);
        }
        // The shutter is bound after the layout decision, and its container and label then follow
        // the image, so all three are enabled exactly when the image is.
        binder.bind(shutterImage);
        binder.bind(shutterLayout);
        shutterLayout.setEnabled(shutterImage.isEnabled());
        shutterText.setEnabled(shutterImage.isEnabled());
    }
}
