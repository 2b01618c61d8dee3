/*
 * Runs a test panel for air-conditioner IR codes. The test button sends the typed id to a
 * DataLoader. onDataLoaded receives an IrData, loads its codes into a KKACManagerV2 with a fresh
 * state, fills the grid of expansion keys and reveals the panel. Each command click changes the
 * manager's state, redraws the state icons and command buttons from it, then transmits the
 * manager's current pattern through IrSender at the loaded frequency. The timer dialog and its
 * helper listener classes read and change the same manager through the fragment's acManager field.
 */
package com.hzy.tvmao.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.DataLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.hzy.tvmao.ir.ac.KKACManagerV2;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.DateUtils2;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.widget.GridViewEx;
import com.hzy.tvmao.view.widget.LongTextView;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own ResultCallback, so the loader's answer for a test request comes back to
 * onDataLoaded here.
 */
public class AcTestFragment extends BaseRemoteFragment implements AsyncLoader.ResultCallback {
    /**
     * Shared with TestClickListener: shown there when a fetch starts and dismissed at the top of
     * onDataLoaded.
     */
    ProgressDialog progressDialog;

    /**
     * TestClickListener reads and trims this text as the id to fetch.
     */
    EditText ridInput;
    private Button testButton;
    /**
     * Stays null until onFail runs, and TestClickListener calls it, so the setup hooks must run
     * before the test button can work.
     */
    DataLoader remote;

