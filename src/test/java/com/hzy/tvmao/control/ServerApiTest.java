/*
 * Drives the app's controllers against the stub server and waits for their callbacks through run,
 * which blocks through Wait until onResult fires and then returns the response. The tests post and
 * read back comments, load the programs on a visible and a hidden channel, and point the base URL
 * at a port with no stub to check that the calls report failure.
 */
package com.hzy.tvmao.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.seldeno.app.data.CommentListData;
import com.seldeno.app.data.PlayingProgramData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The server calls (LegacyApi) through the app's own controllers and tasks, against the server
 * replacement: what was posted is read back, a channel's programs load, a failed call gives the
 * error result the callers handle.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    @Before
    public void startServer() throws Exception {
        // Runs before every test: the server starts only once, but the base URL property is set
        // again each time, which undoes the bad URL that failedServerCallGivesErrorResult leaves
        // behind.
        TestServer.start();
    }

    /** Runs the task that start calls with the callback and returns the result it gets. */
    static ResponseBean run(java.util.function.Consumer<AsyncLoader.ResultCallback> start) throws InterruptedException {
        AtomicReference<ResponseBean> got = new AtomicReference<>();
        // A one-element array, so the anonymous callback can change it; Wait.until reads it after
        // running the main looper.
        boolean[] done = {false};
        start.accept(new AsyncLoader.ResultCallback() {
            @Override
            public void onResult(ResponseBean response) {
                got.set(response);
                done[0] = true;
            }
        });
        Wait.until(() -> done[0]);
        return got.get();
    }

    @Test
    public void postedCommentIsReadBackWithItsAuthor() throws Exception {
        // Logs in first; its result is not checked, but the author check at the end compares
        // against the cached user that this login leaves.
        run(cb -> new UserController().autoLogin("api-test-device", cb));
        CommentController comments = new CommentController();
        // As CommentsFragment posts: location "0","0".
        ResponseBean posted = run(cb -> comments.postComment((short) 2, "d200", "今晚好看", "0", "0", cb));
        // A post answers with tvId 1. A blank text answers with tvId 0 and is not stored, because
        // the list below holds one comment after both posts.
        assertEquals(1, ((TvInfo) posted.getData()).tvId);
        ResponseBean empty = run(cb -> comments.postComment((short) 2, "d200", " ", "0", "0", cb));
        assertEquals(0, ((TvInfo) empty.getData()).tvId);

        CommentListData list = (CommentListData) run(cb -> comments.loadComments((short) 2, "d200", 0, 10, cb)).getData();
        assertEquals(1, list.list.size());
        assertEquals("今晚好看", list.list.get(0).desc);
        assertEquals(UserController.getCachedUser().userName, list.list.get(0).uname);
    }

    @Test
    public void channelsProgramsLoadAndHiddenChannelsAreLeftOut() throws Exception {
        LineupChannel sports = new LineupChannel();
        sports.channelId = 2;
        sports.hd = 1;
        sports.countryId = "cctv5";
        LineupChannel hidden = new LineupChannel();
        hidden.channelId = 3;
        hidden.countryId = "cctv6";
        hidden.hidden = 1;
        ResponseBean r = run(cb -> new DataController().loadDramaBaseDataForList(Arrays.asList(sports, hidden), cb));
        // Only the visible channel, with id 2, hd 1 and country cctv5, appears in the map, under
        // the key "21cctv5"; the hidden channel is left out, so the size is 1.
        Map<String, PlayingProgramData.PairPlayingProgram> playing = (Map<String, PlayingProgramData.PairPlayingProgram>) r.getData();
        assertEquals("足球之夜", playing.get("21cctv5").sn);
        assertEquals(1, playing.size());
    }

    @Test
    public void failedServerCallGivesErrorResult() throws Exception {
        System.setProperty("legacy.api.base", "http://127.0.0.1:1");
        CommentController comments = new CommentController();
        ResponseBean list = run(cb -> comments.loadComments((short) 1, "m100", 0, 10, cb));
        // The failed load still calls back, but its response carries null data.
        assertEquals("the comment list shows its failure", null, list.getData());
        ResponseBean posted = run(cb -> comments.postComment((short) 1, "m100", "x", "0", "0", cb));
        // The post also calls back, with a non-null response whose isSuccess is false.
        assertNotNull("the comment screen reads the result", posted);
        assertFalse(posted.isSuccess());
        ResponseBean user = run(cb -> new UserController().loadUser("1", cb));
        assertFalse(user.isSuccess());
    }
}
