/*
 * Shows the comments for one program: a pull-to-refresh list whose header holds the program view,
 * the watcher count and watcher thumbnails, plus an input bar for new comments and replies.
 * onBegin reads the program from the arguments and finds the views, onDone attaches the listener
 * classes, and onFail creates the controller that loadComments, loadWatchers, submitComment and
 * replyComment all call through, so those calls depend on it having run. The listener and callback
 * classes reach back into package-private fields such as offset, isReply, replyType and
 * contentInput, which serve as state shared among them. The editor has two modes, 0 for a new
 * comment and 1 for a reply, and a draft of each is kept in preferences between openings.
 */
package com.hzy.tvmao.view.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.CommentController;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.DialogManager;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.KeyboardUtils;
import com.hzy.tvmao.utils.ui.ListViewHelper;
import com.hzy.tvmao.utils.ui.ProgramHeaderView;
import com.hzy.tvmao.view.activity.CommentsDetialActivity;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.hzy.tvmao.view.adapter.CommentListAdapter2;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.seldeno.app.data.CommentListData;
import com.seldeno.app.data.ProgramData;
import com.seldeno.app.data.RecentWatchUserData;
import com.seldeno.atiy.R;

public class CommentsFragment extends BaseRemoterFragment {

    PullToRefreshListView listView;
    CommentListAdapter2  commentAdapter;

    EditText contentInput;

    LinearLayout    userThumbLayout;

    TextView        commentNumText;

    /**
     * Last watcher count written by WatchersCallback; prepare compares an incoming count against
     * it to decide whether the watcher header needs reloading.
     */
    float           watchNum  = 0f;
    /**
     * Built on the first thumbnail and then reused for every thumbnail added after it.
     */
    LinearLayout.LayoutParams thumbLayoutParams;

    /**
     * Index of the next comment to request; set to 0 for a full reload and advanced by pageSize
     * after each successful page in CommentsLoadCallback.
     */
    int                            offset = 0;
    int                            pageSize = 10;
    CommentListData                commentList;
    private View                   headerView;

    private ProgramData.PairProgram program;

    short                          typeId;
    String                         resId;

    private int                    page;
    private CommentController      commentController;

    Context                        context;
    ProgressDialog                 progressDialog;

    private Button                 showEditButton;                           // 编辑按钮(评论界面)

    private LinearLayout           replyLayout;                              // 隐藏的fragment布局(回复评论界面)

    /**
     * Id of the comment being replied to, sent as the id argument of replyComment and set from the
     * reply request in prepare.
     */
    int                            commentId;
    private String                 replyName;
    int                            replyTid;
    /**
     * Built as "@" + name + ":"; used as the reply hint and as the tag that marks the saved reply
     * draft.
     */
    private String                 replyPrefix;

    private Button                 sendButton;
    private CommentListData.CommentItemData selectedComment;

    /**
     * Set by prepare when a reply request arrives; SendClickListener uses it to choose between
     * replying and posting, and clears it after a reply is sent.
     */
    boolean                        isReply  = false;
    /**
     * When 1, the reply is sent with replyTid as its tid; any other value sends an empty tid.
     */
    int                            replyFlag;

    /**
     * Editor mode, 0 for a comment and 1 for a reply; setReplyMode and resetEditMode use it to
     * pick which draft key is read or written.
     */
    int                            replyType;

    /**
     * Static bridges that let the listener and callback classes reach the private editor and
     * thumbnail methods.
     */
    static void openEditor(CommentsFragment fragment, int mode, String hintName) {
        fragment.setReplyMode(mode, hintName);
    }

    static void addThumb(CommentsFragment fragment, ImageView thumb, RecentWatchUserData.UserInfo info) {
        fragment.addUserThumb(thumb, info);
    }

