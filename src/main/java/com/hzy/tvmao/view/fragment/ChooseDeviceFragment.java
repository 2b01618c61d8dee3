/*
 * Shows the device-type grid and turns a tap into a BrandEntity, whose id is a display label and
 * whose type is a numeric device code, then opens the next chooser. onBegin finds each tile and
 * sets this fragment as the click listener for all of them, so onClick has to tell the tiles apart
 * by view id. Every tile except the learning tile reports a user action and a device type before
 * routing. The learning tile checks for support on its own and returns early.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.global.CountryPrefs;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.model.db.entity.BrandEntity;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.ChooseBrandActivity;
import com.hzy.tvmao.view.activity.ChooseLearnDeviceTypeActivity;
import com.hzy.tvmao.view.activity.ChooseSTBActivity;
import com.seldeno.atiy.R;

public class ChooseDeviceFragment extends BaseRemoterFragment implements View.OnClickListener {

    /**
     * Tile views found in onBegin. They are kept only so that each one can be given this fragment
     * as its click handler.
     */
    private View tvView;
    private View boxView;
    private View dvdView;
    private View stbView;
    private View ampView;
    private View acView;
    private View projectorView;
    private View fanView;
    private View slrCameraView;
    private View lightView;
    private View diyView;
    private View waterHeaterView, airPurifierView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choosedevice_ir;
    }

    @Override
    public void onBegin() {
        Analytics.reportSimpleEvent(StatKeys.deviceTypePage);
        tvView = rootView.findViewById(R.id.choose_tv);
        boxView = rootView.findViewById(R.id.choose_box);
        dvdView = rootView.findViewById(R.id.choose_dvd);
        stbView = rootView.findViewById(R.id.choose_stb);
        ampView = rootView.findViewById(R.id.choose_amp);
        acView = rootView.findViewById(R.id.choose_ac);
        projectorView = rootView.findViewById(R.id.choose_projector);
        fanView = rootView.findViewById(R.id.choose_fan);
        slrCameraView = rootView.findViewById(R.id.choose_slr_camera);
        lightView = rootView.findViewById(R.id.choose_light);
        diyView = rootView.findViewById(R.id.choose_diy);
        waterHeaterView = rootView.findViewById(R.id.choose_water_heater);
        airPurifierView = rootView.findViewById(R.id.choose_air_purifier);
        tvView.setOnClickListener(this);
        boxView.setOnClickListener(this);
        dvdView.setOnClickListener(this);
        stbView.setOnClickListener(this);
        ampView.setOnClickListener(this);
        acView.setOnClickListener(this);
        projectorView.setOnClickListener(this);
        fanView.setOnClickListener(this);
        slrCameraView.setOnClickListener(this);
        lightView.setOnClickListener(this);
        diyView.setOnClickListener(this);
        waterHeaterView.setOnClickListener(this);
        airPurifierView.setOnClickListener(this);
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onClick(View v) {
        BrandEntity brand = new BrandEntity();
        String eventName = "";
        switch (v.getId()) {
            // Each tile has a fixed type code: stb 1, tv 2, box 3, dvd 4, ac 5, projector 6, amp
            // 7, fan 8, slr camera 9, light 10, air purifier 11, water heater 12. Only type 1 gets
            // its own routing below.
            case R.id.choose_tv://电视
                eventName = "set_tv";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_tv);
                brand.type = 2;
                break;
            case R.id.choose_box://机顶盒
                eventName = "set_box";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_box);
                brand.type = 3;
                break;
            case R.id.choose_dvd:
                eventName = "set_dvd";
                // DVD is the only label written as a literal instead of being read from string
                // resources.
                brand.id = "DVD";
                brand.type = 4;
                break;
            case R.id.choose_stb: // 运营商机顶盒
                eventName = "set_stb";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_settopbox);
                brand.type = 1;
                break;
            // The braced case bodies work the same as the unbraced ones, with the break placed
            // after the block.
            case R.id.choose_amp: {//功放机
                eventName = "set_power_amp";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_power_amplifier);
                brand.type = 7;
            }
            break;
            case R.id.choose_ac: {//空调
                eventName = "set_air_con";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_air_condition);
                brand.type = 5;
            }
            break;
            case R.id.choose_projector: {//投影仪
                eventName = "set_projector";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_projector);
                brand.type = 6;
            }
            break;
            case R.id.choose_fan: {//电风扇
                eventName = "set_fan";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_fan);
                brand.type = 8;
            }
            break;
            case R.id.choose_slr_camera: {//单反
                eventName = "set_slr_camera";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_slr_camera);
                brand.type = 9;
            }
            break;
            case R.id.choose_light://灯
                eventName = "set_light";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_light);
                brand.type = 10;
                break;
            case R.id.choose_water_heater:
                eventName = "set_water_heater";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_water_heater);
                brand.type = 12;
                break;
            case R.id.choose_air_purifier:
                eventName = "set_air_purifier";
                brand.id = TmApp.getInstance().getResources().getString(R.string.content_text_air_purifier);
                brand.type = 11;
                break;
            case R.id.choose_diy:
                // The learning tile reports its own event and returns, so it skips the action
                // report, the device-type report and the brand chooser below.
                Analytics.reportSimpleEvent(StatKeys.learnIr);
                // The learning flow opens only when the IR sender supports learning. Otherwise the
                // user sees an apology toast.
                if (IrSender.getInstance().isLearnSupported()) {
                    AppManager.getInstance().startActivityOfClass(getActivity(), ChooseLearnDeviceTypeActivity.class);
                } else {
                    DialogUtils.showToastRes(R.string.text_learnir_sorry);
                }
                return;
            default:
                break;
        }
        // Every tile except the learning one reaches this point.
        ReportManager.getInstance().reportUserAction(eventName);
        AppLogger.debug("点击了fragment的id:" + brand.id);
        Analytics.reportDeviceType(brand.type);
        //如果是机顶盒并且是中国设备
        if (brand.type == 1 && CountryPrefs.isChinaDefault()) {
            Intent intent = new Intent(getActivity(), ChooseSTBActivity.class);
            // Both target activities read the entity under the key "brand", so BrandEntity has to
            // be usable as an Intent extra (Serializable or Parcelable).
            intent.putExtra("brand", brand);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ChooseBrandActivity.class);
            intent.putExtra("brand", brand);
            startActivity(intent);
        }
    }

}
