/*
 * Tells the user that none of the tested remotes worked and offers a contact entry. findViews
 * finds that entry and sets the help title, then setListeners gives it IrFeedbackClickListener.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

/**
 * Shown when no tested remote worked: says so and offers the contact entry.
 */
public class IRFeedbackActivity extends BaseActivity {

    private View contactView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_feedback);
    }

    @Override
    public void findViews() {
        contactView = findViewById(R.id.ir_feedback_contact);
        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_help));
    }

    @Override
    public void setListeners() {
        // contactView is assigned in findViews, so it is null if this runs before findViews.
        contactView.setOnClickListener(new IrFeedbackClickListener(this));
    }
}