    static void closeEditor(CommentsFragment fragment, boolean isRequest, int mode) {
        fragment.resetEditMode(isRequest, mode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cn_comments_ls_layout;
    }

    @Override
    public void onBegin() {
        // The arguments must hold a PairProgram under programDataKey; resId, typeId, the adapter
        // and the header all come from it.
        program = (ProgramData.PairProgram) getArguments().getSerializable(
                ProgramDetailLauncher.programDataKey);
        resId = program.resId;
        typeId = program.typeId;
        // page defaults to 1 when absent; only page 0 can show the new-channel dialog at the end
        // of this method.
        page = getArguments().getInt("page_0", 1);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.comments_list);
        contentInput = (EditText) rootView.findViewById(R.id.comments_content_send);
        sendButton = (Button) rootView.findViewById(R.id.comments_send);
        headerView = View.inflate(getActivity(), R.layout.cn_comments_ls_head, null);
        // The header is added before setAdapter, which older Android list views require for header
        // views.
        listView.getRefreshableView().addHeaderView(headerView);
        commentAdapter = new CommentListAdapter2(getActivity(), typeId, resId, program.sn);
        listView.setAdapter(commentAdapter);
        ListViewHelper.setupRefreshLabels(listView);

        // 单独的头部属性
        commentNumText = (TextView) headerView.findViewById(R.id.comment_num);
        userThumbLayout = (LinearLayout) headerView.findViewById(R.id.user_thumb);
        context = getActivity();
        progressDialog = DialogUtils.createProgressDialog(getActivity());

        showEditButton = (Button) rootView.findViewById(R.id.show_edit);
        replyLayout = (LinearLayout) rootView.findViewById(R.id.ll_reply);

        // The lineup found here is read only when page is 0, and a status of -1 then shows the
        // new-channel dialog.
        LineupChannel channelInfo = ChannelDao.getInstance().findLineupByProgram(program);
        if (page == 0) {
            if (channelInfo.status == -1) {
                DialogManager.getInstance().showNewChannelDialog(getActivity(), channelInfo);
            }
        }
    }

    @Override
    public void prepare(Bundle savedData) {
        // 刷新头部
        if (savedData.containsKey(DetailsContainerActivity.refreshHeaderExtra)) {
            showHeader();
        }
        // 界面接收观看人数返回的消息
        if (savedData.containsKey(DetailsContainerActivity.watchNumExtra)) {
            // The watcher list is reloaded only when the pushed count differs from the one last
            // shown: 12 against a stored 12 does nothing, while 13 reloads.
            float oldNum = watchNum;
            float newNum = savedData.getFloat(DetailsContainerActivity.watchNumExtra);
            if (newNum == oldNum) {
                AppLogger.debug("返回的数据一样：" + newNum);
            } else {
                AppLogger.debug("返回的数据不一样，更改界面：" + newNum);
                loadWatchers();
            }
        }

        // 回复评论
        if (savedData.containsKey(CommentListAdapter2.replyAdapterKey)) {
            // A reply request carries the comment id, the whole comment item, the author name, a
            // tid and a flag; they are stored for SendClickListener and openCommentDetail.
            commentId = savedData.getInt(CommentListAdapter2.replyAdapterKey);
            selectedComment = (CommentListData.CommentItemData) savedData.getSerializable("data");
            replyName = savedData.getString("name");
            replyTid = savedData.getInt("tid");
            replyFlag = savedData.getInt("flag");

            // For replyName "abc" the prefix is "@abc:", which becomes the hint and tags the saved
            // reply draft.
            replyPrefix = "@" + replyName + ":";
            AppLogger.debug("huifui:" + replyPrefix);
            replyType = 1;
            setReplyMode(replyType, replyPrefix);
            isReply = true;
            // Clearing the bundle stops the refresh and clear checks below from acting on the same
            // bundle and hands super.prepare an empty one.
            savedData.clear();
        }

        // 刷新数据
        if (savedData.containsKey(CommentListAdapter2.refreshAction)) {
            // The mode is limited to pull-from-start before setRefreshing; CommentsRefreshListener
            // handles a pull-down by setting offset to 0 and reloading.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (listView != null) {
                listView.setRefreshing();
            } else {
                AppLogger.debug("更新数据111");
                offset = 0;
                loadComments();
            }
            savedData.clear();
        }

