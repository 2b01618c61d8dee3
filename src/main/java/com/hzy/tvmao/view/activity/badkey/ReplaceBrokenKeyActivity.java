/*
 * Shows the key the user chose and a summary built from a list of rids passed in. initViews reads
 * the key, name, custom-key position, rid and rid list from the launching intent, sets the title
 * and finds the views. initData formats the summary from those fields, and the start button gets a
 * ReplaceKeyClickListener bound to this screen.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.hzy.tvmao.view.activity.BaseActivity;
import com.seldeno.atiy.R;

import java.util.ArrayList;

public class ReplaceBrokenKeyActivity extends BaseActivity {
	String name;
	String key;
	String customKeyPosition;
	int rid;
	ArrayList<Integer> replaceRids;
	private TextView testKeyText;
	private TextView testResultText;
	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replace_broken_key);
	}

	@Override
	public void initViews() {

		key = getIntent().getStringExtra("key_key");
		name = getIntent().getStringExtra("key_name");
		customKeyPosition = getIntent().getStringExtra(
				"key_custom_key_position");
		// When the extra is missing, rid is -1.
		rid = getIntent().getIntExtra("key_rid", -1);
		// Null when the intent carries no such extra. initData then leaves the result text as laid
		// out.
		replaceRids = getIntent().getIntegerArrayListExtra(
				"key_replace_rid_list");
		Log.d("Test", "key:" + key + ",name:" + name);
		setTitle(name);
		testKeyText = (TextView) findViewById(R.id.iv_test_broken_key);
		testKeyText.setText(name);
		testResultText = (TextView) findViewById(R.id.tv_test_broken_key);
		startButton = (Button) findViewById(R.id.btn_start_test);
	}

	@Override
	public void initListeners() {
		startButton.setOnClickListener(new ReplaceKeyClickListener(this));
	}

	@Override
	public void initData() {
		if (replaceRids != null) {
			// The layout's own text is the format pattern. With three rids and the name "Mute",
			// String.format receives 3, then "Mute".
			String format = testResultText.getText().toString();
			String summary = String.format(format, replaceRids.size(), name);
			testResultText.setText(summary);
		}
	}

}
