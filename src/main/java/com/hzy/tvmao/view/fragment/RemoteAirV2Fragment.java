/*
 * Drives a stateful air-conditioner remote screen. onBegin binds the views, onDone makes this
 * fragment the click listener, and onLazyLoad reads the AC state and IR data from the arguments
 * into a KKACManagerV2. Each button press changes the ACStateV2 held by the manager, redraws the
 * affected part of the display, then takes a raw pulse array from the manager and sends it at the
 * data's frequency through IrSender. refreshState and its helpers read only from the manager, so
 * they need onLazyLoad to have loaded data first.
 */
package com.hzy.tvmao.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.hzy.tvmao.ir.ac.KKACManagerV2;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

/**
 * 空调的空调遥控器
 */
public class RemoteAirV2Fragment extends LazyLoadFragment{

    private TextView modelText;
    private ImageView modelImage;
    private TextView powerText;
    private TextView sweepWindText;
    private ImageView sweepWindImage;
    private TextView warmWindText;
    private TextView coldWindText;
    private ImageView heatUpImage;
    private ImageView heatDownImage;
    private TextView windSpeedText;
    private TextView putWindText;

    private ImageView windSpeedImage;
    private TextView tempText;

    private ImageView putWindImage;

    private TextView timingText;
    private TextView sleepText;

    private View dragView;

    private View screenLine;

    /**
     * Created with the fragment and filled by onLazyLoad; both the display and the outgoing IR
     * pattern are read from it.
     */
    private KKACManagerV2 acManager = new KKACManagerV2();

    private IrData irData;

    private ACStateV2 acState;

    /**
     * Copied from the arguments; values below 2 make onClick also broadcast a REMOTE_KEY_CLICK
     * event.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_airv2;
    }

    @Override
    public void onBegin() {
        AppLogger.error("initView");

        modelImage = (ImageView)getView().findViewById(R.id.ac_state_model);
        tempText = (TextView)getView().findViewById(R.id.ac_state_degree);
        sweepWindImage = (ImageView)getView().findViewById(R.id.ac_state_sweep_wind);
        windSpeedImage = (ImageView)getView().findViewById(R.id.ac_state_wind_speed);
        putWindImage = (ImageView)getView().findViewById(R.id.ac_state_put_wind);
        dragView = getView().findViewById(R.id.ac_dragree_view);
        modelText = (TextView)getView().findViewById(R.id.ac_command_model);
        powerText = (TextView)getView().findViewById(R.id.ac_command_power);
        sweepWindText = (TextView)getView().findViewById(R.id.ac_command_sweep_wind);
        warmWindText = (TextView)getView().findViewById(R.id.ac_command_warm_wind);
        coldWindText = (TextView)getView().findViewById(R.id.ac_command_cold_wind);
        heatUpImage = (ImageView)getView().findViewById(R.id.ac_command_heat_up);
        heatDownImage = (ImageView)getView().findViewById(R.id.ac_command_heat_down);
        windSpeedText = (TextView)getView().findViewById(R.id.ac_command_wind_speed);
        putWindText = (TextView)getView().findViewById(R.id.ac_command_put_wind);
        screenLine = (View)getView().findViewById(R.id.ac_screen_line);
        timingText = (TextView)getView().findViewById(R.id.ac_command_timeing);
        sleepText = (TextView)getView().findViewById(R.id.ac_command_sleep);
        // Timing and sleep start hidden and are given no click listener in onDone.
        timingText.setVisibility(View.INVISIBLE);
        sleepText.setVisibility(View.INVISIBLE);
    }

    /**
     * Every listener is this fragment, so onClick tells the buttons apart by view id.
     */
    @Override
    public void onDone() {
        /** 按钮监听 */
        modelText.setOnClickListener(this);
        powerText.setOnClickListener(this);
        sweepWindText.setOnClickListener(this);
        warmWindText.setOnClickListener(this);
        coldWindText.setOnClickListener(this);
        heatUpImage.setOnClickListener(this);
        heatDownImage.setOnClickListener(this);
        windSpeedText.setOnClickListener(this);
        putWindText.setOnClickListener(this);
    }

