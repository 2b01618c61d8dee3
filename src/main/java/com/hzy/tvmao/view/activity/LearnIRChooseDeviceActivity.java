/*
 * Lets the user pick a device type for learning from a spinner of six fixed names. onFail binds
 * the names to the spinner, and onDone attaches the next button's listener, which receives this
 * activity.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

public class LearnIRChooseDeviceActivity extends BaseActivity {

	Spinner deviceTypeSpinner;
	private Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_learn_ir_choose_type);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBegin() {
		deviceTypeSpinner = (Spinner) findViewById(R.id.learn_ir_devicetype_spinner);
		nextButton = (Button) findViewById(R.id.learn_ir_btn);
	}

	@Override
	public void onDone() {
		nextButton.setOnClickListener(new DeviceTypeNextClickListener(this));
	}

	@Override
	public void onFail() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				deviceTypeNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deviceTypeSpinner.setAdapter(adapter);
	}

	/**
	 * The names are resolved from resources once, when the class is initialized, so
	 * TmApp.getInstance() must already be usable then. Array order sets the spinner positions.
	 */
	private static final String[] deviceTypeNames = { TmApp.getInstance().getResources().getString(R.string.content_text_settopbox),
			TmApp.getInstance().getResources().getString(R.string.content_text_tvplayer), TmApp.getInstance().getResources().getString(R.string.content_text_box), "DVD",
			TmApp.getInstance().getResources().getString(R.string.content_text_power_amplifier),
			TmApp.getInstance().getResources().getString(R.string.content_text_projector) };
}
