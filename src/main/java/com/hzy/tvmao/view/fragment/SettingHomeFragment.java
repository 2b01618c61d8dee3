/*
 * Sets this fragment as the click listener of four rows of the settings layout in onDone. onClick
 * then opens the activity that matches the clicked row's id through AppManager. Any other id does
 * nothing.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.view.activity.AboutActivity;
import com.hzy.tvmao.view.activity.ChooseIREngineActivity;
import com.hzy.tvmao.view.activity.RemoteDeviceEditorActivity;
import com.hzy.tvmao.view.activity.SetVibratorLevelActivity;
import com.seldeno.atiy.R;

/**
 * Settings page shown in the main container from the side menu: vibration strength, IR engine,
 * device editor and About.
 */
public class SettingHomeFragment extends BaseRemoterFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_home;
    }

    @Override
    public void onDone() {
        // Each row listened to here has one case in onClick, so a new row needs both a line here
        // and a case there.
        findView(R.id.setting_vibrator).setOnClickListener(this);
        findView(R.id.setting_ir_engine).setOnClickListener(this);
        findView(R.id.setting_devices).setOnClickListener(this);
        findView(R.id.setting_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_vibrator:
                AppManager.getInstance().startActivityOfClass(getActivity(), SetVibratorLevelActivity.class);
                break;
            case R.id.setting_ir_engine:
                AppManager.getInstance().startActivityOfClass(getActivity(), ChooseIREngineActivity.class);
                break;
            case R.id.setting_devices:
                AppManager.getInstance().startActivityOfClass(getActivity(), RemoteDeviceEditorActivity.class);
                break;
            case R.id.setting_about:
                AppManager.getInstance().startActivityOfClass(getActivity(), AboutActivity.class);
                break;
            // Any other view that shares this listener falls through and does nothing.
            default:
                break;
        }
    }
}