    @Override
    public void onLazyLoad() {
        /**
         * 获取数据
         */
        Bundle bundle = getArguments();
        // Without arguments or without irData nothing is loaded, and onClick later returns early
        // because irData stays null.
        if (bundle != null) {
            acState = (ACStateV2)bundle.getSerializable("ACState");

            irData = (IrData)bundle.getSerializable("irData");

            position = bundle.getInt("position");
            if (irData != null) {
                // The IR data goes in before the state, and refreshState runs only after both,
                // because it reads power, mode and wind values back from the manager.
                acManager.initIRData(irData.rid, irData.exts, irData.keys);
                acManager.setACStateV2(acState);
                refreshState();
            }
        }
    }
    /**
     * 更新状态
     */
    private void refreshState() {

        // Power state 1 hides every display icon and the separator line; any other value shows the
        // mode icon and redraws speed, temperature and direction.
        if (1 == acManager.getPowerState()) {
            modelImage.setVisibility(View.INVISIBLE);
            dragView.setVisibility(View.INVISIBLE);
            sweepWindImage.setVisibility(View.INVISIBLE);
            windSpeedImage.setVisibility(View.INVISIBLE);
            putWindImage.setVisibility(View.INVISIBLE);
            screenLine.setVisibility(View.INVISIBLE);
        } else {
            screenLine.setVisibility(View.VISIBLE);
            modelImage.setVisibility(View.VISIBLE);

            // Mode types map as 1 hot, 2 auto, 3 fan and 4 dehumidify; 0 or any other value keeps
            // the cold icon, so type 3 shows the fan icon.
            int imageRsoure = R.drawable.remote_ac_mode_cold;
            switch (acManager.getCurrentACModel().getModelType()) {
                case 1:
                    imageRsoure = R.drawable.remote_ac_mode_hot;
                    break;
                case 2:
                    imageRsoure = R.drawable.remote_ac_mode_auto;
                    break;
                case 3:
                    imageRsoure = R.drawable.remote_ac_mode_fan;
                    break;
                case 4:
                    imageRsoure = R.drawable.remote_ac_mode_dehumidity;
                    break;
            }
            modelImage.setImageResource(imageRsoure);

            refreshWindSpeed();
            refreshTemp();
            refreshWindDirect();

        }

        // The button rules below apply whatever the power state; cold and warm are enabled only if
        // the device offers model 0 or model 1 respectively.
        if (acManager.getAcStateV2().isContainsTargerModel(0)) {
            setTextEnabled(coldWindText, true);
        } else {
            setTextEnabled(coldWindText, false);
        }

        if (acManager.getAcStateV2().isContainsTargerModel(1)) {
            setTextEnabled(warmWindText, true);
        } else {
            setTextEnabled(warmWindText, false);
        }

        // The temperature arrows use plain setEnabled, without the colour change that
        // setTextEnabled gives text buttons.
        if (acManager.getAcStateV2().getACCurModel().isTempCanControl()) {
            heatUpImage.setEnabled(true);
            heatDownImage.setEnabled(true);
        } else {
            heatUpImage.setEnabled(false);
            heatDownImage.setEnabled(false);
        }

        if (acManager.getAcStateV2().getACCurModel().isWindSpeedCanControl()) {
            setTextEnabled(windSpeedText, true);
        } else {
            setTextEnabled(windSpeedText, false);
        }

        // Swing-only disables both direction buttons, fix-only leaves only the fixed-direction
        // button enabled, and full enables both.
        ACStateV2.UDWindDirectType type = acManager.getAcStateV2().getCurUDDirectType();
        switch (type) {
            case UDDIRECT_ONLY_SWING:
                setTextEnabled(sweepWindText, false);
                setTextEnabled(putWindText, false);
                break;
            case UDDIRECT_ONLY_FIX:
                setTextEnabled(sweepWindText, false);
                setTextEnabled(putWindText, true);
                break;
            case UDDIRECT_FULL:
                setTextEnabled(sweepWindText, true);
                setTextEnabled(putWindText, true);
                break;
        }

    }

