package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.atiy.R;

/**
 * Hidden developer options reached by a long press in About: the server address, the IR data
 * mode and the debug switch.
 */
public class KKDeveloperActivity extends BaseActivity {

    private TextView domainView;
    private CheckBox debugBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kk_developer);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBegin() {
        domainView = (TextView) findViewById(R.id.developer_domain);
        debugBox = (CheckBox) findViewById(R.id.developer_debug);
    }

    @Override
    public void onDone() {
        domainView.setOnClickListener(new DeveloperChooseDominListener(this));
        domainView.setOnLongClickListener(new DeveloperLongClickListener(this));
        findViewById(R.id.developer_ir_load).setOnClickListener(new DeveloperIrLoadClickListener(this));
        debugBox.setChecked(AppConfig.debugMode);
        debugBox.setOnCheckedChangeListener(new DeveloperDebugCheckListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        domainView.setText(LegacyApi.getBaseUrl());
    }

    /** Turns debugging on or off: logging and analytics follow AppConfig's switch. */
    void changeBuildStatus(boolean debug) {
        AppConfig.debugMode = debug;
        AppConfig.isDebug = debug;
        Analytics.setDebugMode(debug);
    }
}
