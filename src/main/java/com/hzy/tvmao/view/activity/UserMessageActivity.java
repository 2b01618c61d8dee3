/*
 * Shows the user's stored notification messages in reversed stored order and opens a comment or
 * vote detail screen for a chosen message. onBegin builds the list with a footer holding a "more"
 * container, loads the read messages, and shows the empty text when there are none. onResume then
 * fills the adapter with pending messages unless skipReload is set. The options menu clears all
 * messages behind a confirmation dialog, and openMessageDetail maps a message type to the screen
 * it opens.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.NotifyMessages;
import com.hzy.tvmao.model.db.dao.PushMessageDao;
import com.hzy.tvmao.model.db.entity.MessageRecord;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.NotificationState;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.adapter.MessageListAdapter;
import com.hzy.tvmao.view.fragment.VoteFragment;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.CommentListData;
import com.seldeno.app.data.ObjectVoteList;
import com.seldeno.app.data.ProgramData;
import com.seldeno.atiy.R;

import java.util.Collections;
import java.util.List;

/**
 * 用户消息列表
 */
public class UserMessageActivity extends BaseActivity {

    private ListView messageList;
    LinearLayout moreContainer;
    TextView emptyTextView;
    /**
     * Replaced wholesale on each load. The list returned by NotifyMessages is reversed in place.
     */
    List<MessageRecord.MessageItem> messages;
    List<MessageRecord.MessageItem> pendingMessages;
    MessageListAdapter adapter;
    PushMessageDao database;
    int pageIndex = 0;
    boolean hasMore = true;
    /**
     * When true, onResume keeps the current items instead of loading pending messages.
     */
    boolean skipReload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.cn_message_list_layout);
    }

    @Override
    public void onBegin() {
        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_msg_mine));
        messageList = (ListView) findViewById(R.id.message_list);
        emptyTextView = (TextView) findViewById(R.id.nomessage);
        adapter = new MessageListAdapter(this);
        View footerview = View.inflate(this, R.layout.cn_message_list_footer, null);
        moreContainer = (LinearLayout) footerview.findViewById(R.id.message_item_more);

        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        messageList.addFooterView(footerview);
        messageList.setAdapter(adapter);

        database = PushMessageDao.getInstance();
        // Read messages fill this field only to decide the empty state. The adapter's items come
        // from loadMessages.
        messages = NotifyMessages.loadReadMessages();
        Collections.reverse(messages);
        // With no read messages, the "more" container is removed from layout and the empty text is
        // shown.
        if (messages == null || messages.size() == 0) {
            moreContainer.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDone() {
        moreContainer.setOnClickListener(new UserMessageLoadMoreListener(this));
        messageList.setOnItemClickListener(new UserMessageItemClickListener(this));
    }

    @Override
    public void onFail() {
        // Clears all notification state held by NotificationState when this callback runs.
        NotificationState.clearAll();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume unless skipReload is set, so returning to the screen refreshes
        // the items.
        if (!skipReload) {
            loadMessages();
        }
        super.onResume();
    }

    private void loadMessages() {
        // Pending messages are reversed and handed to the adapter, replacing what it showed.
        messages = NotifyMessages.loadPendingMessages();
        Collections.reverse(messages);
        adapter.setItems(messages);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_message, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_clear is handled, by asking for confirmation through UserMessageClearListener.
        // The result from super is returned in every case.
        switch (item.getItemId()) {
            case R.id.menu_clear:
                DialogUtils.showConfirmDialog(this, TmApp.getInstance().getResources().getString(R.string.text_usermsg_clearallmsg), null,
                        new UserMessageClearListener(this));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * type chooses the target. Types 1, 3 and 4 open CommentsDetialActivity with a comment rebuilt
     * from msg, types 2 and 5 open VoteDetailActivity with a vote and a programme built from it,
     * and any other type does nothing.
     */
    void openMessageDetail(int type, final MessageRecord.MessageItem msg) {
        switch (type) {
            case 1:
            case 3:
            case 4: {
                CommentListData.CommentItemData data = new CommentListData.CommentItemData();
                data.cid = msg.targetId;
                data.uid = msg.commentUserId;
                data.uthumb = msg.commentUserThumb;
                data.uname = msg.commentUserName;
                // commentTime is turned into the display string that the comment item carries.
                data.date = TimeUtils.formatDate(msg.commentTime);
                data.desc = msg.sourceContent;
                data.upnum = msg.commentAgreeNum;
                Intent intent = new Intent(this, CommentsDetialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemdata", data);
                // typeId is narrowed to short to match the "tyid" extra the detail screen reads.
                bundle.putShort("tyid", (short) msg.typeId);
                bundle.putString("resid", msg.resourceId);
                bundle.putString("title", msg.resourceName);
                // Both branches set "frommessage" to true on the Intent.
                bundle.putBoolean("frommessage", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 2:
            case 5: {
                ObjectVoteList.SimpleVote voteData = new ObjectVoteList.SimpleVote();
                voteData.id = msg.targetId;
                // commentAgreeNum fills the vote's commentNum, the same field that serves as upnum
                // for comments.
                voteData.commentNum = msg.commentAgreeNum;
                ProgramData.PairProgram programData = new ProgramData.PairProgram();
                // Programme type, id and name come from the message's resource fields, the same as
                // in the comment branch.
                programData.typeId = (short) msg.typeId;
                programData.resId = msg.resourceId;
                programData.sn = msg.resourceName;
                Intent intent = new Intent(this, VoteDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(VoteFragment.voteDataKey, voteData);
                bundle.putSerializable(ProgramDetailLauncher.programDataKey, programData);
                bundle.putBoolean("frommessage", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }


}
