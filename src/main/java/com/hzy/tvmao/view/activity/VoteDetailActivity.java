/*
 * Shows one vote in detail: a header with the title, author, vote total and choice items, followed
 * by a paged comment list with an inline comment and reply box. initData reads the SimpleVote and
 * PairProgram from the intent, then requests the vote detail and the first comment page; every
 * answer arrives in onControlResult, which branches on the task key. offset, pageSize and the
 * list's pull mode together control paging, while replyType and replyTarget decide which draft the
 * input box shows and saves. Drafts go to PrefStore when the input is hidden with caching and are
 * restored when it opens again.
 */
package com.hzy.tvmao.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.CommentController;
import com.hzy.tvmao.control.VoteControl;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.KeyboardUtils;
import com.hzy.tvmao.utils.ui.ListViewHelper;
import com.hzy.tvmao.utils.ui.VoteChoiceItem;
import com.hzy.tvmao.view.adapter.CommentListAdapter;
import com.hzy.tvmao.view.fragment.VoteFragment;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.seldeno.app.data.CommentListData;
import com.seldeno.app.data.ObjectVoteData;
import com.seldeno.app.data.ObjectVoteList;
import com.seldeno.app.data.ProgramData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class VoteDetailActivity extends BaseActivity implements AsyncLoader.ResultCallback, VoteChoiceItem.VoteItemListener {

    public static String refreshAction = "OP_REFRESH_VOTELIST";

    private TextView commentCountView;
    private PullToRefreshListView listView;
    private CommentController commentController;
    private CommentListAdapter adapter;
    ObjectVoteData voteData;
    private ObjectVoteList.SimpleVote vote;
    /**
     * Offset of the next comment page to request; it is set to 0 before a full reload and grows by
     * pageSize after each successful page.
     */
    int offset = 0;
    private int pageSize = 10;
    private Button voteButton;
    private View headerView;
    /**
     * Choice views currently shown in the header, rebuilt by showVoteHeader; onItemClick counts
     * over them and clearItemSelections hides their checkboxes.
     */
    List<VoteChoiceItem> itemViews = new ArrayList<VoteChoiceItem>();
    VoteControl voteController;

    private Button showEditButton;
    private LinearLayout replyLayout;
    EditText commentEdit;
    Button sendButton;
    private ProgramData.PairProgram program;

    /**
     * Input mode of the reply box: 0 for a new comment, 1 for a reply to a comment; it also
     * chooses which preference key holds the draft.
     */
    int replyType;
    private String replyTarget;
    /**
     * Built in initListener but only attached to the send button's layout observer in onClick,
     * when a reply starts.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Each of these static forwarders passes its arguments unchanged to the instance method it
     * calls.
     */
    static void access$3500(VoteDetailActivity activity, int i, String s) {
        activity.showReplyInput(i, s);
    }

    static void access$3700(VoteDetailActivity activity, String s, CommentListData.CommentItemData data) {
        activity.replyToComment(s, data);
    }

    static void access$3800(VoteDetailActivity activity, boolean z, int i) {
        activity.hideReplyInput(z, i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
    }

    @Override
    public void initView() {
        commentEdit = (EditText) findViewById(R.id.votedetail_et);
        sendButton = (Button) findViewById(R.id.votedetail_send_btn);
        // listView
        headerView = LayoutInflater.from(this).inflate(R.layout.view_votedetail_header, null);
        voteButton = (Button) headerView.findViewById(R.id.votedetail_votebtn);

        commentCountView = (TextView) headerView.findViewById(R.id.votedetail_commentNum);
        listView = (PullToRefreshListView) findViewById(R.id.votedetail_listview);
        adapter = new CommentListAdapter(this, this, headerView);
        listView.setAdapter(adapter);
        bindVoteButton();
        ListViewHelper.setupRefreshLabels(listView);
        showEditButton = (Button) findViewById(R.id.show_edit);
        replyLayout = (LinearLayout) findViewById(R.id.votedetail_reply);

    }

    @SuppressLint("NewApi")
    @Override
    public void initListener() {
        showEditButton.setOnClickListener(new VoteDetailReloadListener(this));
        listView.setOnRefreshListener(new VoteDetailRefreshListener(this));
        layoutListener = new ImeHiddenListener(this);
        // 发送
        sendButton.setOnClickListener(new VoteCommentSendListener(this));
        listView.getRefreshableView().setOnTouchListener(new VoteDetailTouchListener(this));

    }

    @Override
    public void initData() {
        commentController = new CommentController();
        voteController = new VoteControl();
        // Expects extras holding a SimpleVote under voteDataKey and a PairProgram under
        // programDataKey.
        Bundle bundle = getIntent().getExtras();
        this.vote = (ObjectVoteList.SimpleVote) bundle.getSerializable(VoteFragment.voteDataKey);
        this.program = (ProgramData.PairProgram) bundle.getSerializable(ProgramDetailLauncher.programDataKey);
        setActionBarTitle(program.sn);
        // Shows the count carried by the list entry until the first comment page replaces it with
        // commentTotal.
        this.commentCountView.setText(vote.commentNum + "");

        // Both requests start here; each answer is matched by its task key in onControlResult, so
        // the order in which they return does not matter.
        voteController.loadVoteDetail(vote.id, this);
        loadComments();

    }

    /**
     * load the comment data
     */
    final void loadComments() {
        // Requests pageSize comments starting at offset for this vote's id, passing the fixed code
        // 48; the answer arrives under commentsTag.
        commentController.loadComments((short) 48, vote.id + "", this.offset,
                pageSize, this);
    }

    final void postComment(String text) {
        // Posts a new comment on the program, linked to this vote by the same code 48 and the vote
        // id; the answer arrives under postCommentsTag.
        commentController.postComment(program.typeId, program.resId, text,
                String.valueOf(48), String.valueOf(vote.id), this);
    }

    void replyToComment(String text, CommentListData.CommentItemData replyTo) {
        // The reply is sent against the target comment's cid with an empty last argument; the
        // answer arrives under replyCommentsTag.
        commentController.replyToComment(program.typeId, program.resId, text,
                String.valueOf(replyTo.cid), "", this);
    }

    @Override
    public void onControlResult(ResponseBean resp) {
        String taskKey = resp.getTaskKey();
        if (CommentController.commentsTag.equals(taskKey)) {
            if (resp.isSuccess()) {
                CommentListData result = (CommentListData) resp.getData();
                commentCountView.setText(result.commentTotal + "");
                // An offset of 0 means a first or reloaded page, which replaces the list; any
                // later page is appended. With pageSize 10, offset goes 0, 10, 20 as pages arrive.
                if (offset == 0)
                    adapter.setComments(result);
                else
                    adapter.appendComments(result);
                // update the offset
                offset += pageSize;
                // A short page means no more comments, so only pull-from-start refresh stays on;
                // for example, 7 results out of 10 turns off loading more. A full page or a null
                // list keeps both directions on.
                if (result.list != null && result.list.size() < pageSize)
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                else
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // Runs whether or not the load succeeded, so the pull indicator always stops.
            listView.onRefreshComplete();

        }
        if (CommentController.postCommentsTag.equals(taskKey)) {
            if (resp.isSuccess()) {
                TvInfo result = (TvInfo) resp.getData();
                // For TvInfo, a == 0 means failure with an optional message, a == 1 means
                // success, and any other value shows the server message.
                if (result.tvId == 0) {
                    if (!TextUtils.isEmpty(result.name)) {
                        DialogUtils.showShortToast(result.name);
                    } else {
                        DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_votedetail_fail));
                    }
                } else if (result.tvId == 1) {
                    EventDispatcher.getInstance().dispatchType(NotificationType.REFRESH_VOTE_LIST);
                    DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_votedetail_suc));
                    commentEdit.setText("");
                    // Setting offset back to 0 makes the reload replace the list, so the new
                    // comment appears.
                    offset = 0;
                    loadComments();

                    // Passing false clears the stored draft for the current mode rather than
                    // saving it.
                    hideReplyInput(false, replyType);
                    // Tells other listeners through COMMENT_ADDED that a comment was added.
                    EventDispatcher.Event event = new EventDispatcher.Event(NotificationType.COMMENT_ADDED, "addone");
                    EventDispatcher.getInstance().dispatch(event);
                } else {
                    DialogUtils.showShortToast(result.name);
                }

            }

        }

        if (CommentController.replyCommentsTag.equals(taskKey)) {
            // The input is cleared only after a successful reply, so the typed text stays on
            // failure.
            if (resp.isSuccess()) {
                TvInfo result = (TvInfo) resp.getData();
                if (result.tvId == 0) {
                    if (!TextUtils.isEmpty(result.name)) {
                        DialogUtils.showShortToast(result.name);
                    } else {
                        DialogUtils.showShortToast(TmApp.getInstance().getResources()
                                .getString(R.string.text_commentdetail_hffail));
                    }
                } else if (result.tvId == 1) {
                    commentEdit.setText("");
                    hideReplyInput(false, replyType);
                    DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_commentdetail_hfsuc));
                    // As for a new comment, the offset is reset so the reload replaces the list
                    // and the new reply appears.
                    offset = 0;
                    loadComments();
                } else {
                    DialogUtils.showShortToast(result.name);
                }
            }
        }

        if (VoteControl.voteDetailData.equals(taskKey)) {
            if (resp.isSuccess()) {
                // The loaded detail is kept in voteData, which onItemClick later reads for
                // multOption and maxNum; the header is rebuilt from it each time.
                this.voteData = (ObjectVoteData) resp.getData();
                showVoteHeader(voteData);

                // Once the user has voted, every checkbox is hidden and the button shows the voted
                // label.
                if (voteData.isVoted) {
                    clearItemSelections();
                    voteButton.setText(TmApp.getInstance().getResources().getString(R.string.text_votedetail_voted));
                }

            }
        }

        if (VoteControl.postVoteToService.equals(taskKey)) {
            if (resp.isSuccess()) {
                // After a successful vote the detail is reloaded so the counts update, and the
                // vote list is told to refresh; after a failure the selections are cleared. The
                // server message is shown in both cases.
                voteController.loadVoteDetail(this.vote.id, this);
                // refresh the vote list page
                EventDispatcher.getInstance().dispatchType(NotificationType.REFRESH_VOTE_LIST);
                voteButton.setText(TmApp.getInstance().getResources().getString(R.string.text_votedetail_voted));
                voteButton.setBackgroundResource(R.drawable.votedetail_vote_btn_nor_bg);
            } else {
                clearItemSelections();
            }

            DialogUtils.showShortToast(resp.getRespMsg());
        }

    }

    private void clearItemSelections() {
        for (VoteChoiceItem item : itemViews) {
            item.hideCheckBox();
        }
    }

    private void showVoteHeader(ObjectVoteData vote) {
        TextView titleView = (TextView) headerView.findViewById(R.id.votedetail_header_title);
        // 用户名和投票时间
        TextView ctime = (TextView) headerView.findViewById(R.id.votedetail_header_ctime);
        TextView totalVoteNumView = (TextView) headerView.findViewById(R.id.votedetail_header_totalVoteNum);
        LinearLayout itemsLayout = (LinearLayout) headerView.findViewById(R.id.votedetail_header_items_container);

        titleView.setText(vote.title);
        ctime.setText(vote.user.name + " " + TimeUtils.formatTime(vote.ctime));
        totalVoteNumView.setText(TmApp.getInstance().getResources().getString(R.string.text_votedetail_yiyou) + vote.totalVoteNum
                + TmApp.getInstance().getResources().getString(R.string.text_votedetail_rcy));
        // items
        List<ObjectVoteData.VoteItem> items = vote.items;
        // For multi-option votes, the base passed to each choice view is the sum of the choices'
        // vn values rather than totalVoteNum; choices with 3, 5 and 2 votes pass 10 even if
        // totalVoteNum is 6.
        int voteNum = vote.totalVoteNum;
        if (vote.multOption && items != null) {
            voteNum = 0;
            for (ObjectVoteData.VoteItem item : items) {
                voteNum += item.vn;
            }
        }

        // Old views are removed from both the layout and itemViews, so a reload does not duplicate
        // the choices.
        itemsLayout.removeAllViews();
        itemViews.clear();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                VoteChoiceItem itemView = new VoteChoiceItem(this, items.get(i), voteNum);
                itemView.setOnItemClickListener(this);
                itemsLayout.addView(itemView.getView());
                itemViews.add(itemView);
            }
        }

    }

    private void bindVoteButton() {
        voteButton.setOnClickListener(new VoteOptionSubmitListener(this));
    }

    /**
     * Enables the vote button only while a choice is checked. In multi-option mode it counts
     * checked and visible items over all choices; if the checked count passes voteData.maxNum, it
     * warns and unchecks the item just clicked, so with maxNum 2 a third check is undone. In
     * single-option mode every other item is unchecked, so at most the clicked one stays selected.
     */
    @Override
    public void onItemClick(VoteChoiceItem itemView) {
        if (voteData.multOption) {

            int visibleNum = 0;
            int checkedNum = 0;
            for (VoteChoiceItem item : itemViews) {
                if (item.isChecked())
                    checkedNum++;

                if (item.isCheckBoxVisible())
                    visibleNum++;
            }
            if (visibleNum > 0 && checkedNum > 0) {
                voteButton.setEnabled(true);
                voteButton.setBackgroundResource(R.drawable.votedetail_vote_btn_bg);
            } else {
                voteButton.setEnabled(false);
                voteButton.setBackgroundResource(R.drawable.votedetail_vote_btn_nor_bg);
            }
            if (checkedNum > this.voteData.maxNum) {
                DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_votedetail_more)
                        + voteData.maxNum + TmApp.getInstance().getResources().getString(R.string.text_votedetail_xiang));
                itemView.uncheck();
            }

        } else {
            // cancel others
            if (itemView.isCheckBoxVisible() && itemView.isChecked()) {
                voteButton.setEnabled(true);
                voteButton.setBackgroundResource(R.drawable.votedetail_vote_btn_bg);
            } else {
                voteButton.setEnabled(false);
                voteButton.setBackgroundResource(R.drawable.votedetail_vote_btn_nor_bg);
            }
            for (int i = 0; i < itemViews.size(); i++) {
                VoteChoiceItem item = itemViews.get(i);
                if (!itemView.equals(item)) {
                    item.uncheck();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks whose view tag is a CommentItemData act: the comment becomes the send
        // button's tag, the layout listener is attached, and the box opens in reply mode with the
        // target "@name: ".
        Object obj = v.getTag();
        if (obj instanceof CommentListData.CommentItemData) {
            CommentListData.CommentItemData commentData = (CommentListData.CommentItemData) obj;
            sendButton.setTag(obj);
            sendButton.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            replyTarget = "@" + commentData.uname + ": ";
            replyType = 1;
            showReplyInput(replyType, replyTarget);
        }
    }

    /**
     * Opens the input row, hides the edit button, switches the list to CUSTOM_HIDE and shows the
     * keyboard, then fills the box from the draft for the given mode.
     */
    void showReplyInput(int type, String title) {
        replyLayout.setVisibility(View.VISIBLE);
        showEditButton.setVisibility(View.GONE);
        commentEdit.requestFocus();
        commentEdit.setFocusable(true);
        listView.setCustomerMode(PullToRefreshBase.CUSTOM_HIDE);
        KeyboardUtils.showSoftInput();

        switch (type) {
            case 0:
                // Mode 0 reads the comment draft with content_text_commnd as the default; when the
                // stored value equals that default, it is only set as a hint, otherwise it is
                // restored as text with the cursor at its end.
                String comment = PrefStore.getInstance().getString(PrefKeys.saveCommentsDetailVote,
                        TmApp.getInstance().getResources().getString(R.string.content_text_commnd));
                if (TmApp.getInstance().getResources().getString(R.string.content_text_commnd).equals(comment)) {
                    commentEdit.setHint(comment);
                } else {
                    commentEdit.setText(comment);
                    int length = comment.length();
                    commentEdit.setSelection(length);
                }
                break;
            case 1:
                // Mode 1 stores a reply draft as target, "->", then text, and restores it only
                // when the target matches the current title: "@name: ->hi" reopened for the same
                // target gives "hi", while a different target just shows its own hint.
                commentEdit.setText("");
                String reply = PrefStore.getInstance().getString(PrefKeys.saveReplyDetailVote, "");
                if (!TextUtils.isEmpty(reply)) {
                    String str = reply.substring(0, reply.indexOf("->"));
                    String text = reply.substring(reply.indexOf("->") + 2);
                    if (str.equals(title)) {
                        commentEdit.setText(text);
                        int length = text.length();
                        commentEdit.setSelection(length);
                    } else {
                        commentEdit.setHint(title);
                    }
                } else {
                    commentEdit.setHint(title);
                }
                break;
        }
    }

    /**
     * Undoes showReplyInput and handles the draft for the given mode: it saves the typed text when
     * isCached is true and stores an empty draft otherwise. Mode 1 saves with the replyTarget
     * prefix so that showReplyInput can match it later.
     */
    void hideReplyInput(boolean isCached, int type) {
        replyLayout.setVisibility(View.GONE);
        showEditButton.setVisibility(View.VISIBLE);
        replyLayout.setFocusable(true);
        listView.setCustomerMode(PullToRefreshBase.CUSTOM_SHOW);
        replyLayout.setFocusableInTouchMode(true);
        KeyboardUtils.hideSoftInput(commentEdit);
        switch (type) {
            case 0:
                if (isCached) {
                    PrefStore.getInstance().putString(PrefKeys.saveCommentsDetailVote,
                            commentEdit.getText().toString());
                } else {
                    PrefStore.getInstance().putString(PrefKeys.saveCommentsDetailVote, "");
                }
                break;
            case 1:
                if (isCached) {
                    PrefStore.getInstance().putString(PrefKeys.saveReplyDetailVote,
                            replyTarget + "->" + commentEdit.getText().toString());
                } else {
                    PrefStore.getInstance().putString(PrefKeys.saveReplyDetailVote, "");
                }
                break;
        }
    }
}
