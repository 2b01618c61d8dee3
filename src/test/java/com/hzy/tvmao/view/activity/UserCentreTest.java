/*
 * Robolectric tests of the user centre against the test server, reached the way a person would
 * reach it. personalCentre() saves a TV and marks the guide as seen, so the start flow lands on
 * the remote, then taps the drawer's personal-centre entry. Each later screen is built with open()
 * from the intent that the previous screen started, taken with next(). texts() flattens a screen's
 * visible texts so the tests can wait on them. Server calls made directly use into() to capture
 * the response for polling, and several tests first set a fixed device id so the server treats the
 * phone as a seeded user that already has favourites or likes.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.CommentController;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.FakeIrEmitter;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.dao.UserDao;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.fragment.TvWallTest;
import com.seldeno.app.data.CommentListData;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.UserData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import cn.jpush.android.api.JPushInterface;

/**
 * The user centre (jobs 36-39) against the server replacement: the personal centre reached from the
 * remote's drawer, the profile edit, another user's page from a comment, favourites and messages.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    static Activity open(Intent intent) throws Exception {
        // Robolectric only records started intents, so the screen is built here from the intent's
        // component class and set up; the idle lets work posted during creation run.
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    static String texts(Activity a) {
        // Each visible, non-empty TextView adds one indented line in view-tree order, so texts
        // that sit next to each other can be matched together.
        StringBuilder b = new StringBuilder();
        StartFlowTest.printTexts(a.getWindow().getDecorView(), b);
        return b.toString();
    }

    /** From the start (a saved TV, so the remote with its drawer) to the personal centre. */
    static Activity personalCentre() throws Exception {
        // Seeds a TV from the offline code database and marks the guide and the upgrade as seen,
        // so a start without the guide opens the main screen with the remote instead of the device
        // choice.
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        IrDeviceManager.getInstance().initStore();
        IrDeviceManager.getInstance().addNamedKey(tv, "Brand1", 2, 0, null);
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        Activity main = StartFlowTest.start(false);
        // The drawer entry is tapped only after auto-login has cached a user, which is the user
        // the personal centre shows.
        Wait.until(() -> UserController.getCachedUser() != null);
        main.findViewById(R.id.remote_sl_personal_center).performClick();
        Activity centre = open(StartFlowTest.nextScreen(RuntimeEnvironment.getApplication()));
        assertEquals(PersonalCenterActivity.class, centre.getClass());
        return centre;
    }

    static AsyncLoader.ResultCallback into(AtomicReference<ResponseBean> got) {
        // Stores the response for a test that polls until it is non-null; only the latest response
        // is kept.
        return new AsyncLoader.ResultCallback() {
            @Override
            public void onResult(ResponseBean response) {
                got.set(response);
            }
        };
    }

    static Intent next() throws InterruptedException {
        // Waits for the next activity that any screen has started and takes it off the queue, so
        // each started screen is consumed once.
        return StartFlowTest.nextScreen(RuntimeEnvironment.getApplication());
    }

    @Test
    public void personalCentreShowsServerUserAndProfileEditIsKept() throws Exception {
        Activity centre = personalCentre();
        int me = UserController.getInstance().userId;
        // An auto-logged-in user is named "Guest" followed by its user id.
        assertEquals("Guest" + me, ((TextView) centre.findViewById(R.id.cn_personalcenter_name)).getText().toString());

        centre.findViewById(R.id.personalcenter_avatar).performClick();
        UpdateUserInfoActivity edit = (UpdateUserInfoActivity) open(next());
        ((EditText) edit.findViewById(R.id.cn_update_user_name)).setText(" 新 名字 ");
        ((Spinner) edit.findViewById(R.id.cn_update_user_sex)).setSelection(2);
        // On save the name loses its leading, trailing and inner spaces, as the assertions below
        // expect "新名字", and spinner position 2 is stored as sex 'f'.
        edit.findViewById(R.id.update_user_save).performClick();
        Wait.until(edit::isFinishing);
        // The picture the picker hands over is uploaded as the avatar.
        File pic = new File(edit.getCacheDir(), "pic.jpg");
        new FileOutputStream(pic).write(new byte[] {1, 2, 3});
        // The file goes straight to the avatar callback, as if a picker had returned it; the wait
        // ends once the uploaded photo's URL is stored locally.
        new UpdateUserInfoAvatarCallback(edit).onPhotoReady(pic);
        Wait.until(() -> UserDao.getInstance().queryUser().photoUrl.length() > 0);

        // The profile is then read back from the server: its thumbnail URL must equal the one
        // stored locally, and the centre, still open, must show the new name.
        UserData kept = LegacyApi.queryByKeys("").data;
        assertEquals("新名字", kept.name);
        assertEquals("f", String.valueOf(kept.sex));
        assertEquals(kept.thumbSrc, UserDao.getInstance().queryUser().photoUrl);
        assertEquals("新名字", ((TextView) centre.findViewById(R.id.cn_personalcenter_name)).getText().toString());
    }

    @Test
    public void otherUsersPageAndFavouritesOpenFromAComment() throws Exception {
        personalCentre();
        AtomicReference<ResponseBean> got = new AtomicReference<>();
        // Loads the first page of ten comments with type 51 on resource "m100", then opens the
        // first comment's detail with the extras that the detail screen reads.
        new CommentController().loadComments((short) 51, "m100", 0, 10, into(got));
        Wait.until(() -> got.get() != null);
        CommentListData.CommentItemData comment = ((CommentListData) got.get().getData()).list.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsDetialActivity.class);
        intent.putExtra("itemdata", comment).putExtra("tyid", (short) 1).putExtra("resid", "m100");
        Activity detail = open(intent);
        // Tapping the comment author's picture opens that user's page, and its favourite-channel
        // entry opens that user's channel list.
        detail.findViewById(R.id.commentdetail_thumb).performClick();
        Activity other = open(next());
        assertEquals(OtherUserCenterActivity.class, other.getClass());
        Wait.until(() -> texts(other).contains("电视迷"));
        other.findViewById(R.id.other_user_fav_channel).performClick();
        Activity favs = open(next());
        Wait.until(() -> texts(favs).contains("CCTV-6"));
    }

    @Test
    public void favouriteChannelsListOpenAndDelete() throws Exception {
        Activity centre = personalCentre();
        AtomicReference<ResponseBean> got = new AtomicReference<>();
        // Likes a channel through the controller first, so the personal centre's list has a row to
        // open and then delete.
        UserController.getInstance().setLike((short) 32, "2", "cctv5", true, "1", into(got));
        Wait.until(() -> got.get() != null);
        centre.findViewById(R.id.personalcenter_fav_channel).performClick();
        UserFavChannelActivity favs = (UserFavChannelActivity) open(next());
        Wait.until(() -> texts(favs).contains("CCTV-5"));
        ListView list = favs.listView;
        // Position 1 is the liked channel's row, and clicking it opens that channel's programme
        // guide, which must show its programme.
        list.performItemClick(null, 1, 0);
        Activity epg = open(next());
        assertEquals(EpgChannelActivity.class, epg.getClass());
        Wait.until(() -> texts(epg).contains("足球之夜"));
        // A long click asks for confirmation; after it, the row leaves the list and the server's
        // type-32 favourites query comes back empty.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view_common_ok).performClick();
        Wait.until(() -> !texts(favs).contains("CCTV-5"));
        assertTrue(LegacyApi.queryFavChannels("", "32", 0, 10).data.list.isEmpty());

        // Clears the captured response, so the wait below is on the programme like and not on the
        // earlier channel like.
        got.set(null);
        UserController.getInstance().setLike((short) 51, "m100", null, true, null, into(got));
        Wait.until(() -> got.get() != null);
        centre.findViewById(R.id.personalcenter_fav_program).performClick();
        UserFavEpgActivity programs = (UserFavEpgActivity) open(next());
        Wait.until(() -> texts(programs).contains("长江七号"));
        ListView plist = (ListView) programs.findViewById(R.id.cn_user_fav_lsit);
        plist.performItemClick(null, 1, 0);
        // For the programme list only the started intent is checked; the details screen itself is
        // not built.
        assertEquals(DetailsContainerActivity.class.getName(), next().getComponent().getClassName());
        plist.getOnItemLongClickListener().onItemLongClick(plist, null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view_common_ok).performClick();
        Wait.until(() -> !texts(programs).contains("长江七号"));
    }

    @Test
    public void favouriteChannelTunesToItsLineupNumber() throws Exception {
        // The fake emitter records the IR codes sent, and await(n) is used to wait for n of them
        // and return them.
        FakeIrEmitter emitter = FakeIrEmitter.install();
        // This phone is the one of data.json's user 1, whose favourite channels are CCTV-1 and CCTV-6.
        PrefStore.getInstance().putString(PrefKeys.deviceIdKey, "seed-device-1");
        Activity main = TvWallTest.startWithBox(true).getActivity();
        Wait.until(() -> UserController.getCachedUser() != null);
        main.findViewById(R.id.remote_sl_personal_center).performClick();
        open(next()).findViewById(R.id.personalcenter_fav_channel).performClick();
        UserFavChannelActivity favs = (UserFavChannelActivity) open(next());
        Wait.until(() -> favs.adapter != null);
        // Row 1 is the seeded user's second favourite, and the monitor button on it tunes the box
        // to that channel.
        View row = favs.adapter.getView(1, null, favs.listView);
        assertTrue(TvWallTest.texts(row), TvWallTest.texts(row).contains("CCTV-6"));
        row.findViewById(R.id.user_fav_imgbtn_monitor).performClick();
        // Waiting for the first code before pressing key 6 keeps the favourite's code at
        // sent.get(0) and the key's code at sent.get(1), and the two must be equal.
        emitter.await(1);
        // CCTV-6 is 6 in the box's lineup: the same code as the remote's key 6.
        IrDeviceManager.getInstance().getCurrentPannel().sendKey("6");
        java.util.List<int[]> sent = emitter.await(2);
        assertEquals(2, sent.size());
        assertArrayEquals(sent.get(1), sent.get(0));
    }

    @Test
    public void aLikedProgrammeShowsLikedAndIsListedOnce() throws Exception {
        // data.json's user 1 likes 长江七号.
        PrefStore.getInstance().putString(PrefKeys.deviceIdKey, "seed-device-1");
        Activity centre = personalCentre();
        centre.findViewById(R.id.personalcenter_fav_program).performClick();
        UserFavEpgActivity programs = (UserFavEpgActivity) open(next());
        Wait.until(() -> texts(programs).contains("长江七号"));
        // The first and last index of the title are equal only when it appears exactly once, even
        // though the seeded user already likes it.
        assertEquals(texts(programs), texts(programs).indexOf("长江七号"), texts(programs).lastIndexOf("长江七号"));
        ((ListView) programs.findViewById(R.id.cn_user_fav_lsit)).performItemClick(null, 1, 0);
        Activity detail = open(next());
        View like = detail.findViewById(R.id.dramadetail_like_bt);
        // The detail shows the liked state through the button's background, which is created from
        // the liked drawable once the state has loaded.
        Wait.until(() -> like.getBackground() != null && shadowOf(like.getBackground()).getCreatedFromResId() == R.drawable.like);
    }

    @Test
    public void deliveredMessageShowsOpensItsCommentAndIsCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The message is delivered before the centre opens, so the centre's new-message count
        // reads 1 and the reply text then shows in the message list.
        JPushInterface.deliverMessage(app, "1", "{\"typeId\":1,\"resourceId\":\"m100\",\"resourceName\":\"长江七号\",\"comid\":1,"
                + "\"rthumb\":\"\",\"rname\":\"电视迷\",\"rct\":\"同感。\",\"comct\":\"很感人的电影。\",\"rtime\":1704113000000,"
                + "\"cagreeNum\":0,\"cname\":\"我\",\"cthumb\":\"\",\"ctime\":1704111000000}");
        Activity centre = personalCentre();
        assertEquals("1", ((TextView) centre.findViewById(R.id.personalcenter_new_msg)).getText().toString());
        centre.findViewById(R.id.personalcenter_message).performClick();
        UserMessageActivity messages = (UserMessageActivity) open(next());
        assertTrue(texts(messages), texts(messages).contains("同感。"));
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        // Tapping the message starts the comment detail; only its intent is checked.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = next();
        assertEquals(CommentsDetialActivity.class.getName(), opened.getComponent().getClassName());
        // Clearing through the menu and its dialog removes the message once the main looper has
        // run.
        shadowOf(messages).clickMenuItem(R.id.menu_clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view_common_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(messages).contains("同感。"));
    }

    /** Delivers a pushed reply message and taps it in the personal centre's message list; returns the centre. */
    static Activity openPushedReply(String json) throws Exception {
        // The comment detail that the tap starts is left pending, so the caller's next() returns
        // its intent.
        JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), "1", json);
        Activity centre = personalCentre();
        centre.findViewById(R.id.personalcenter_message).performClick();
        ListView list = (ListView) open(next()).findViewById(R.id.message_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return centre;
    }

    @Test
    public void replyMessageOpensTheCommentAndItsAvatarOpensItsAuthor() throws Exception {
        openPushedReply("{\"typeId\":51,\"resourceId\":\"m100\",\"resourceName\":\"长江七号\","
                + "\"comid\":1,\"ruid\":1,\"rthumb\":\"\",\"rname\":\"电视迷\",\"rct\":\"同感。\",\"rtime\":1704114000000,"
                + "\"cuid\":1,\"cname\":\"电视迷\",\"cthumb\":\"\",\"comct\":\"很感人的电影。\",\"cagreeNum\":0,\"ctime\":1704111000000}");
        Activity detail = open(next());
        System.out.println("Comment detail:\n" + texts(detail));
        // printTexts writes each text as an indented line, so this matches the author's name
        // followed directly by the comment's text.
        assertTrue(texts(detail), texts(detail).contains("电视迷\n  很感人的电影。"));
        detail.findViewById(R.id.commentdetail_thumb).performClick();
        Activity other = open(next());
        Wait.until(() -> texts(other).contains("电视迷"));
        System.out.println("Other user's page:\n" + texts(other));
    }

    @Test
    public void aReadMessageShowsAgainByTappingMore() throws Exception {
        Activity centre = openPushedReply("{\"typeId\":1,\"resourceId\":\"m100\","
                + "\"resourceName\":\"长江七号\",\"comid\":1,\"rthumb\":\"\",\"rname\":\"电视迷\",\"rct\":\"同感。\","
                + "\"comct\":\"很感人的电影。\",\"rtime\":1704113000000,\"cagreeNum\":0,\"cname\":\"我\",\"cthumb\":\"\","
                + "\"ctime\":1704111000000}");
        // Takes the comment detail's intent, so the next call to next() returns the reopened
        // message list.
        next();
        centre.findViewById(R.id.personalcenter_message).performClick();
        UserMessageActivity again = (UserMessageActivity) open(next());
        System.out.println("Messages, all read:\n" + texts(again));
        // Once read, the message is hidden from the list, and the more item, visible and laid out,
        // brings it back.
        assertFalse(texts(again).contains("同感。"));
        android.view.View more = again.findViewById(R.id.message_item_more);
        assertTrue("a person sees something to tap", more.isShown() && more.getHeight() > 0);
        more.performClick();
        Wait.until(() -> texts(again).contains("同感。"));
    }
}