    /**
     * Holds the air-conditioner state and builds IR patterns; the timer listeners reach it
     * directly through this field.
     */
    KKACManagerV2 acManager = new KKACManagerV2();
    /**
     * Stays null until a successful load; while it is null, onClick ignores every command except
     * sleep and timer.
     */
    IrData irData;
    public GridViewEx extPadView;
    private ExpandKeyAdapter adapter;
    private View acPanel;
    private ImageView modelImage, sweepWindImage, putWindImage, windSpeedImage, timeingImage, sleepImage;
    private TextView degreeText, modelText, powerText, sweepWindText, warmWindText, coldWindText,
            windSpeedText, putWindText, timeingText, sleepText, timeText, sleepNumText;
    private TouchImageView heatUpView, heatDownView;
    private View dragreeView, screenLineView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_testacirv2;
    }

    /**
     * Only binds views from the inflated layout and creates the progress dialog; no listener or
     * data is set up here.
     */
    @Override
    public void onBegin() {
        ridInput = (EditText) getView().findViewById(R.id.testacir_et_rid);
        testButton = (Button) getView().findViewById(R.id.testacir_btn);

        acPanel = getView().findViewById(R.id.ac_panel);
        modelImage = (ImageView) getView().findViewById(R.id.ac_state_model);

        degreeText = (TextView) getView().findViewById(R.id.ac_state_degree);
        sweepWindImage = (ImageView) getView().findViewById(R.id.ac_state_sweep_wind);

        windSpeedImage = (ImageView) getView().findViewById(R.id.ac_state_wind_speed);

        putWindImage = (ImageView) getView().findViewById(R.id.ac_state_put_wind);
        dragreeView = getView().findViewById(R.id.ac_dragree_view);

        timeingImage = (ImageView) getView().findViewById(R.id.ac_state_timeing);

        sleepImage = (ImageView) getView().findViewById(R.id.ac_state_sleep);

        timeText = (TextView) getView().findViewById(R.id.ac_state_time);
        sleepNumText = (TextView) getView().findViewById(R.id.ac_state_sleep_num);
        modelText = (TextView) getView().findViewById(R.id.ac_command_model);
        powerText = (TextView) getView().findViewById(R.id.ac_command_power);

        sweepWindText = (TextView) getView().findViewById(R.id.ac_command_sweep_wind);

        warmWindText = (TextView) getView().findViewById(R.id.ac_command_warm_wind);

        coldWindText = (TextView) getView().findViewById(R.id.ac_command_cold_wind);
        heatUpView = (TouchImageView) getView().findViewById(R.id.ac_command_heat_up);

        heatDownView = (TouchImageView) getView().findViewById(R.id.ac_command_heat_down);

        windSpeedText = (TextView) getView().findViewById(R.id.ac_command_wind_speed);

        putWindText = (TextView) getView().findViewById(R.id.ac_command_put_wind);
        screenLineView = getView().findViewById(R.id.ac_screen_line);

        progressDialog = DialogUtils.createProgressDialog(getActivity());
        timeingText = (TextView) getView().findViewById(R.id.ac_command_timeing);
        sleepText = (TextView) getView().findViewById(R.id.ac_command_sleep);
        extPadView = (GridViewEx) getView().findViewById(R.id.remoter_extpad);

    }

    /**
     * Sets the title, creates the loader and the expansion-key adapter. refreshPanel calls
     * adapter.notifyDataSetChanged, so this must run before any panel refresh.
     */
    @Override
    public void onFail() {
        setTitle("空调测试面板");
        remote = new DataLoader();
        adapter = new ExpandKeyAdapter();
        extPadView.setAdapter(adapter);
    }

    /**
     * Routes every command view to this fragment's onClick; only the test button gets its own
     * listener.
     */
    @Override
    public void onDone() {
        modelText.setOnClickListener(this);
        powerText.setOnClickListener(this);
        sweepWindText.setOnClickListener(this);
        warmWindText.setOnClickListener(this);
        coldWindText.setOnClickListener(this);
        heatUpView.setOnClickListener(this);
        heatDownView.setOnClickListener(this);
        windSpeedText.setOnClickListener(this);
        putWindText.setOnClickListener(this);
        sleepText.setOnClickListener(this);
        timeingText.setOnClickListener(this);
        testButton.setOnClickListener(new TestClickListener(this));
    }

    /**
     * Used after changes that may alter which commands are valid, such as mode or power. Changes
     * that only move a value within the current mode call refreshPanel alone.
     */
    private void onAction() {
        refreshPanel();
        refreshCommands();
    }

    /**
     * Redraws the state icons from acManager; the sleep and timer indicators and the expansion-key
     * grid are refreshed whatever the power state.
     */
    final void refreshPanel() {

        // Cold is the default icon, so mode 0 or any value outside 1–4 shows the cold icon.
        int modelIcon = R.drawable.remote_ac_mode_cold;
        //开关状态检查
        if (acManager.getPowerState() == 1) {
            // When getPowerState() returns 1, the mode, temperature, wind and sleep indicators are
            // hidden and none of the sub-refreshes below run.
            modelImage.setVisibility(View.INVISIBLE);
            dragreeView.setVisibility(View.INVISIBLE);
            sweepWindImage.setVisibility(View.INVISIBLE);
            windSpeedImage.setVisibility(View.INVISIBLE);
            putWindImage.setVisibility(View.INVISIBLE);
            screenLineView.setVisibility(View.INVISIBLE);

            sleepImage.setVisibility(View.INVISIBLE);
        } else {
            screenLineView.setVisibility(View.VISIBLE);
            modelImage.setVisibility(View.VISIBLE);
            //模式更新
            switch (acManager.getCurModelType()) {
                case 1:
                    modelIcon = R.drawable.remote_ac_mode_hot;
                    break;
                case 2:
                    modelIcon = R.drawable.remote_ac_mode_auto;
                    break;
                case 3:
                    modelIcon = R.drawable.remote_ac_mode_fan;
                    break;
                case 4:
                    modelIcon = R.drawable.remote_ac_mode_dehumidity;
                    break;
            }
            // Icons for wind speed, temperature and direction are redrawn only in this branch, so
            // they keep their last look while hidden.
            modelImage.setImageResource(modelIcon);


            //风速更新
            refreshWindSpeed();

            //温度更新
            refreshTemp();

            //风向更新
            refreshWindDirect();
        }

        //睡眠状态更新
        refreshSleep();
        //定时状态更新
        refreshTimeing();
        // Rebinds every grid cell, because an expansion key's usability can change with mode or
        // power.
        adapter.notifyDataSetChanged();
    }


    /**
     * Enables each command only when the manager reports that the current code set supports it.
     * Disabled text commands are also greyed through setCommandEnabled.
     */
    private void refreshCommands() {

        //制冷按钮
        if (acManager.isContainsTargetModel(0)) {
            setCommandEnabled(coldWindText, true);
        } else {
            setCommandEnabled(coldWindText, false);
        }


        //制热按钮
        if (acManager.isContainsTargetModel(1)) {
            setCommandEnabled(warmWindText, true);
        } else {
            setCommandEnabled(warmWindText, false);
        }

        //温度按钮
        if (acManager.isTempCanControl()) {
            // The heat arrows are TouchImageViews, not TextViews, so they get setEnabled without
            // the colour change.
            heatUpView.setEnabled(true);
            heatDownView.setEnabled(true);

        } else {
            heatUpView.setEnabled(false);
            heatDownView.setEnabled(false);
        }

        //风速按钮
        if (acManager.isWindSpeedCanControl()) {
            setCommandEnabled(windSpeedText, true);

        } else {
            setCommandEnabled(windSpeedText, false);
        }

        //风向
        ACStateV2.UDWindDirectType curUDDirectType = acManager.getCurUDDirectType();
        // A direction type not listed below leaves both direction commands as they were.
        switch (curUDDirectType) {
            case UDDIRECT_ONLY_SWING://仅上下摆风

                setCommandEnabled(sweepWindText, false);
                setCommandEnabled(putWindText, false);
                break;
            case UDDIRECT_ONLY_FIX:  //仅上下定风向

                setCommandEnabled(sweepWindText, false);
                setCommandEnabled(putWindText, true);
                break;
            case UDDIRECT_FULL:     //上下摆风和定风向都支持

                setCommandEnabled(sweepWindText, true);
                setCommandEnabled(putWindText, true);
                break;
        }


        //睡眠按钮
        if (acManager.isExpandCanUse(22)) {

            // Expansion key 22 drives the sleep button here, in refreshSleep and in onClick.
            setCommandEnabled(sleepText, true);
        } else {
            setCommandEnabled(sleepText, false);
        }

        //定时按钮
        if (acManager.isTimeingCanUse()) {

            setCommandEnabled(timeingText, true);
        } else {

            setCommandEnabled(timeingText, false);
        }
    }

    /**
     * The timer icon and remaining time appear only when timing is supported and a timer has been
     * set; otherwise both are cleared.
     */
    private void refreshTimeing() {
        if (acManager.isTimeingCanUse()) {
            // The shown time is getDisplayTime() passed through formatShortTime.
            if (acManager.isHsBeenSet()) {
                timeingImage.setVisibility(View.VISIBLE);
                timeText.setText(TimeUtils.formatShortTime(acManager.getDisplayTime()));
            } else {
                timeingImage.setVisibility(View.INVISIBLE);
                timeText.setText("");
            }
        } else {
            timeingImage.setVisibility(View.INVISIBLE);
            timeText.setText("");
        }


    }

    /**
     * A sleep state of 0 clears the indicator. Any other state shows the icon, and the state
     * number is written only for keys with many states.
     */
    private void refreshSleep() {
        if (acManager.isExpandCanUse(22)) {
            int expandKeyState = acManager.getExpandKeyState(22);
            if (expandKeyState == 0) {
                sleepImage.setVisibility(View.INVISIBLE);
                sleepNumText.setText("");
            } else {
                sleepImage.setVisibility(View.VISIBLE);
                // For a sleep key that is not many-state, sleepNumText is left as it was, not
                // cleared.
                if (acManager.isManyStateKey(22)) {
                    sleepNumText.setText(expandKeyState + "");
                }

            }
        } else {
            sleepImage.setVisibility(View.INVISIBLE);
            sleepNumText.setText("");
        }

    }

    /**
     * Speeds 1, 2 and 3 map to the low, mid and high icons; any other value keeps the auto icon.
     */
    private void refreshWindSpeed() {
        int windSpeedIcon = R.drawable.remote_ac_wd_auto;
        if (acManager.isWindSpeedCanControl()) {
            windSpeedImage.setVisibility(View.VISIBLE);
            switch (acManager.getCurWindSpeed()) {
                case 1:
                    windSpeedIcon = R.drawable.remote_ac_fanspped_low;
                    break;
                case 2:
                    windSpeedIcon = R.drawable.remote_ac_fanspped_mid;
                    break;
                case 3:
                    windSpeedIcon = R.drawable.remote_ac_fanspped_high;
                    break;
            }
            windSpeedImage.setImageResource(windSpeedIcon);
        } else {
            windSpeedImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the temperature text only when the code set allows temperature control, and hides the
     * whole degree view otherwise.
     */
    private void refreshTemp() {
        if (acManager.isTempCanControl()) {
            dragreeView.setVisibility(View.VISIBLE);
            degreeText.setText(acManager.getCurTemp() + "");
        } else {
            dragreeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The sweep icon is made visible on every call, even for a direction type that matches no case
     * below.
     */
    private void refreshWindDirect() {
        sweepWindImage.setVisibility(View.VISIBLE);
        ACStateV2.UDWindDirectType curUDDirectType = acManager.getCurUDDirectType();
        switch (curUDDirectType) {
            case UDDIRECT_ONLY_SWING://仅上下摆风

                sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
                putWindImage.setVisibility(View.INVISIBLE);
                break;
            case UDDIRECT_ONLY_FIX:  //仅上下定风向

                sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
                putWindImage.setVisibility(View.VISIBLE);
                break;
            case UDDIRECT_FULL:     //上下摆风和定风向都支持

                // In full mode a direction of 0 shows the moving swing icon and hides the
                // fixed-direction icon; any other value shows the still icon and the
                // fixed-direction icon.
                int curUDDirect = acManager.getCurUDDirect();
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

    //设置按钮可用状态和字体颜色
    private void setCommandEnabled(TextView textView, boolean enable) {
        // Enabled commands are drawn white and disabled ones in RGB (108, 145, 174), so the state
        // can be seen as well as felt.
        textView.setEnabled(enable);
        if (enable) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.rgb(108, 145, 174));
        }
    }


    /**
     * Sleep and timer are handled first, so they work even before data is loaded. Every other
     * command needs both a manager state and loaded IrData.
     */
    @Override
    public void onClick(View v) {

        // The sleep state is changed, redrawn and sent at once, without the power check that
        // guards the other commands.
        if (v.getId() == R.id.ac_command_sleep) {
            acManager.changeExpandKeyState(22);
            refreshPanel();
            sendAcPattern();
        } else if (v.getId() == R.id.ac_command_timeing) {
            showTimeingDialog();
        } else if (acManager.getAcStateV2() != null && irData != null) {
            // When getPowerState() returns 1, any command only toggles power and sends that
            // pattern; the pressed command itself is not applied.
            if (acManager.getPowerState() == 1) {
                acManager.changePowerState();
                onAction();
                sendAcPattern();
                return;
            }
            switch (v.getId()) {
                case R.id.ac_command_cold_wind:
                    acManager.changeACTargetModel(0);
                    onAction();
                    break;
                case R.id.ac_command_heat_down:
                    acManager.decreaseTmp();
                    refreshPanel();
                    break;
                case R.id.ac_command_heat_up:
                    acManager.increaseTmp();
                    refreshPanel();
                    break;
                case R.id.ac_command_model:
                    acManager.changeACModel();
                    onAction();
                    break;
                case R.id.ac_command_put_wind:
                    acManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                    refreshPanel();
                    // The image's tag holds the next index as text. The current index is drawn,
                    // then advanced with a wrap from 2 back to 0, so clicks cycle through cases 0,
                    // 1 and 2 of setPutWindImage.
                    int index = StringUtils.parseIntOrZero((String) putWindImage.getTag());
                    setPutWindImage(index);
                    index++;
                    // Example: a tag of "2" draws index 2, 2 becomes 3, is wrapped to 0, and "0"
                    // is stored for the next click.
                    if (index == 3) {
                        index = 0;
                    }
                    putWindImage.setTag(index + "");
                    break;
                case R.id.ac_command_power:
                    acManager.changePowerState();
                    onAction();
                    break;
                case R.id.ac_command_sweep_wind:
                    acManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                    refreshPanel();
                    break;
                case R.id.ac_command_warm_wind:
                    acManager.changeACTargetModel(1);
                    onAction();
                    break;
                case R.id.ac_command_wind_speed:
                    acManager.changeWindSpeed();
                    refreshPanel();
                    break;
            }

            // Runs after every case, including an id that matches no case, so each click here
            // transmits the current pattern once.
            sendAcPattern();
        }
    }

    /**
     * Maps an index to a fixed-direction icon; any index outside 0–3 leaves the image unchanged.
     */
    private void setPutWindImage(int index) {
        switch (index) {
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
     * Needs irData to be non-null, because the send frequency comes from the loaded code set.
     */
    final void sendAcPattern() {
        int[] acirPatternIntArray = acManager.getACIRPatternIntArray();
        // The pattern is rebuilt from acManager on each send, so it reflects every state change
        // made before this call.
        IrSender.getInstance().sendRaw(irData.fre, acirPatternIntArray, 300L);
    }

    /**
     * Builds a cancelable timer dialog. Increase and decrease each get a click listener and a
     * long-press repeat listener, and the operate button gets a listener that holds every view and
     * the dialog.
     */
    private void showTimeingDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        //根据布局文件得到View
        View view = UiUtils.inflateLayoutFromContext(R.layout.dialog_set_timeing, getActivity());
        final TextView topTipsView = (TextView) view.findViewById(R.id.timeing_top_tips);
        final LongTextView increaseView = (LongTextView) view.findViewById(R.id.timeing_increase);
        final LongTextView decreaseView = (LongTextView) view.findViewById(R.id.timeing_decrease);
        final TextView timeView = (TextView) view.findViewById(R.id.timeing_time);
        final TextView displayTipView = (TextView) view.findViewById(R.id.timeing_display_tip);
        final TextView operateView = (TextView) view.findViewById(R.id.timeing_operate);
        final Button cancelButton = (Button) view.findViewById(R.id.timeing_cancle);
        //更新定时对话框样式
        updateTimeingDialog(increaseView, decreaseView, topTipsView, displayTipView, timeView, operateView);
        //设置各个监听事件。
        increaseView.setOnClickListener(new IncreaseTimeListener(this, timeView, displayTipView));
        decreaseView.setOnClickListener(new DecreaseTimeListener(this, timeView, displayTipView));
        // Long press on decrease uses TimeRepeatListener; increase uses RepeatIncreaseListener,
        // which repeats IncreaseTimeListener's step.
        increaseView.setLongClickRepeatListener(new RepeatIncreaseListener(this, timeView, displayTipView), 200L);
        decreaseView.setLongClickRepeatListener(new TimeRepeatListener(this, timeView, displayTipView), 200L);
        operateView.setOnClickListener(new TimerConfirmListener(this, increaseView, decreaseView, topTipsView, displayTipView, timeView, operateView, dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));

        // 将布局设置给Dialog
        dialog.setContentView(view);
        //设置Dialog大小
        int width = DeviceUtils.getScreenSize()[0];
        // The window width is set after setContentView, to the first value from getScreenSize, so
        // the dialog spans that width.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        dialog.getWindow().setAttributes(layoutParams);
        // Anchors the dialog at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Sets up the dialog for one of two modes. With a running timer, the steppers are disabled and
     * the end time and a cancel label are shown. Without one, the steppers are enabled and the tip
     * names the pending time and the word 打开 or 关闭, picked by the power state.
     */
    final void updateTimeingDialog(TextView increaseView, TextView decreaseView, TextView topTipsView, TextView displayTipView, TextView timeView, TextView operateView) {
        //定时已启动
        if (acManager.isHsBeenSet()) {
            //增加减少都不可用
            increaseView.setEnabled(false);
            decreaseView.setEnabled(false);
            //显示结束时间,也就是定时已启动
            displayTipView.setText(formatEndTime(acManager.getTimeingEndTime()));
            //上面的定时字颜色提示为高亮色
            topTipsView.setTextColor(TmApp.getInstance().getResources().getColor(R.color.set_time_display_light));
            //“操作”字为”取消“
            operateView.setText(TmApp.getInstance().getResources().getString(R.string.set_timeing_cancle));
            //显示内容设置为运行的定时时间
            timeView.setText(TimeUtils.formatTime(acManager.getDisplayTime(), false));
        } else {
            //增加减少都可用
            increaseView.setEnabled(true);
            decreaseView.setEnabled(true);

            //显示内容为设置的定时时间和开关状态

            displayTipView.setText(String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip),TimeUtils.formatTime(acManager.getDisplayTime(), false),acManager.getPowerState()==1?"打开":"关闭"));
            //上面的定时字颜色提示为常规
            topTipsView.setTextColor(TmApp.getInstance().getResources().getColor(R.color.set_time_tip_nomal));
            // Here the time view uses formatTime with true, while the running-timer branch uses
            // false.
            timeView.setText(TimeUtils.formatTime(acManager.getDisplayTime(), true));
            //“操作”字为默认
            if (acManager.getPowerState()==0){
                // A power state of 0 shows the off label; any other state shows the on label.
                operateView.setText(TmApp.getInstance().getResources().getString(R.string.set_timeing_off));
            }else {
                operateView.setText(TmApp.getInstance().getResources().getString(R.string.set_timeing_on));
            }
        }
    }

    /**
     * Returns 定时已结束 once the end time is at or before the current clock. Otherwise it fills the
     * shared tip format with the end time and the on/off word.
     */
    private String formatEndTime(long timeingEndTime) {

        // The comparison is inclusive, so an end time equal to now already counts as finished.
        if (timeingEndTime<=DateUtils2.currentTimeMillis()){
            return "定时已结束";
        }
        return  String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip),TimeUtils.formatTime(timeingEndTime, true),acManager.getPowerState()==1?"打开":"关闭");
    }

    /**
     * The manager is resumed before the base class, and in onPause it is paused before the base
     * class.
     */
    @Override
    public void onResume() {
        acManager.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        acManager.onPause();
        super.onPause();
    }

    /**
     * Gets the result of a fetch started by TestClickListener.
     */
    @Override
    public void onDataLoaded(ResponseBean resp) {
        // Dismissed first, so the progress dialog closes on success and failure alike.
        DialogUtils.dismissProgressDialog(progressDialog);
        if (resp.isSuccess()) {
            // A successful response whose data is not IrData changes nothing: no toast, and the
            // panel stays hidden.
            if (resp.getData() instanceof IrData) {
                irData = (IrData) resp.getData();
                acManager.initIRData(irData.rid, irData.exts, irData.keys);
                // A new state is built from the code set's exts each time, so a second load
                // replaces the state left by an earlier test.
                acManager.setACStateV2(acManager.createAcState(irData.exts));

                ArrayList<IrData.IrKey> expandKeys = acManager.getExpandKeys(irData.keys);
                // The expansion grid is shown only when the code set has at least one expansion
                // key, and collapsed with GONE otherwise.
                if (expandKeys.size() > 0) {
                    adapter.setKeys(expandKeys);
                    extPadView.setVisibility(View.VISIBLE);
                } else {
                    extPadView.setVisibility(View.GONE);
                }
                // Icons and command buttons are drawn before the panel becomes visible.
                onAction();
                acPanel.setVisibility(View.VISIBLE);
                DialogUtils.showShortToast("数据获取成功, 点击按钮开始测试");
            }
        } else {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }
    }

    /**
     * Binds the code set's expansion keys to grid cells and shows each key's current state from
     * acManager.
     */
    class ExpandKeyAdapter extends BaseAdapter {
        private List<IrData.IrKey> keys;
        /**
         * Holds the outer fragment, for code that gets this adapter, such as IrKeyClickListener2.
         */
        final AcTestFragment fragment = AcTestFragment.this;

        private ExpandKeyAdapter() {
        }

        public void setKeys(List<IrData.IrKey> list) {
            keys = list;
            notifyDataSetChanged();
        }


        /**
         * Before setKeys runs, keys is null and the grid has no items.
         */
        @Override
        public int getCount() {
            return keys == null ? 0 : keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given and fills its cached views; a new click listener is
         * attached to the key on every bind.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IrData.IrKey irKey = keys.get(position);
            // Only a null convertView inflates a new cell layout.
            if (convertView == null) {
                convertView = ViewUtils.inflateFromGroup(R.layout.layout_remote_ac_rec_btn, parent);
            }
            TouchTextView keyBtn = (TouchTextView) ViewUtils.findCachedView(convertView, R.id.remoter_ac_rectbtn);
            keyBtn.setText(irKey.fname);

            TextView keyStateView = (TextView) ViewUtils.findCachedView(convertView, R.id.remoter_ac_btn_state);
            // A key that can be used now is styled by updateKeyState. Otherwise it gets the grey
            // background and colour and an empty state label.
            if (acManager.isExpandCanUse(irKey.fid)) {
                updateKeyState(irKey.fid, keyBtn, keyStateView, true);
            } else {
                keyBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_gray);
                keyBtn.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_enable_color));
                keyStateView.setText("");
            }
            keyBtn.setOnClickListener(new IrKeyClickListener2(this, irKey));
            return convertView;
        }

        /**
         * Turns the modes where a key works into a message. Null or an empty list gives 不支持使用.
         * Example: [0, 1] builds 只能在制冷、制热、, which is cut at the last 、 and ends as 只能在制冷、制热模式下使用.
         */
        String describeSupportModels(int seldenoUserAcKey) {
            List<Integer> supportModelList = acManager.getExpandKeySupportModel(seldenoUserAcKey);

            String displayMsg;
            //默认不能使用
            if (supportModelList == null || supportModelList.size() == 0) {
                displayMsg = "不支持使用";
                return displayMsg;
            }
            // Mode values 0–4 map to cold, heat, auto, fan and dehumidify; any other value adds
            // nothing.
            StringBuffer stringBuffer = new StringBuffer("只能在");
            for (int i : supportModelList) {
                if (i == 0) {
                    stringBuffer.append("制冷").append("、");
                }
                if (i == 1) {
                    stringBuffer.append("制热").append("、");
                }
                if (i == 2) {
                    stringBuffer.append("自动").append("、");
                }
                if (i == 3) {
                    stringBuffer.append("送风").append("、");
                }
                if (i == 4) {
                    stringBuffer.append("除湿").append("、");
                }
            }
            // Drops the separator after the last mode name before the suffix is added.
            int lastIndexOf = stringBuffer.lastIndexOf("、");
            String models = stringBuffer.substring(0, lastIndexOf);
            displayMsg = models + "模式下使用";
            return displayMsg;
        }


        /**
         * Single-state keys get the normal background and no label. Closable keys at state 0 look
         * the same. Other closable keys get the blue background, with the state number only for
         * many-state keys. The flag b only controls whether the text colour is reset; getView
         * always passes true.
         */
        private void updateKeyState(int fid, TouchTextView keyBtn, TextView keyStateView, boolean b) {
            boolean singleStateKey = acManager.isSingleStateKey(fid);
            if (singleStateKey) {
                //只有 on状态。只有蓝色和常规色
                if (b) {
                    keyBtn.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_normal_color));
                }
                keyStateView.setText("");
                keyBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            } else {
                //能关闭的扩充按钮。
                boolean expandKeyCanClose = acManager.isExpandKeyCanClose(fid);
                // Only closable keys can return to the plain look, when their state reads 0.
                if (expandKeyCanClose) {
                    int expandKeyState = acManager.getExpandKeyState(fid);
                    if (expandKeyState == 0) {
                        //只有蓝色和常规色
                        if (b) {
                            keyBtn.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_normal_color));
                        }
                        keyStateView.setText("");
                        keyBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
                    } else {
                        // On the blue background, the state number is shown only for many-state
                        // keys.
                        boolean manyStateKey = acManager.isManyStateKey(fid);
                        if (manyStateKey) {
                            keyStateView.setText(expandKeyState + "");
                        } else {
                            keyStateView.setText("");
                        }
                        if (b) {
                            keyBtn.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_normal_color));
                        }
                        keyBtn.setBackgroundResource(R.drawable.remote_bt_blue_bg);
                    }

                } else {
                    //不能关闭的扩充按钮, 只有蓝色和常规色
                    if (b) {
                        keyBtn.setTextColor(TmApp.getInstance().getResources().getColor(R.color.expand_key_normal_color));
                    }
                    // A key that cannot be closed always shows the blue background and its state
                    // number, even when that number is 0.
                    int expandKeyState = acManager.getExpandKeyState(fid);
                    keyStateView.setText(expandKeyState + "");
                    keyBtn.setBackgroundResource(R.drawable.remote_bt_blue_bg);
                }
            }
        }
    }
}
