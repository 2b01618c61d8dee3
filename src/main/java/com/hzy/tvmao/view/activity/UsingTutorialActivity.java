/*
 * Shows a usage guide for a device type passed in at start, with a connect button and a notice
 * that appears when the IR sender has no engine. start packs the type into the extras, and onFail
 * reads it back into the title.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.manager.AppManager;
import com.seldeno.atiy.R;

public class UsingTutorialActivity extends BaseActivity {

    private TextView titleView;
    private View connectButton;
    private View sorryView;

    /**
     * Stores deviceType under "device_type", the key onFail reads.
     */
    public static void start(Context context,int deviceType) {
        Bundle bundle = new Bundle();
        bundle.putInt("device_type",deviceType);
        AppManager.getInstance().startActivityWithBundle(context, UsingTutorialActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_tutorial);
    }

    @Override
    public void onBegin() {
        titleView = (TextView) findViewById(R.id.one_title);
        connectButton = findViewById(R.id.four_connect);
        sorryView=findViewById(R.id.sorryview);
        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_guide_user));
    }

    @Override
    public void onDone() {
        // The connect button's listener is built with this activity.
        connectButton.setOnClickListener(new UsingTutorialClickListener(this));
    }

    @Override
    public void onFail() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent but other extras exist, so the title then
            // uses Device.getTypeName(0).
            int deviceType=bundle.getInt("device_type");
            titleView.setText(getResources().getString(R.string.use_tutoria_info)+Device.getTypeName(deviceType));
        }
        // sorryView changes from its layout state only when getEngine returns null.
        if(IrSender.getInstance().getEngine()==null){
            sorryView.setVisibility(View.VISIBLE);
        }
    }

}
