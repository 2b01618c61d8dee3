/*
 * Help screen for the panel. It wires the connect view to PannelHelpClickListener and reveals the
 * apology view when IrSender has no engine.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrSender;
import com.seldeno.atiy.R;

public class PannelUseHelpActivity extends BaseActivity  {
	private View connectView;
    private View sorryView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_helpv3);
	}

	@Override
	public void findViews() {
        connectView = findViewById(R.id.help_connect);
        sorryView = findViewById(R.id.sorryview);

        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_help));
	}

	@Override
	public void setListeners() {
        connectView.setOnClickListener(new PannelHelpClickListener(this));
	}

	@Override
	public void initData() {
        // A null engine is the only condition that makes sorryView visible.
        if(null == IrSender.getInstance().getEngine()){
            sorryView.setVisibility(View.VISIBLE);
        }
	}
}
