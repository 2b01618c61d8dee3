/*
 * Help screen shown when no matching code was found. It wires the connect view to
 * NotFoundHelpClickListener and reveals the apology view when IrSender has no engine.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrSender;
import com.seldeno.atiy.R;

/**
 *未搜到解析码界面
 */
public class NotFoundCodeHelpActivity extends BaseActivity {
    private View connectView;
    private View sorryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_not_found_code);
    }

    @Override
    public void findViews() {
        connectView = findViewById(R.id.help_connect);
        sorryView = findViewById(R.id.sorryview);

        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_help));
    }

    @Override
    public void setListeners() {
        connectView.setOnClickListener(new NotFoundHelpClickListener(this));
    }

    @Override
    public void initData() {
        // sorryView is only ever made visible here, and only when getEngine() returns null;
        // otherwise its layout visibility stands.
        if (null == IrSender.getInstance().getEngine()) {
            sorryView.setVisibility(View.VISIBLE);
        }
    }
}
