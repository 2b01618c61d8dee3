/*
 * Feeds a ListView with the replies of one comment, each row showing avatar, name, text and time.
 * setData supplies the list plus a one-based position whose row shows the reply_show view. As in
 * the comment adapter, getView sets the shared holder field before bindReply fills it. Each bind
 * attaches new listeners for replying and for opening the author's page.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.seldeno.app.data.ReplyItemData;
import com.seldeno.app.data.ReplyListData;
import com.seldeno.atiy.R;

public class ReplyListAdapter extends BaseAdapter {

	private ReplyViewHolder holder;
	private ReplyListData replyData;
	/**
	 * One-based: the row at index expandedPosition - 1 is marked, so a value of 0 marks no row.
	 */
	private int expandedPosition;
	Context context;

	public ReplyListAdapter(Context context) {
		this.context = context;
	}

	public void setData(ReplyListData data, int position) {
		this.replyData = data;
		this.expandedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A missing data object or list gives 0 rows.
		return (replyData != null && replyData.list != null && replyData.list
				.size() > 0) ? replyData.list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the reply.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ReplyItemData item = replyData.list.get(position);
		if (convertView == null) {
			view = View.inflate(context, R.layout.cn_comments_reply_item, null);

			holder = new ReplyViewHolder();

			holder.thumb = (ImageView) view.findViewById(R.id.comment_thumb);
			holder.nameView = (TextView) view.findViewById(R.id.comment_name);
			holder.contentView = (TextView) view
					.findViewById(R.id.comment_content);
			holder.timeView = (TextView) view.findViewById(R.id.comment_time);
			holder.replyButton = (Button) view.findViewById(R.id.comment_reply);
			holder.replyShowView = (TextView) view
					.findViewById(R.id.reply_show);
			view.setTag(holder);

		} else {
			view = convertView;
			holder = (ReplyViewHolder) view.getTag();
		}

		// Rows are recycled, so visibility is set on both branches. With expandedPosition 3, only
		// the row at index 2 shows reply_show.
		if (position == expandedPosition - 1) {
			holder.replyShowView.setVisibility(View.VISIBLE);
		} else {
			holder.replyShowView.setVisibility(View.GONE);
		}

		bindReply(item);
		return view;
	}

	/**
	 * Reads views through holder, so it must run after getView has assigned holder for this row.
	 * The listeners are rebuilt so a recycled row acts on its current reply.
	 */
	private void bindReply(ReplyItemData data) {
		// The image loads only when there is an address; otherwise the default picture is shown.
		if (!TextUtils.isEmpty(data.uthumb)) {
			ImageLoaderHelper.getInstance().display(holder.thumb,
					ImageUrlHelper.buildImageUrl(data.uthumb),
					R.drawable.default_user);
		} else {
			holder.thumb.setImageResource(R.drawable.default_user);
		}

		holder.nameView.setText(data.uname);
		holder.contentView.setText(data.desc);
		holder.timeView.setText(TimeUtils.formatDate(data.date));
		holder.replyButton.setOnClickListener(new ReplyClickListener(this, data));
		holder.thumb.setOnClickListener(new UserClickListener(this, data));
	}

	static class ReplyViewHolder {
		private ImageView thumb;
		private TextView nameView;
		private TextView contentView;
		private TextView timeView;
		private Button replyButton;
		private TextView replyShowView;
	}

}
