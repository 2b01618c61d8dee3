/*
 * Feeds a ListView with comment rows, each showing author, text, time, praise count and up to two
 * recent replies. getView inflates or recycles a row and points the shared holder field at that
 * row's views. Then bindItem and bindReplies fill the row, so both helpers read whatever holder
 * getView last set. Every bind creates fresh click listeners that carry this adapter and the row's
 * item. Those listeners call back into praiseComment and openDetail, or open other screens. Praise
 * answers come back through PraiseCallback, which raises the item's count and triggers a redraw.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.CommentController;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.hzy.tvmao.view.activity.CommentsDetialActivity;
import com.seldeno.app.data.CommentListData;
import com.seldeno.app.data.CommentListData.CommentItemData;
import com.seldeno.app.data.ReplyItemData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter2 extends BaseAdapter {

    // list adapter params
    public static String replyAdapterKey = "reply_adpter";
    public static String refreshAction = "refresh";
    public static String clearAction = "clear";

    /**
     * Points at the views of the row being bound. getView assigns it before calling bindItem or
     * bindReplies, and those helpers depend on that order.
     */
    private CommentListAdapter2.CommentViewHolder holder = null;

    /**
     * Starts as an empty list so getCount and appendData work before setData. setData replaces it
     * with the very list object it is given.
     */
    private List<CommentItemData> comments = new ArrayList<CommentItemData>();
    private CommentController commentController;
    Context context;
    /**
     * resourceType, resourceId and title are read only in openDetail, which passes them to the
     * detail screen.
     */
    private short resourceType;
    private String resourceId;
    private String title;

    public CommentListAdapter2(Context paramContext, short type, String resourceId, String title) {
        this.context = paramContext;
        this.resourceType = type;
        this.title = title;
        this.resourceId = resourceId;
        commentController = new CommentController();
    }

    /**
     * Keeps the caller's list object rather than a copy, so later appendData calls also grow
     * commentListData.list. A null list makes getCount report zero rows.
     */
    public void setData(CommentListData commentListData) {
        this.comments = commentListData.list;
        this.notifyDataSetChanged();
    }

    /**
     * Adds a page of comments to the end. A missing or empty page only shows a toast and leaves
     * the list and display unchanged.
     */
    public void appendData(CommentListData commentListData) {
        // 没有数据或者列表数据为空，均提示
        if (commentListData == null || commentListData.list == null || commentListData.list.isEmpty()) {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_commentlistadapter_tip));
            return;
        }

        this.comments.addAll(commentListData.list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return comments != null && comments.size() > 0 ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the comment; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final CommentItemData item = comments.get(position);

        // A new row inflates the layout and looks up all its views once, storing them on the row
        // as its tag. A recycled row reads that tag back instead.
        if (convertView == null) {
            view = View.inflate(context, R.layout.cn_comments_ls_item, null);
            holder = new CommentViewHolder();

            holder.thumb = (ImageView) view.findViewById(R.id.comment_thumb);
            holder.nameView = (TextView) view.findViewById(R.id.comment_name);
            holder.contentView = (TextView) view.findViewById(R.id.comment_content);
            holder.timeView = (TextView) view.findViewById(R.id.comment_time);
            holder.orgNameView = (TextView) view.findViewById(R.id.comment_orgname);
            holder.numberView = (TextView) view.findViewById(R.id.comment_number);
            holder.replyButton = view.findViewById(R.id.comment_reply);
            holder.agreeImage = (ImageView) view.findViewById(R.id.agree_image);
            holder.agreeLayout = view.findViewById(R.id.agree_ll);
            holder.replyBlock = (LinearLayout) view.findViewById(R.id.item_reply_content);
            holder.repliesLayout = (LinearLayout) view.findViewById(R.id.comments_reply_ll);
            holder.replyName = (TextView) view.findViewById(R.id.reply_name);
            holder.replyContent = (TextView) view.findViewById(R.id.reply_content);
            holder.replyTime = (TextView) view.findViewById(R.id.reply_time);
            holder.secondReplyLayout = (LinearLayout) view.findViewById(R.id.comments_reply_sec_ll);
            holder.secReplyName = (TextView) view.findViewById(R.id.reply_name_sec);
            holder.secReplyContent = (TextView) view.findViewById(R.id.reply_content_sec);
            holder.secReplyTime = (TextView) view.findViewById(R.id.reply_time_sec);
            holder.moreRepliesLayout = (LinearLayout) view.findViewById(R.id.more_reply_ll);
            holder.moreReplyView = (TextView) view.findViewById(R.id.more_reply);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (CommentViewHolder) view.getTag();
        }

        // A recycled row may still show the previous comment's replies. So every reply section is
        // hidden first and reopened only when this item has replies.
        holder.replyBlock.setVisibility(View.GONE);
        holder.repliesLayout.setVisibility(View.GONE);
        holder.secondReplyLayout.setVisibility(View.GONE);
        holder.moreRepliesLayout.setVisibility(View.GONE);

        bindItem(item);

        // bindReplies reads the first reply without checking, so it is called only when
        // latestReplies holds at least one entry.
        if (item.latestReplies != null && item.latestReplies.size() > 0) {
            AppLogger.debug("zhixing:");
            holder.replyBlock.setVisibility(View.VISIBLE);
            bindReplies(item);
        }

        return view;
    }

    private void bindItem(CommentItemData item) {
        // The image loads only when there is an address; otherwise the default picture is shown.
        if (!TextUtils.isEmpty(item.uthumb)) {
            ImageLoaderHelper.getInstance().display(holder.thumb, ImageUrlHelper.buildImageUrl(item.uthumb), R.drawable.default_user);
        } else {
            holder.thumb.setImageResource(R.drawable.default_user);
        }
        holder.thumb.setContentDescription(item.uname + TmApp.getInstance().getResources().getString(R.string.u_photo));
        holder.nameView.setText(item.uname);
        holder.contentView.setText(item.desc.toString().trim());
        holder.timeView.setText(TimeUtils.formatDate(item.date));

        // A null orgName clears the label, so a recycled row never keeps an older organization.
        // Otherwise a localized prefix is put before the name.
        if (item.orgName != null) {
            String nameCus = TmApp.getInstance().getResources().getString(R.string.text_commentlistadapter_comment) + item.orgName;
            holder.orgNameView.setText(nameCus);
        } else {
            holder.orgNameView.setText("");
        }

        // upnum + "" turns the count into text. PraiseCallback raises upnum after a successful
        // praise, and the redraw that follows shows the new value here.
        holder.numberView.setText(item.upnum + "");
        holder.numberView.setContentDescription(item.upnum + TmApp.getInstance().getResources().getString(R.string.content_desc_praise));
        // Listeners are rebuilt on each bind, so a recycled row's clicks act on the item it now
        // shows.
        holder.agreeLayout.setOnClickListener(new AgreeClickListener(this, item));
        holder.replyButton.setOnClickListener(new CommentReplyClickListener(this, item));
        holder.thumb.setOnClickListener(new CommentUserClickListener(this, item));
    }

    /**
     * Shows the first reply, then a second one if present, then a "more" line. Each of the first
     * two replies opens the reply fragment aimed at that reply.
     */
    private void bindReplies(CommentItemData item) {
        List<ReplyItemData> replies = item.latestReplies;
        holder.repliesLayout.setVisibility(View.VISIBLE);
        holder.replyName.setText(replies.get(0).uname + ":");
        holder.replyContent.setText(replies.get(0).desc);
        holder.replyTime.setText(TimeUtils.formatDate(replies.get(0).date));
        holder.repliesLayout.setOnClickListener(new FirstReplyClickListener(this, item, replies));

        if (replies.size() > 1) {
            holder.secondReplyLayout.setVisibility(View.VISIBLE);
            holder.secReplyName.setText(replies.get(1).uname + ":");
            holder.secReplyContent.setText(replies.get(1).desc);
            holder.secReplyTime.setText(TimeUtils.formatDate(replies.get(1).date));
            holder.secondReplyLayout.setOnClickListener(new SecondReplyClickListener(this, item, replies));
        }

        // rnum is the comment's reply total, so this line counts the replies beyond the two shown.
        // For example, rnum 5 puts 3 between the two localized strings. An rnum of 2 or less
        // leaves the line hidden.
        if (item.rnum > 2) {
            holder.moreRepliesLayout.setVisibility(View.VISIBLE);
            holder.moreReplyView.setText(TmApp.getInstance().getResources().getString(R.string.content_text_more_space) + (item.rnum - 2)
                    + TmApp.getInstance().getResources().getString(R.string.text_commentlistadapter_huifu));
            holder.moreReplyView.setOnClickListener(new MoreReplyClickListener(this, item));
        }
    }

    /**
     * Sends the comment id as text to the controller. The count does not change here; the callback
     * updates it when the answer arrives.
     */
    final void praiseComment(CommentItemData item) {
        commentController.postAgree(String.valueOf(item.cid), new PraiseCallback(this, item));
    }

    /**
     * The keys "itemdata", "title", "tyid" and "resid" carry the comment and this list's resource
     * info into the detail activity.
     */
    final void openDetail(CommentItemData item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemdata", item);
        bundle.putString("title", title);
        bundle.putShort("tyid", resourceType);
        bundle.putString("resid", resourceId);
        AppManager.getInstance().startActivityWithBundle(context, CommentsDetialActivity.class, bundle);
    }

    /**
     * Holds one row's view references. It is stored as the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    static class CommentViewHolder {
        private ImageView thumb;
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;
        private TextView orgNameView;
        private TextView numberView;
        private View replyButton;
        private ImageView agreeImage;
        private View agreeLayout;
        private LinearLayout replyBlock;
        private LinearLayout repliesLayout;
        private TextView replyName;
        private TextView replyContent;
        private TextView replyTime;
        private LinearLayout secondReplyLayout;
        private TextView secReplyName;
        private TextView secReplyContent;
        private TextView secReplyTime;
        private LinearLayout moreRepliesLayout;
        private TextView moreReplyView;
    }

}
