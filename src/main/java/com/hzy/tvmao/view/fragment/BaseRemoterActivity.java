/*
 * Base activity for remoter screens that sets up a shared title bar with a back area, a title and
 * a red dot that lights when an IR signal is sent. onCreate registers for IR_SENT and onDestroy
 * unregisters. setContentView2 reruns initActionBar, so the title-bar views are found again for
 * whichever layout is set.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.activity.BaseActivity;
import com.seldeno.atiy.R;

public abstract class BaseRemoterActivity extends BaseActivity {
    ImageView redDotView;
    private TextView titleView;
    private ImageView leftMenuView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so IR_SENT events are heard from the start; removed
        // again in onDestroy.
        EventDispatcher.getInstance().addListener(this, NotificationType.IR_SENT);
        super.onCreate(savedInstanceState);
        setContentView2(R.layout.layout_common_actionbar_title);
    }

    @Override
    protected void setContentView2(int layoutResID) {
        super.setContentView2(layoutResID);
        initActionBar();
    }

    private void initActionBar() {
        redDotView = (ImageView) getTitleBarView().findViewById(R.id.common_red_dot);
        titleView = (TextView) getTitleBarView().findViewById(R.id.common_actionbar_title);
        leftMenuView = (ImageView) getTitleBarView().findViewById(R.id.common_actionbar_leftmenu);
        leftMenuView.setImageResource(R.drawable.action_icon_back);
        leftMenuView.setPadding(0, 0, 0, 0);
        ImageView rightMenuView = (ImageView) getTitleBarView().findViewById(R.id.common_open_rightmenu);
        // INVISIBLE hides the right menu icon but keeps its space in the title bar.
        rightMenuView.setVisibility(View.INVISIBLE);
        View leftView = getTitleBarView().findViewById(R.id.common_actionbar_leftview);
        leftView.setOnClickListener(new ActivityBackClickListener(this));
    }

    public void setLeftIcon(int iconRes, int paddingDp) {
        leftMenuView.setImageResource(iconRes);
        // Padding is given in dp and applied equally to all four sides, e.g. 8 becomes
        // UiUtils.dpToPx(8) pixels on each side; 0 clears it.
        if (paddingDp == 0) {
            leftMenuView.setPadding(0, 0, 0, 0);
        } else {
            leftMenuView.setPadding(UiUtils.dpToPx(paddingDp), UiUtils.dpToPx(paddingDp),
                    UiUtils.dpToPx(paddingDp), UiUtils.dpToPx(paddingDp));
        }
    }

    @Override
    protected boolean isBackHandled() {
        return super.isBackHandled();
    }

    @Override
    public void setTitle(String info) {
        // Calls made before initActionBar has found titleView are ignored; the back area also
        // takes the title as its content description.
        if (titleView != null) {
            titleView.setText(info);
            View leftView = getTitleBarView().findViewById(R.id.common_actionbar_leftview);
            leftView.setContentDescription(info);
        }
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.IR_SENT);
        super.onDestroy();
    }

    @Override
    public void onNotify(EventDispatcher.Event event) {
        if (event.type == NotificationType.IR_SENT && redDotView != null) {
            redDotView.setImageResource(R.drawable.light_on);
            // Lights the dot and posts RedDotOffRunnable to run 800 ms later; each IR send posts
            // its own runnable.
            TaskExecutor.postDelayed(new RedDotOffRunnable(this), 800L);
        }
    }
}