        if (savedData.containsKey(CommentListAdapter2.clearAction)) {
            // The input is reset only when the window's softInputMode is not 0.
            if (getActivity().getWindow().getAttributes().softInputMode != 0) {
                AppLogger.debug("执行清楚数据");
                contentInput.setText("");
                contentInput.setHint(TmApp.getContext().getResources().getString(R.string.content_text_review));
            }
        }

        // super.prepare receives the bundle last, after any clear above has emptied it.
        super.prepare(savedData);
    }

    @Override
    public void onDone() {

        // Listeners are attached here, after onBegin has found the views they are set on.
        showEditButton.setOnClickListener(new ReplyClickListener(this));
        listView.setOnRefreshListener(new CommentsRefreshListener(this));
        listView.getRefreshableView().setOnTouchListener(new BlankAreaTouchListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        super.onDone();
    }

    @Override
    public void onFail() {

        // The progress dialog shown here is dismissed by whichever of CommentsLoadCallback or
        // WatchersCallback returns first.
        commentController = new CommentController();
        progressDialog.show();
        loadComments();
        loadWatchers();
    }

    /* 加载频道下的评论 */
    final void loadComments() {
        // Requests pageSize comments starting at offset; CommentsLoadCallback replaces the list
        // when offset is 0 and appends otherwise.
        commentController
                .loadComments(typeId, resId, offset, pageSize, new CommentsLoadCallback(this));
    }

    /* 获取观看人数 */
    @SuppressLint("NewApi")
    private void loadWatchers() {

        commentController.loadRecentComments(typeId, resId, new WatchersCallback(this));
    }

    // 提交评论
    final void submitComment(short tyid, String resid, String content) {

        // 统计事件
        Analytics.reportSimpleEvent(StatKeys.tvDetailComment);
        // Latitude and longitude are always sent as the string "0".
        String lat = "0";
        String lng = "0";
        commentController.postComment(tyid, resid, content, lat, lng,
                new SubmitCommentCallback(this));
    }

    /* 回复评论 */
    final void replyComment(short tyid, String resid, String content, String id, String tid) {
        // 统计事件
        Analytics.reportSimpleEvent(StatKeys.tvDetailReply);
        // The result goes to ReplyCallback, which clears the input when tvId is 1.
        commentController.replyToComment(tyid, resid, content, id, tid, new ReplyCallback(this));
    }

    /* 观看人数图标 */
    private void addUserThumb(ImageView thumb, final RecentWatchUserData.UserInfo info) {
        // Sizes come from display density: 36dp square with a 12dp left margin, so at density 3
        // each thumbnail is 108 by 108 pixels with a 36 pixel margin.
        if (thumbLayoutParams == null) {
            int imgSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                    getResources().getDisplayMetrics());
            thumbLayoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
            thumbLayoutParams.leftMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        }

        // Each thumbnail opens the user center for its own UserInfo.
        thumb.setOnClickListener(new UserThumbClickListener(this, info));
        userThumbLayout.addView(thumb, thumbLayoutParams);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onStart() {

        // 更新头部信息
        if (getActivity() != null) {
            // The host is cast to DetailsContainerActivity; the header is rebound only when that
            // activity reports the first page.
            if (((DetailsContainerActivity) getActivity()).getPage() == ProgramDetailLauncher.PAGE_FIRST) {
                TaskExecutor.execute(new ShowHeaderTask(this));
            }
        } else {
            // Without an activity the showHeader task is still handed to TaskExecutor.
            TaskExecutor.execute(new ShowHeaderDelayedTask(this));
        }
        super.onStart();
    }

    /* 显示头部 */
    final void showHeader() {
        // headerView stays null until onBegin inflates it, so an earlier call does nothing.
        if (headerView != null) {
            FrameLayout commentHeaderContainer = (FrameLayout) headerView
                    .findViewById(R.id.comment_headerview_container);
            // 刷新头部
            ProgramHeaderView.getInstance().bindProgram(commentHeaderContainer, program, getActivity());
        }
    }

    /*
     * 评论编辑界面和回复界面的切换，对软键盘及输入框的处理
     */
    /* mode 要切换的目的模式 reply */
    private void setReplyMode(int mode, String hintName) {
        // Shows the reply bar, hides the edit button and the list's custom area, then focuses the
        // input and opens the keyboard before any draft is restored.
        replyLayout.setVisibility(View.VISIBLE);
        showEditButton.setVisibility(View.GONE);
        listView.setCustomerMode(PullToRefreshBase.CUSTOM_HIDE);
        contentInput.requestFocus();
        contentInput.setFocusable(true);
        // 打开输入法
        KeyboardUtils.showSoftInput();

        String savedStr = "";
        switch (mode) {
        // 评论
            case 0:
                contentInput.setHint(TmApp.getContext().getResources()
                        .getString(R.string.content_text_commnd));
                // The saved comment draft defaults to the hint text itself; a value equal to that
                // text means there is no draft and it stays a hint, while any other value is
                // restored with the cursor at its end.
                savedStr = PrefStore.getInstance().getString(PrefKeys.saveComments,
                        TmApp.getContext().getResources().getString(R.string.content_text_commnd));
                if (!TmApp.getContext().getResources().getString(R.string.content_text_commnd)
                        .equals(savedStr)) {
                    contentInput.setText(savedStr);
                    contentInput.setSelection(savedStr.length());
                } else {
                    contentInput.setHint(savedStr);
                }
                break;
            // 回复
            case 1:
                // The input is emptied first so text left from the last editing session does not
                // mix with the draft.
                contentInput.setText("");
                // A reply draft is stored as prefix + "->" + text, for example "@abc:->nice"; it
                // is restored only when its prefix equals hintName, otherwise hintName is shown as
                // the hint.
                savedStr = PrefStore.getInstance().getString(PrefKeys.saveReply, "");
                if (!TextUtils.isEmpty(savedStr)) {
                    String hintTem = savedStr.substring(0, savedStr.indexOf("->"));
                    String contentTem = savedStr.substring(savedStr.indexOf("->") + 2);
                    if (hintTem.equals(hintName)) {
                        contentInput.setText(contentTem);
                        contentInput.setSelection(contentTem.length());
                    } else {
                        contentInput.setHint(hintName);
                    }
                } else {
                    contentInput.setHint(hintName);
                }
                break;
            default:
                break;
        }

    }

    /*
     * isRequest 保存标记，true表示保存新增部分显示到下次，false表示不显示下次。 mode: 模式 0：保存评论，1：保存回复
     */
    private void resetEditMode(boolean isRequest, int mode) {
        // Reverses the view changes made by setReplyMode and hides the keyboard, then writes or
        // blanks the draft for the given mode.
        replyLayout.setVisibility(View.GONE);
        showEditButton.setVisibility(View.VISIBLE);
        listView.setCustomerMode(PullToRefreshBase.CUSTOM_SHOW);
        KeyboardUtils.hideSoftInput(contentInput);
        // 保存评论或者回复
        switch (mode) {
        // 保存评论
            case 0:
                if (isRequest) {
                    PrefStore.getInstance().putString(PrefKeys.saveComments,
                            contentInput.getText().toString());
                } else {
                    PrefStore.getInstance().putString(PrefKeys.saveComments, "");
                }
                break;
            // 保存回复
            case 1:
                if (isRequest) {
                    // The reply draft is tagged with replyPrefix so setReplyMode restores it only
                    // when replying to the same name again.
                    PrefStore.getInstance().putString(PrefKeys.saveReply,
                            replyPrefix + "->" + contentInput.getText().toString());
                } else {
                    PrefStore.getInstance().putString(PrefKeys.saveReply, "");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Opens the detail screen for the comment being replied to, passing the selected item, the
     * program title, typeId and resId.
     */
    final void openCommentDetail() {
        Bundle bndl = new Bundle();
        bndl.putSerializable("itemdata", selectedComment);
        bndl.putString("title", program.sn);
        bndl.putShort("tyid", typeId);
        bndl.putString("resid", resId);
        AppManager.getInstance().startActivityWithBundle(getActivity(), CommentsDetialActivity.class,
                bndl);
    }
}
