/*
 * Shows a hint screen before learning a given DeviceType. start() packs the type into the intent,
 * onBegin reads it back, and onDone wires the next-step button.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.ir.control.objects.DeviceType;
import com.seldeno.atiy.R;

public class LearnReadyHintActivity extends BaseActivity {

	public static void start(Context context, DeviceType type) {
		Intent intent = new Intent(context, LearnReadyHintActivity.class);
		// The type travels as a Serializable extra under "deviceType" and must be read back with
		// getSerializableExtra, as onBegin does.
		intent.putExtra("deviceType", type);
		context.startActivity(intent);
	}
	
	DeviceType deviceType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn_ready_hint);
		registerFlowReceiver("com.hzy.tvmao.view.activity.ChooseLearnDeviceTypeActivity");
	}

	private View nextStepButton;

	@Override
	public void onBegin() {
		deviceType = (DeviceType) getIntent().getSerializableExtra("deviceType");
		nextStepButton = findViewById(R.id.btn_learn_device_next_step);
	}

	@Override
	public void onDone() {
		nextStepButton.setOnClickListener(new ReadyHintNextClickListener(this));
	}

	@Override
	public void onFail() {
	}

	
}