    /**
     * 刷新风速
     */
    private void refreshWindSpeed() {
        // Starts from the default icon, so a speed outside 1 to 3, such as 0, keeps it; 1, 2 and 3
        // pick low, mid and high.
        int imageRsoure = R.drawable.remote_ac_wd_auto;
        if (acManager.getCurrentACModel().isWindSpeedCanControl()) {
            windSpeedImage.setVisibility(View.VISIBLE);
            int curWs = acManager.getCurrentACModel().getCurWindSpeed();
            switch (curWs) {
                case 1:
                    imageRsoure = R.drawable.remote_ac_fanspped_low;
                    break;
                case 2:
                    imageRsoure = R.drawable.remote_ac_fanspped_mid;
                    break;
                case 3:
                    imageRsoure = R.drawable.remote_ac_fanspped_high;
                    break;
            }
            windSpeedImage.setImageResource(imageRsoure);
        } else {
            windSpeedImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新温度
     */
    private void refreshTemp() {
        // When the current model cannot set a temperature, the whole degree view is hidden and
        // tempText keeps its previous number.
        if (acManager.getCurrentACModel().isTempCanControl()) {
            dragView.setVisibility(View.VISIBLE);
            tempText.setText("" + acManager.getCurrentACModel().getCurTmp());
        } else {
            dragView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新风向
     */
    private void refreshWindDirect() {
        // The sweep icon is shown for every type; the type decides which sweep image is used and
        // whether the fixed-direction icon appears.
        sweepWindImage.setVisibility(View.VISIBLE);
        ACStateV2.UDWindDirectType type = acManager.getAcStateV2().getCurUDDirectType();
        switch (type) {
            case UDDIRECT_ONLY_SWING:
                sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
                putWindImage.setVisibility(View.INVISIBLE);
                break;
            case UDDIRECT_ONLY_FIX:
                sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
                putWindImage.setVisibility(View.VISIBLE);
                break;
            case UDDIRECT_FULL:
                // In full mode, direction 0 uses the playing sweep image and hides the fixed icon;
                // any other direction shows the fixed icon instead.
                int curUDDirect = acManager.getAcStateV2().getCurUDDirect();
                if (curUDDirect == 0) {
                    sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_play);
                    putWindImage.setVisibility(View.INVISIBLE);
                } else {
                    sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
                    putWindImage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 设置按钮是否可用及对应的文字颜色
     */
    private void setTextEnabled(TextView textView, boolean isEnabled) {
        // Enabled text is white and disabled text gets a fixed non-white colour, so the two states
        // look different.
        textView.setEnabled(isEnabled);
        if (isEnabled) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.rgb(108, 145, 174));
        }
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onClick(View v) {
        ACStateV2 acStateV2 = acManager.getAcStateV2();
        // Without state or IR data there is nothing to encode, so the press sends nothing.
        if (acStateV2 == null || irData == null) {
            return;
        }

        if (position < 2) {
            String fkey = (String)v.getTag();
            EventDispatcher. Event evnet = new EventDispatcher.Event(NotificationType.REMOTE_KEY_CLICK, fkey);
            EventDispatcher.getInstance().dispatch(evnet);
        }

        // While the power state is 1, any button only flips power, redraws and sends, so the first
        // press in that state acts as power whichever key it was.
        if (1 == acStateV2.getCurPowerState()) {
            acStateV2.changePowerState();
            refreshState();
            int[] pluse = acManager.getACIRPatternIntArray();
            IrSender.getInstance().sendRaw(irData.fre, pluse, 300L);
            return;
        }

        // Each case changes the state first and then redraws only the part it affects, and the
        // shared send after the switch encodes the changed state. An id with no case still sends
        // the current pattern.
        switch (v.getId()) {
            case R.id.ac_command_power:
                acStateV2.changePowerState();
                refreshState();
                break;
            case R.id.ac_command_model:
                acStateV2.changeModel();
                refreshState();
                break;
            case R.id.ac_command_sweep_wind:
                acStateV2.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                refreshWindDirect();
                break;
            case R.id.ac_command_warm_wind:
                acStateV2.changeToTargetModel(1);
                refreshState();
                break;
            case R.id.ac_command_cold_wind:
                acStateV2.changeToTargetModel(0);
                refreshState();
                break;
            case R.id.ac_command_heat_up:
                acStateV2.increaseTmp();
                refreshTemp();
                break;
            case R.id.ac_command_heat_down:
                acStateV2.decreaseTmp();
                refreshTemp();
                break;
            case R.id.ac_command_wind_speed:
                acStateV2.changeWindSpeed();
                refreshWindSpeed();
                break;
            case R.id.ac_command_put_wind:
                acStateV2.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                refreshWindDirect();
                // The image tag holds a step counter. The image for the value read is shown, then
                // the counter advances and wraps to 0 at 3; for example, tag "2" shows the middle
                // image and stores "0".
                String tagString = (String)putWindImage.getTag();
                int curPwMode = StringUtils.parseIntOrZero(tagString);
                setPutWindImage(curPwMode);

                int next = curPwMode + 1;
                if (next == 3) {
                    next = 0;
                }
                putWindImage.setTag("" + next);
                break;
        }
        int[] pluse = acManager.getACIRPatternIntArray();
        IrSender.getInstance().sendRaw(irData.fre, pluse, 300L);
    }

    /**
     * Maps counter values 0 to 3 to the auto, down, middle and up direction images; other values
     * leave the image unchanged.
     */
    private void setPutWindImage(int mode) {
        switch (mode) {
            case 0:
                putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_auto);
                break;
            case 1:
                putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_down);
                break;
            case 2:
                putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_middle);
                break;
            case 3:
                putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_up);
                break;
        }
    }

    /**
     * Forwards page visibility to the manager's resume and pause calls.
     */
    @Override
    public void onShow() {
        acManager.onResume();
    }

    @Override
    public void onHide() {
        acManager.onPause();
    }
}
