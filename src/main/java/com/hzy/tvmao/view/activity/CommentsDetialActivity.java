/*
 * Shows a single comment and pages through its replies. onBegin reads the comment, resource type
 * and resource id from the intent extras and fills the header, onDone wires the like, at, reply,
 * send and pull-to-refresh listeners, and onFail creates the CommentController and loads the first
 * page. loadReplies, submitReply and likeComment all call that controller, so they work only after
 * onFail has run. replyMode, replyToUser and replyUserId hold the current reply target:
 * showReplyInput sets it to the comment itself, and a REPLY_COMMENT event sets it to the author of
 * a reply.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.control.CommentController;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.KeyboardUtils;
import com.hzy.tvmao.view.adapter.ReplyListAdapter;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.seldeno.app.data.CommentListData;
import com.seldeno.app.data.ReplyItemData;
import com.seldeno.app.data.ReplyListData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * 评论详情: one comment (extra "itemdata", of the resource "tyid"/"resid") with its replies; the
 * comment can be liked and replied to, and so can a reply's author (REPLY_COMMENT event).
 */
public class CommentsDetialActivity extends BaseActivity {
    /** 回复列表的类型 */
    private static final short REPLY_TYPE = 45;

    /**
     * Comes from the "itemdata" extra; its cid identifies the thread for loading, liking and
     * replying.
     */
    CommentListData.CommentItemData comment;
    short typeId;
    String resId;

    TextView userNameText;
    ImageView likeIcon;
    TextView likeCountText;
    EditText replyInput;
    PullToRefreshListView refreshListView;
    ProgressDialog loadingDialog;
    ReplyListAdapter replyAdapter;
    ReplyListData replyData = new ReplyListData();

    /** 0 回复评论, 1 @评论者 */
    int replyMode = 0;
    /** 是否在回复某条回复的作者 */
    boolean replyToUser;
    /**
     * Valid only while replyToUser is true; it is the "tid" from the last REPLY_COMMENT event.
     */
    int replyUserId;
    /**
     * Start index of the next page. loadType 1 resets it to 0, and this class never advances it
     * itself.
     */
    int offset = 0;
    int pageSize = 10;

    private CommentController commentController;
    private View sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_detail);
        // Registers for REPLY_COMMENT events; onDestroy removes the same registration so the
        // dispatcher does not keep this activity.
        EventDispatcher.getInstance().addListener(this, NotificationType.REPLY_COMMENT);
    }

    @Override
    public void onBegin() {
        Bundle extras = getIntent().getExtras();
        comment = (CommentListData.CommentItemData) extras.getSerializable("itemdata");
        typeId = extras.getShort("tyid");
        resId = extras.getString("resid");
        String title = extras.getString("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_comment_detail) : title);
        // replyData starts with an empty list rather than null.
        replyData.list = new ArrayList<ReplyItemData>();

        userNameText = (TextView) findViewById(R.id.commentdetail_name);
        likeIcon = (ImageView) findViewById(R.id.commentdetail_like_icon);
        likeCountText = (TextView) findViewById(R.id.commentdetail_like_count);
        replyInput = (EditText) findViewById(R.id.commentdetail_input);
        sendButton = findViewById(R.id.commentdetail_send);
        refreshListView = (PullToRefreshListView) findViewById(R.id.commentdetail_replies);
        replyAdapter = new ReplyListAdapter(this);
        refreshListView.setAdapter(replyAdapter);
        loadingDialog = DialogUtils.createProgressDialog(this);

        userNameText.setText(comment.uname);
        ((TextView) findViewById(R.id.commentdetail_content)).setText(comment.desc);
        ((TextView) findViewById(R.id.commentdetail_time)).setText(comment.date);
        // The like count is a number, so it is turned into text here; passing an int to setText
        // would be read as a resource id.
        likeCountText.setText(String.valueOf(comment.upnum));
        ImageLoaderHelper.getInstance().display((ImageView) findViewById(R.id.commentdetail_thumb),
                comment.uthumb, R.drawable.tvwall_favourite_default);
    }

    @Override
    public void onDone() {
        findViewById(R.id.commentdetail_thumb).setOnClickListener(new CommentUserClickListener(this));
        likeIcon.setOnClickListener(new CommentLikeClickListener(this, comment));
        findViewById(R.id.commentdetail_at).setOnClickListener(new CommentAtClickListener(this));
        findViewById(R.id.commentdetail_reply).setOnClickListener(new CommentSortClickListener(this));
        replyInput.setOnTouchListener(new CommentTouchListener(this));
        sendButton.setOnClickListener(new CommentSubmitClickListener(this, comment));
        refreshListView.setOnRefreshListener(new CommentRefreshListener(this, comment));
    }

    @Override
    public void onFail() {
        // Created here rather than in a field initializer, so calls to the controller before
        // onFail would find it null.
        commentController = new CommentController();
        loadingDialog.show();
        // loadType 1 restarts from offset 0 and replaces any replies already shown.
        loadReplies(REPLY_TYPE, String.valueOf(comment.cid), 1);
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.REPLY_COMMENT);
        super.onDestroy();
    }

    /** Loads a page of replies from offset; loadType 1 replaces the list, 0 appends. */
    final void loadReplies(short type, String commentId, int loadType) {
        if (loadType == 1) {
            offset = 0;
        }
        commentController.loadCommentReplies(type, commentId, offset, pageSize,
                new CommentListCallback(this, loadType));
    }

    final void submitReply(short type, String res, String text, String commentId, String toUserId) {
        commentController.replyToComment(type, res, text, commentId, toUserId, new CommentReplyCallback(this));
    }

    final void likeComment(CommentListData.CommentItemData data) {
        commentController.postAgree(String.valueOf(data.cid), new CommentLikeCountCallback(this));
    }

    /** Opens the input for a reply; "at" (may be null) is put in front of the text. */
    final void showReplyInput(int mode, String at) {
        replyMode = mode;
        // Clears any reply-to-user target left over from an earlier REPLY_COMMENT, so the next
        // send answers the comment itself.
        replyToUser = false;
        replyInput.setText(at == null ? "" : at);
        replyInput.setHint(R.string.content_text_review);
        // Puts the caret after the optional at-prefix so the user types after it.
        replyInput.setSelection(replyInput.length());
        setInputActive(true, mode);
    }

    /** Shows or hides the soft keyboard for the reply input. */
    final void setInputActive(boolean active, int mode) {
        // Both branches record the mode, so hiding the input also updates replyMode.
        replyMode = mode;
        if (active) {
            replyInput.requestFocus();
            KeyboardUtils.showSoftInput(replyInput);
        } else {
            KeyboardUtils.hideSoftInput(replyInput);
            replyInput.clearFocus();
        }
    }

    @Override
    public void onNotify(EventDispatcher.Event e) {
        super.onNotify(e);
        // A reply's "reply" button: answer that reply's author.
        if (e.type == NotificationType.REPLY_COMMENT && e.data instanceof Bundle) {
            Bundle b = (Bundle) e.data;
            replyToUser = true;
            replyUserId = b.getInt("tid");
            // Unlike showReplyInput, no at-prefix is put in the text; the target is shown only in
            // the hint, for example the reply-to text followed by "name:".
            replyInput.setText("");
            replyInput.setHint(getString(R.string.text_commentdetail_reply_to) + b.getString("name") + ":");
            replyInput.requestFocus();
            KeyboardUtils.showSoftInput(replyInput);
        }
    }
}
