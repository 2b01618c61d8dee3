/*
 * Hosts a program's detail screen with three tabs (comments, vote and basic info), each backed by
 * a fragment inside a ViewFlipper whose children 0, 1 and 2 match the tab and the page field.
 * initData reads the program, its type id and its starting page from the intent extras, then fires
 * the matching tab's click, which goes through onClick to show that tab's fragment. Comment counts
 * reach the comments tab label through updateCommentCount, both from direct calls and from
 * COMMENT_FROM_VOTE events. A Timer task started in initData runs every fifteen seconds until
 * onDestroy cancels it.
 */
package com.hzy.tvmao.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.CommentController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.utils.ui.ProgramHeaderView;
import com.hzy.tvmao.view.adapter.CommentListAdapter2;
import com.hzy.tvmao.view.fragment.BaseRemoterActivity;
import com.hzy.tvmao.view.fragment.CommentsFragment;
import com.hzy.tvmao.view.fragment.DramaDetailFragment;
import com.hzy.tvmao.view.fragment.MovieDetailFragment;
import com.hzy.tvmao.view.fragment.SportsDetailFragment;
import com.hzy.tvmao.view.fragment.TvShowDetailFragment;
import com.hzy.tvmao.view.fragment.VoteFragment;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.ProgramData;
import com.seldeno.atiy.R;

import java.util.Timer;

/**
 * @Description: 详情容器页面，包括了底部评论、投票和基本信息的tab切换
 */
public class DetailsContainerActivity extends BaseRemoterActivity implements AsyncLoader.ResultCallback {

    /**
     * Serves as both the key and the value of the bundle sent to a fragment to ask it to refresh
     * its header.
     */
    public static String refreshHeaderExtra = "OP_REFRESH_HEADER";
    public static String watchNumExtra = "watchnum";
    LinearLayout bottomLayout;

    ProgramData.PairProgram program;
    RadioButton commentsRadio;
    private RadioButton baseRadio;
    private RadioButton voteRadio;
    private ViewFlipper flipper;
    /**
     * Program type id from the intent; 51, 11, 12 and 13 select the movie, drama, TV show and
     * sports fragment and title.
     */
    private short typeId;
    /**
     * Index of the shown tab (0 comments, 1 vote, 2 basic info), kept equal to the flipper's
     * displayed child by onClick.
     */
    private int page;
    Button unreadMessagesButton;
    int pendingCount;

    /**
     * commentCount is the number shown on the comments tab; commentTotal counts only the comments
     * added through the addone command.
     */
    int commentCount;
    CommentController controller;
    int commentTotal = 0;

    /**
     * Created in startRefreshTimer and cancelled in onDestroy.
     */
    private Timer refreshTimer;

