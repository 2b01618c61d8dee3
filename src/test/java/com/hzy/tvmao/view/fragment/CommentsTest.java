/*
 * Tests the comments tab of a program detail reached from a set-top box's TV wall, using helpers
 * from TvWallTest and ProgramGuideTest. Before each test, openComments opens the detail for a
 * search on 长江, switches to the comments tab, and waits until a known comment is listed. send
 * fills the comment editor and clicks send, and row finds a comment's list row by its text. One
 * test covers the nickname dialog for a user without a nickname; the other covers posting,
 * replying and liking for a user who has one.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.model.db.dao.UserDao;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.seldeno.atiy.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The comments tab of a program's detail: the list, posting, replying and liking. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * Detail activity opened before each test; list and send read their views from it.
     */
    Activity detail;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void openComments() throws Exception {
        // The wall is kept in TvWallTest's static field, where that class's helpers can reach it.
        TvWallTest.wall = TvWallTest.startWithBox(true);
        detail = ProgramGuideTest.detail("长江");
        detail.findViewById(R.id.detail_container_commments).performClick();
        // Waiting for a known comment means the list has loaded before any test reads it.
        Wait.until(() -> TvWallTest.rows(list()).contains("很感人的电影。"));
    }

    ListView list() {
        // The rows live in the inner ListView of the pull-to-refresh wrapper.
        return ((PullToRefreshListView) detail.findViewById(R.id.comments_list)).getRefreshableView();
    }

    /** Opens the editor if it is closed, writes the text and sends it. */
    void send(String text) throws Exception {
        if (detail.findViewById(R.id.show_edit).getVisibility() == View.VISIBLE) {
            detail.findViewById(R.id.show_edit).performClick();
        }
        ((EditText) detail.findViewById(R.id.comments_content_send)).setText(text);
        detail.findViewById(R.id.comments_send).performClick();
    }

    /** The row of the comment that shows this text. */
    View row(String text) {
        ListView list = list();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built anew through getView. Only rows that have both the text and a
            // comment_reply view count, which skips other rows that merely contain the text.
            View row = list.getAdapter().getView(i, null, list);
            if (TvWallTest.texts(row).contains(text) && row.findViewById(R.id.comment_reply) != null) {
                return row;
            }
        }
        // Fails the test instead of returning null when no row matches.
        throw new AssertionError("no comment " + text);
    }

    @Test
    public void newUserIsAskedForANicknameBeforeTheFirstComment() throws Exception {
        // The first send is expected to raise the nickname dialog instead of posting.
        send("外星狗很可爱");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.nickname)).setText("影迷");
        ask.findViewById(R.id.register_sure).performClick();
        // Waits until the local user record has the nickname, then checks that the server's record
        // for the user, read through LegacyApi.queryByKeys, has the same name.
        Wait.until(() -> "影迷".equals(UserDao.getInstance().queryUser().userName));
        assertEquals("影迷", LegacyApi.queryByKeys("").data.name);
        // Once registered, the same text is sent again and must now appear in the list.
        send("外星狗很可爱");
        Wait.until(() -> TvWallTest.rows(list()).contains("外星狗很可爱"));
    }

    @Test
    public void commentIsPostedRepliedToAndLiked() throws Exception {
        // Giving the current user a name directly means no nickname dialog comes up on send.
        UserController.getCurrentUser().userName = "影迷"; // a user with a nickname of their own
        String shown = TvWallTest.rows(list());
        assertTrue(shown, shown.contains("很感人的电影。") && shown.contains("同感。"));
        send("外星狗很可爱");
        Wait.until(() -> TvWallTest.rows(list()).contains("外星狗很可爱"));
        shown = TvWallTest.rows(list());
        // The new comment must come before the older one in the joined row text, compared by
        // index.
        assertTrue(shown, shown.contains("外星狗很可爱") && shown.indexOf("外星狗很可爱") < shown.indexOf("很感人的电影。"));
        // A reply to the first comment opens that comment with its replies.
        row("很感人的电影。").findViewById(R.id.comment_reply).performClick();
        send("我也哭了");
        // The reply opens a thread screen; its reply list must show the new reply, and the screen
        // must also show the original comment and its existing reply.
        Activity thread = TvWallTest.open();
        ListView replyList = ((PullToRefreshListView) thread.findViewById(R.id.commentdetail_replies)).getRefreshableView();
        Wait.until(() -> TvWallTest.rows(replyList).contains("我也哭了"));
        String replies = TvWallTest.texts(thread.getWindow().getDecorView()) + TvWallTest.rows(replyList);
        assertTrue(replies, replies.contains("很感人的电影。") && replies.contains("我也哭了") && replies.contains("同感。"));
        thread.finish();
        // Liking a comment counts the like.
        row("外星狗很可爱").findViewById(R.id.agree_ll).performClick();
        // row is called again on each check instead of being kept, so the count is read from a
        // freshly built row.
        Wait.until(() -> ((android.widget.TextView) row("外星狗很可爱").findViewById(R.id.comment_number)).getText().toString().equals("1"));
        assertEquals("1", ((android.widget.TextView) row("外星狗很可爱").findViewById(R.id.comment_number)).getText().toString());
    }
}
