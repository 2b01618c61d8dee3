/*
 * Help screen for set-top box issues with two tappable entries, a search and a QQ contact. Each
 * entry's click listener receives this activity. findViews sets up the action bar with an up arrow
 * and the help title, so the title is in place before any listener is wired.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

/**
 * Stb Feed Back.
 *
 */
public class StbFeedBackActivity extends BaseActivity {

    private View qqView;
    private View searchView;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_stb_feedback);
    }

    @Override
    public void findViews() {
        searchView = findViewById(R.id.stb_feedback_search);
        qqView = findViewById(R.id.stb_feedback_qq);
        // The action bar is set up here, not in onCreate, so it happens together with the view
        // lookups.
        setupActionBar();
    }

    private void setupActionBar() {

        actionBar = getSupportActionBar();
        // Hiding the icon and logo leaves only the up arrow and the title.
        actionBar.setIcon(null);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(TmApp.getInstance().getResources().getString(R.string.content_text_help));
    }

    @Override
    public void setListeners() {

        // Both listeners get this activity so they can start the next screen from it.
        searchView.setOnClickListener(new SearchStbClickListener(this));
        qqView.setOnClickListener(new ContactQqClickListener(this));
    }

    @Override
    public void initData() {

    }
}
