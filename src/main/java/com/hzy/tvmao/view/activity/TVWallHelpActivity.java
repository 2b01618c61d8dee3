/*
 * Help screen for the TV wall that sets the action bar title and hands one view's clicks to
 * TvWallHelpClickListener; initListener uses the view found in initView, so initView must run
 * first.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

public class TVWallHelpActivity extends BaseActivity {

    private View  tvWallConnectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvwall_help);
    }

    @Override
    public void initView() {
        tvWallConnectView = findViewById(R.id.four_connect);
        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_help));
    }

    @Override
    public void initListener() {
        tvWallConnectView.setOnClickListener(new TvWallHelpClickListener(this));
    }

    @Override
    public void initData() {

    }

}
