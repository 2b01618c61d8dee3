/*
 * Builds an editor with one row per IR device from IrDeviceManager, plus a vibration-level entry
 * and an IR-engine entry. Each row gets listeners bound to its device: DeviceNameWatcher for
 * renames, and a delete view paired with a confirm-delete view. State is kept in package-visible
 * fields such as editedDevices and launchMain, which the listeners receive this activity to reach.
 * On back, saveDevices hides the keyboard and applies the renames, may open MainActivity, and
 * broadcasts DEVICE_LIST_CHANGED. The vibration text is read from preferences and refreshed on
 * VIBRATOR_LEVEL_CHANGED; findViews must run before initData, because updateVibratorText uses the
 * text view it finds.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类主要用来重命名遥控器的名称
 */
public class RemoteDeviceEditorActivity extends BaseActivity {
    /**
     * Receives one inflated row per device, in the order IrDeviceManager.getDevices returns them.
     */
    LinearLayout container;
    private TextView vibratorLevelText;
    private View vibratorLevelView;
    private View engineView;
    /**
     * Nothing in this class sets this to true; when it is true, saveDevices starts MainActivity
     * with CLEAR_TOP and then resets it to false, so the launch happens at most once per true.
     */
    boolean launchMain;
    /**
     * Package-visible and only read here; saveDevices passes each entry's name and type to
     * renameDevice.
     */
    List<Device> editedDevices = new ArrayList<>();

    /**
     * Keeps every row so resetItemViews can return all of them to the unselected look.
     */
    private List<RelativeLayout> itemLayouts = new ArrayList<>();
    private List<Device> devices;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(TmApp.getInstance().getResources().getString(R.string.text_irdevicekey_set));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(null);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        setContentView(R.layout.activity_remotedevice_editor);
    }

    @Override
    public void findViews() {
        // Registering for VIBRATOR_LEVEL_CHANGED lets onNotify refresh the level text after the
        // level screen changes it.
        EventDispatcher.getInstance().addListener(this, NotificationType.VIBRATOR_LEVEL_CHANGED);
        container = (LinearLayout) findViewById(R.id.remoter_editor_container);
        vibratorLevelText = (TextView) findViewById(R.id.remote_editor_vibrator);
        vibratorLevelView = findViewById(R.id.remote_vibrator_level);
        engineView = findViewById(R.id.remote_editor_engine);
    }

    @Override
    public void setListeners() {
        vibratorLevelView.setOnClickListener(new VibratorLevelClickListener(this));
        engineView.setOnClickListener(new IrEngineClickListener(this));
    }

    @Override
    public void initData() {
        updateVibratorText();
        // The device list is fetched once; rows are not rebuilt if it changes while this screen is
        // open.
        devices = IrDeviceManager.getInstance().getDevices();

        for (int i = 0; i < devices.size(); i++) {

            final Device device = devices.get(i);
            RelativeLayout layout = (RelativeLayout) ViewUtils.inflateFromContext(R.layout.layout_remoter_editor_item, this);
            itemLayouts.add(layout);
            // Transparent is also the state resetItemViews restores, so new rows start unselected.
            layout.setBackgroundColor(Color.TRANSPARENT);

            EditText nameView = (EditText) layout.findViewById(R.id.remoter_editor_name);
            View delView = layout.findViewById(R.id.remoter_editor_delete);
            View delConfirmView = layout.findViewById(R.id.remoter_editor_delete_confirm);

            nameView.setText(device.getName());
            nameView.setOnTouchListener(new EditorTouchListener(this));
            // The watcher is given this row's own device, so typing in one row only affects that
            // device.
            nameView.addTextChangedListener(new DeviceNameWatcher(this, device));
            // The delete view's listener gets this row's confirm view and layout, while the
            // confirm view's listener gets the device itself.
            delView.setOnClickListener(new EditorLayoutClickListener(this, delConfirmView, layout));
            delConfirmView.setOnClickListener(new DeviceDeleteClickListener(this, layout, device));
            container.addView(layout);
        }
        // Moving focus to the divider line keeps the first name field from taking focus, and so
        // the keyboard, when the screen opens.
        findViewById(R.id.remoter_editor_line).requestFocus();
    }

    /**
     * Clears each row's tag, makes its background transparent and hides its confirm button, then
     * pulls focus off the name fields.
     */
    final void resetItemViews() {

        for (RelativeLayout layout : itemLayouts) {

            layout.setTag(null);
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.findViewById(R.id.remoter_editor_delete_confirm).setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.remoter_editor_line).requestFocus();
    }

    @Override
    protected boolean handleBack() {
        saveDevices();
        return false;
    }

    private void saveDevices() {
        // The keyboard is hidden first so it does not stay over the next screen.
        DeviceUtils.hideSoftInput(getBaseContext(), getWindow().getDecorView());
        for (int i = 0; i < editedDevices.size(); i++) {
            Device dev = editedDevices.get(i);
            // 退出是修改名称
            IrDeviceManager.getInstance().renameDevice(dev.getName(), dev.getType());
            AppLogger.debug("editing " + "---------" + " " + dev.getName());
        }
        if (launchMain) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            launchMain = false;
        }
        // Sent on every save, even when editedDevices is empty, so listeners reload the device
        // list regardless.
        EventDispatcher.getInstance().dispatchType(NotificationType.DEVICE_LIST_CHANGED);
    }

    private void updateVibratorText() {
        // 1: none, 2: weak, 3: medium (default), 4: strong
        int vibratorLevel = PrefStore.getInstance().getInt(PrefKeys.vibratorLevelKey, 3);
        // Only 1 to 4 set text; any other stored value leaves the text as it was.
        switch (vibratorLevel) {
            case 1:
                vibratorLevelText.setText(TmApp.getInstance().getResources().getString(R.string.text_rd_n));
                break;
            case 2:
                vibratorLevelText.setText(TmApp.getInstance().getResources().getString(R.string.text_rd_w));
                break;
            case 3:
                vibratorLevelText.setText(TmApp.getInstance().getResources().getString(R.string.content_text_middle));
                break;
            case 4:
                vibratorLevelText.setText(TmApp.getInstance().getResources().getString(R.string.text_rd_h));
                break;
            default:
                break;
        }
    }

    @Override
    public void onNotify(EventDispatcher.Event e) {
        if (e.type == NotificationType.VIBRATOR_LEVEL_CHANGED) {
            updateVibratorText();
        }
    }

}
