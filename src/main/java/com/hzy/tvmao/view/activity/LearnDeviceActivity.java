package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.RemoteKeyMaps;
import com.hzy.tvmao.utils.ui.RemoteKey;
import com.hzy.tvmao.view.adapter.LearnKeysAdapter;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * Learns IR keys one by one into a remote: either into an existing device (start with the device
 * and its IR data) or into a new DIY remote of a type (start with the type code). The learned keys
 * are saved through SaveRemoteDialog from the menu.
 */
public class LearnDeviceActivity extends BaseActivity {

    private static final String extraDevice = "device";
    private static final String extraIrData = "irData";
    private static final String extraDeviceType = "deviceType";

    int deviceType = Device.defaultDeviceId;
    Device device;
    IrData irData;
    String brandName;
    String remoteName;
    String shareRemoteName;
    LearnKeysAdapter adapter;
    ListView listView;
    private TextView promptView;

    /** Learns into an existing device, starting from its current IR data (may be null). */
    public static void start(Context context, Device device, IrData irData) {
        Intent intent = new Intent(context, LearnDeviceActivity.class);
        intent.putExtra(extraDevice, device);
        intent.putExtra(extraIrData, irData);
        if (device != null) {
            intent.putExtra(extraDeviceType, device.getType());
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
            brandName = device.getAddress();
            remoteName = device.getName();
        }
        shareRemoteName = remoteName;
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
        ArrayList<RemoteKey> keys = new ArrayList<RemoteKey>(RemoteKeyMaps.getKeysForType(deviceType).values());
        adapter.getItems().clear();
        adapter.getItems().addAll(keys);
        adapter.notifyDataSetChanged();
    }

    Object getShareData() {
        return null;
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
