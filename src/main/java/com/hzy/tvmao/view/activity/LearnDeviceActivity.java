package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.control.bean.ShareData;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.PhotoPicker;
import com.hzy.tvmao.utils.RemoteKeyMaps;
import com.hzy.tvmao.utils.ui.RemoteKey;
import com.hzy.tvmao.view.adapter.LearnKeysAdapter;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Learns IR keys one by one into a remote: either into an existing device (start with the device
 * and its IR data) or into a new DIY remote of a type (start with the type code). The learned keys
 * are saved through SaveRemoteDialog from the menu.
 */
public class LearnDeviceActivity extends BaseActivity {

    private static final String extraDevice = "device";
    private static final String extraIrData = "irData";
    private static final String extraDeviceType = "deviceType";
    private static final int pickPhotoRequest = 1;
    private static final int takePhotoRequest = 2;

    int deviceType = Device.defaultDeviceId;
    /** Id of the device learnt into; Device.defaultDeviceId while a new DIY remote is built. */
    int deviceId = Device.defaultDeviceId;
    Device device;
    /** Photo of the remote for SaveRemoteDialog; results come back through onActivityResult. */
    PhotoPicker photoPicker = new PhotoPicker(pickPhotoRequest, takePhotoRequest);
    IrData irData;
    LearnKeysAdapter adapter;
    ListView listView;
    private TextView promptView;

    /** Learns into an existing device, starting from its current IR data (may be null). */
    public static void start(Context context, Device device, IrData irData) {
        Intent intent = new Intent(context, LearnDeviceActivity.class);
        intent.putExtra(extraDevice, device);
        intent.putExtra(extraIrData, irData);
        if (device != null) {
            // A Device keeps its id in type and its type code in remoteId.
            intent.putExtra(extraDeviceType, device.getRemoteId());
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, Device device, IrData irData) {
        start(context, device, irData);
    }

    /** Builds a new DIY remote of the given type; -1 is a type the app has no key set for. */
    public static void start(Context context, int deviceType) {
        Intent intent = new Intent(context, LearnDeviceActivity.class);
        intent.putExtra(extraDeviceType, deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        deviceType = intent.getIntExtra(extraDeviceType, Device.defaultDeviceId);
        device = intent.getParcelableExtra(extraDevice);
        irData = (IrData) intent.getSerializableExtra(extraIrData);
        if (irData == null) {
            irData = new IrData();
        }
        if (device != null) {
            deviceId = device.getType();
        }
        setContentView(R.layout.activity_learn_device);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBegin() {
        listView = (ListView) findViewById(R.id.learn_device_keys);
        promptView = (TextView) findViewById(R.id.learn_device_prompt);
    }

    @Override
    public void onDone() {
        findViewById(R.id.learn_device_add_key).setOnClickListener(new LearnDeviceNameClickListener(this));
        findViewById(R.id.learn_device_finish).setOnClickListener(new LearnDeviceFinishClickListener(this));
    }

    @Override
    public void onFail() {
        adapter = new LearnDeviceRefreshTask(this, deviceType);
        listView.setAdapter(adapter);
        refreshDevices();
    }

    /** Lists the keys of this type, those already in irData first learnt. */
    void refreshDevices() {
        // Types with no key set (-1 and the newer types) start empty; keys are added by name.
        HashMap<String, RemoteKey> typeKeys = RemoteKeyMaps.getKeysForType(deviceType);
        LinkedHashMap<String, RemoteKey> keyMap = new LinkedHashMap<String, RemoteKey>();
        if (typeKeys != null) {
            keyMap.putAll(typeKeys);
        }
        // The device's codes go onto their keys, so they show as learnt and a save keeps them.
        if (irData.keys != null) {
            for (int i = 0; i < irData.keys.size(); i++) {
                IrData.IrKey irKey = irData.keys.get(i);
                RemoteKey key = keyMap.get(irKey.fkey);
                if (key == null) {
                    key = new RemoteKey(irKey.fkey, irKey.fname, 0, true);
                    keyMap.put(irKey.fkey, key);
                }
                key.setIrKey(i, irKey);
            }
        }
        ArrayList<RemoteKey> keys = new ArrayList<RemoteKey>(keyMap.values());
        adapter.getItems().clear();
        adapter.getItems().addAll(keys);
        adapter.notifyDataSetChanged();
    }

    /** What the DIY flow chose before learning (ChooseLearnDeviceTypeActivity); null otherwise. */
    ShareData getShareData() {
        return (ShareData) getFlowShareData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult(this, requestCode, resultCode, data);
    }

    public void showPrompt(String text) {
        promptView.setText(text);
    }

    public void showResult(int textRes) {
        promptView.setText(textRes);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(R.string.learn_device_save);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new LearnDeviceMenuItemListener(this));
        return super.onCreateOptionsMenu(menu);
    }
}