    boolean updatesEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_container);
        // Registers for comments posted from the vote page; onEvent handles them.
        EventDispatcher.getInstance().addListener(this, NotificationType.COMMENT_FROM_VOTE);
    }

    @Override
    public void onBeanReceived(ResponseBean bean) {

    }

    @Override
    public void initViews() {
        commentsRadio = (RadioButton) findViewById(R.id.detail_container_commments);
        voteRadio = (RadioButton) findViewById(R.id.detail_container_vote);
        baseRadio = (RadioButton) findViewById(R.id.detail_container_base);
        bottomLayout = (LinearLayout) findViewById(R.id.detail_bottom);
        flipper = (ViewFlipper) findViewById(R.id.detail_container_flipper);

        // 新消息button
        unreadMessagesButton = (Button) findViewById(R.id.detail_container_unread_messages);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) unreadMessagesButton.getLayoutParams();
        // The button's left margin is 8/30 of the screen width in pixels, so a 1080 px wide screen
        // gives 288 px.
        params.leftMargin = width * 8 / 30;
        unreadMessagesButton.setLayoutParams(params);
    }

    @Override
    public void setListeners() {
        commentsRadio.setOnClickListener(this);
        voteRadio.setOnClickListener(this);
        baseRadio.setOnClickListener(this);

        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        unreadMessagesButton.setOnClickListener(new DetailsFragmentClickListener(this));
    }

    /**
     * Counts consecutive clicks on the comments tab; a click on any other tab resets it to 0.
     */
    private int tabClickCount = 0;

    @Override
    @SuppressLint("NewApi")
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            typeId = extras.getShort("detail_typeId");
            page = extras.getInt("detail_page", ProgramDetailLauncher.PAGE_THIRD);
            this.program = (ProgramData.PairProgram) extras.getSerializable(ProgramDetailLauncher.programDataKey);
            // The title is taken from the program's sn field.
            setTitle(program.sn);
        } else {
            showTitleForType(typeId);
        }

        // callOnClick runs the listener registered in setListeners, so the fragment is shown
        // exactly as on a tap, and setChecked then marks the radio; a page outside 0 to 2 selects
        // no tab.
        switch (page) {
        case 0:
            commentsRadio.callOnClick();
            commentsRadio.setChecked(true);
            break;
        case 1:
            voteRadio.callOnClick();
            voteRadio.setChecked(true);
            break;
        case 2:
            baseRadio.callOnClick();
            baseRadio.setChecked(true);
            break;
        }

        controller = new CommentController();
        startRefreshTimer();
    }

    @Override
    protected void onPause() {
        // Stores "no" under UpdateComments each time the screen leaves the foreground.
        PrefStore.getInstance().putString("UpdateComments", "no");
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putSerializable(ProgramDetailLauncher.programDataKey, program);
        switch (v.getId()) {
        // Shows the comments fragment, then sends it the header refresh bundle on every tap of
        // this tab.
        case R.id.detail_container_commments:
            flipper.setDisplayedChild(0);
            page = 0;
            args.putInt("page_0", page);
            FragmentHelper.getInstance().showFragment(this, R.id.detail_container_comments_view, CommentsFragment.class, args);
            Bundle argBundle = new Bundle();
            argBundle.putString(refreshHeaderExtra, refreshHeaderExtra);
            FragmentHelper.updateFragment(this, CommentsFragment.class, argBundle);
            PrefStore.getInstance().getString("UpdateComments", "no");
            // The first tap sets the count to 1. A second tap in a row reaches 2, sends a refresh
            // action to the comments list and drops back to 1, so each later repeat tap refreshes
            // again.
            tabClickCount++;
            if (tabClickCount == 2) {
                tabClickCount = 1;
                Bundle args1 = new Bundle();
                args1.putString(CommentListAdapter2.refreshAction, "refresh");
                FragmentHelper.updateFragment(this, CommentsFragment.class, args1);
            }
            break;

        case R.id.detail_container_vote:
            tabClickCount = 0;
            flipper.setDisplayedChild(1);
            page = 1;

            FragmentHelper.getInstance().showFragment(this, R.id.detail_container_vote_view, VoteFragment.class, args);
            break;
        case R.id.detail_container_base:
            tabClickCount = 0;
            flipper.setDisplayedChild(2);
            page = 2;
            // The fragment shown depends on typeId; an unknown type leaves the base view empty.
            showBaseFragment(typeId, args);

            break;
        default:
            tabClickCount = 0;
            flipper.setDisplayedChild(2);
            page = 2;
            FragmentHelper.getInstance().replaceFragmentWithBundle(this, R.id.detail_container_comments_view, MovieDetailFragment.class, args);
            break;
        }
    }

    /**
     * @Title: showBaseFragment
     * @Description: 根据节目类型显示基本信息页
     */
    private void showBaseFragment(int typeId, Bundle args) {
        // Each known type shows its fragment in the base view and then sends it the header refresh
        // bundle; types other than 51, 11, 12 and 13 do nothing.
        switch (typeId) {
        case 51:
            FragmentHelper.getInstance().showFragment(this, R.id.detail_container_base_view, MovieDetailFragment.class, args);
            Bundle argBundle = new Bundle();
            argBundle.putString(refreshHeaderExtra, refreshHeaderExtra);
            FragmentHelper.updateFragment(this, MovieDetailFragment.class, argBundle);

            break;
        case 11:
            FragmentHelper.getInstance().showFragment(this, R.id.detail_container_base_view, DramaDetailFragment.class, args);
            argBundle = new Bundle();
            argBundle.putString(refreshHeaderExtra, refreshHeaderExtra);
            FragmentHelper.updateFragment(this, DramaDetailFragment.class, argBundle);
            break;
        case 12:
            FragmentHelper.getInstance().showFragment(this, R.id.detail_container_base_view, TvShowDetailFragment.class, args);
            argBundle = new Bundle();
            argBundle.putString(refreshHeaderExtra, refreshHeaderExtra);
            FragmentHelper.updateFragment(this, TvShowDetailFragment.class, argBundle);
            break;
        case 13:
            FragmentHelper.getInstance().showFragment(this, R.id.detail_container_base_view, SportsDetailFragment.class, args);
            argBundle = new Bundle();
            argBundle.putString(refreshHeaderExtra, refreshHeaderExtra);
            FragmentHelper.updateFragment(this, SportsDetailFragment.class, argBundle);
            break;
        default:
            break;
        }
    }

    /**
     * @Title: showTitleForType
     * @Description: 根据节目类型设置标题
     */
    private void showTitleForType(int typeId2) {
        // Known types also force page to PAGE_THIRD, so initData opens that tab; other types leave
        // both the page and the title unchanged.
        switch (typeId2) {
        case 51:
            page = ProgramDetailLauncher.PAGE_THIRD;
            setTitle(TmApp.getContext().getResources().getString(R.string.content_text_movie));
            break;
        case 11:
            page = ProgramDetailLauncher.PAGE_THIRD;
            setTitle(TmApp.getContext().getResources().getString(R.string.content_text_tvdrama));
            break;
        case 12:
            page = ProgramDetailLauncher.PAGE_THIRD;
            setTitle(TmApp.getContext().getResources().getString(R.string.text_tvwall_enter));
            break;
        case 13:
            page = ProgramDetailLauncher.PAGE_THIRD;
            setTitle(TmApp.getContext().getResources().getString(R.string.content_text_sports));
            break;
        default:
            break;
        }
    }

    /**
     * Returns the index of the current tab, 0 to 2, as last set by onClick or initData.
     */
    public int getPage() {
        return page;
    }

    @Override
    public void onEvent(EventDispatcher.Event e) {
        if (e.type == NotificationType.COMMENT_FROM_VOTE) {
            // 在投票页面有新评论产生
            AppLogger.debug("获取从投票来的评论:" + e.data);
            // The event data must be a String command. The number passed is 0, so a numberdata
            // command sent this way would set the count to 0.
            updateCommentCount((String) e.data, 0);
        }

        // Every event, handled here or not, is still passed on to the base class.
        super.onEvent(e);
    }

    // 评论个数
    public void updateCommentCount(String text, int number) {
        // Commands match case-insensitively, and any other text changes nothing. For example,
        // numberdata with 20 shows (20); a following addone shows (21) and makes commentTotal 1.
        if (StringUtils.equalsIgnoreCaseSafe(text, "addone")) {
            commentTotal++;
            commentCount++;
            commentsRadio.setText(TmApp.getContext().getResources().getString(R.string.content_text_comments) + "(" + commentCount + ")");
            unreadMessagesButton.setVisibility(View.GONE);
            AppLogger.debug("个人评论movie：" + commentTotal);
        } else if (StringUtils.equalsIgnoreCaseSafe(text, "hide")) {
            unreadMessagesButton.setVisibility(View.GONE);
        } else if (StringUtils.equalsIgnoreCaseSafe(text, "numberdata")) {
            commentCount = number;
            commentsRadio.setText(TmApp.getContext().getResources().getString(R.string.content_text_comments) + "(" + number + ")");
            unreadMessagesButton.setVisibility(View.GONE);
        }

    }

    /**
     * Schedules a DetailActivityHolder task to run at once and then every 15,000 ms on the Timer's
     * own background thread.
     */
    private void startRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        } else {
            refreshTimer = new Timer();
        }
        DetailActivityHolder timerTask = new DetailActivityHolder(this);
        refreshTimer.schedule(timerTask, 0, 15*1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the periodic task from running for a destroyed activity; nulling the
        // field lets a later check see that no timer exists.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        ProgramHeaderView.releaseInstance();
        super.onDestroy();
    }
}
