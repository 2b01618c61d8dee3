/*
 * Robolectric tests that drive the vote tab of a program's detail screen against the local test
 * server. Before each test, a wall is started with a box, one program's detail is opened, the vote
 * tab is clicked, and the test waits until a known poll is listed. The tests then vote, create a
 * poll, or point the legacy API base at a port where nothing answers to check how failures are
 * handled. The failure tests call TestServer.start() in a finally block, so it runs even when
 * their wait throws.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.seldeno.atiy.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The vote tab of a program's detail: the polls, voting and its result, creating a poll. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    /**
     * Detail screen opened in openVotes before every test; polls() and the tests read their views
     * from it.
     */
    Activity detail;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before all tests of the class, so every test can reach the server.
        TestServer.start();
    }

    @Before
    public void openVotes() throws Exception {
        TvWallTest.wall = TvWallTest.startWithBox(true);
        detail = ProgramGuideTest.detail("长江");
        detail.findViewById(R.id.detail_container_vote).performClick();
        // Nothing is read from the poll list until it has loaded, so tests never see an empty
        // list.
        Wait.until(() -> TvWallTest.rows(polls()).contains("最喜欢的角色"));
    }

    /** The list of the "new" polls tab, as the pager holds it. */
    ListView polls() {
        // The poll list is looked up inside the pager's last child; getRefreshableView then
        // unwraps the plain ListView from the pull-to-refresh wrapper.
        ViewGroup pager = detail.findViewById(R.id.vote_container);
        return ((PullToRefreshListView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.vote_list))
                .getRefreshableView();
    }

    /** Every edit field under the view, in order. */
    static void edits(View v, java.util.List<EditText> out) {
        // Depth-first, so fields come out in layout order; an EditText's own children are not
        // searched.
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                edits(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Opens the first poll of the list and ticks its second option; returns the poll's screen. */
    Activity openFirstPollAndPickItsSecondOption() throws Exception {
        ListView list = polls();
        // The position is shifted by the header count so that the first data row, not a header, is
        // clicked.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity vote = TvWallTest.open();
        ViewGroup options = vote.findViewById(R.id.votedetail_header_items_container);
        // At least two options must be present, because the one at index 1 is clicked next.
        Wait.until(() -> options.getChildCount() > 1);
        options.getChildAt(1).performClick();
        return vote;
    }

    @Test
    public void pollIsVotedInAndShowsTheResult() throws Exception {
        ListView list = polls();
        String shown = TvWallTest.rows(list);
        assertTrue(shown, shown.contains("最喜欢的角色"));
        Activity vote = openFirstPollAndPickItsSecondOption();
        ViewGroup options = vote.findViewById(R.id.votedetail_header_items_container);
        vote.findViewById(R.id.votedetail_votebtn).performClick();
        // 66.7% and 33.3% are two thirds and one third of the votes, so the result has been drawn
        // once this text appears.
        Wait.until(() -> TvWallTest.texts(options).contains("66.7%"));
        String result = TvWallTest.texts(options);
        assertTrue(result, result.contains("小狗") && result.contains("66.7%") && result.contains("33.3%"));
    }

    @Test
    public void aVoteThatGetsNoAnswerSaysSoWithoutAnErrorsText() throws Exception {
        Activity vote = openFirstPollAndPickItsSecondOption();
        // The option is picked first, so only the vote request goes to the address where nothing
        // answers.
        System.setProperty("legacy.api.base", "http://127.0.0.1:1"); // nothing answers
        try {
            vote.findViewById(R.id.votedetail_votebtn).performClick();
            Wait.until(() -> ShadowToast.getLatestToast() != null);
        } finally {
            TestServer.start();
        }
        String said = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title)).getText().toString();
        // "Cannot invoke" is the start of the JVM's message for a call on null; the toast must not
        // show it.
        assertFalse(said, said.contains("Cannot invoke"));
    }

    @Test
    public void aFailedRefreshStopsSpinning() throws Exception {
        PullToRefreshListView pull = (PullToRefreshListView) polls().getParent();
        System.setProperty("legacy.api.base", "http://127.0.0.1:1"); // nothing answers
        try {
            // Starts the spinner by hand; the load it triggers fails because nothing answers.
            pull.setRefreshing();
            Wait.until(() -> !pull.isRefreshing());
        } finally {
            TestServer.start();
        }
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void createdPollIsListed() throws Exception {
        // The current user gets a nickname before the create screen opens.
        UserController.getCurrentUser().userName = "影迷"; // a user with a nickname of their own
        detail.findViewById(R.id.vote_create).performClick();
        Activity create = TvWallTest.open();
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        // Fields are collected in layout order, so indexes 0 and 1 are the first two options.
        edits(create.findViewById(R.id.vote_options_container), fields);
        ((EditText) create.findViewById(R.id.voteaddnew_et_title)).setText("谁演得最好");
        fields.get(0).setText("周星驰");
        fields.get(1).setText("徐娇");
        create.findViewById(R.id.voteaddnew_submit).performClick();
        Wait.until(() -> TvWallTest.rows(polls()).contains("谁演得最好"));
        String shown = TvWallTest.rows(polls());
        assertTrue(shown, shown.contains("谁演得最好") && shown.contains("徐娇"));
    }
}
