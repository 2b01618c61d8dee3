/*
 * Shows a list of comments below a fixed header view, and lets the user open a commenter's profile
 * or like a comment. Position 0 always shows the header, and every other position shows the item
 * at position minus one, so getCount adds one to the list size. setComments replaces the list and
 * appendComments extends it, and each then redraws the list. A like goes through CommentController
 * asynchronously. When it succeeds, the local upnum goes up by one and the list is redrawn without
 * fetching the comments again.
 */
package com.hzy.tvmao.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.CommentController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.VoteDetailActivity;
import com.hzy.tvmao.view.launcher.CenterLauncher;
import com.seldeno.app.data.CommentListData;
import com.seldeno.app.data.CommentListData.CommentItemData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	/**
	 * Holds the comments in display order. setComments puts the given data's own list object here,
	 * so later appends grow that same list.
	 */
	private List<CommentItemData> items = new ArrayList<CommentListData.CommentItemData>();
	//评论
	private CommentController commentController = new CommentController();
	private OnClickListener clickListener;
	VoteDetailActivity activity;
	private View headerView;

	/**
	 * The header view is handed in by the caller and is returned as the row for position 0 on
	 * every bind.
	 */
	public CommentListAdapter(OnClickListener clickListener,VoteDetailActivity activity, View headerView) {
		this.clickListener = clickListener;
		this.activity = activity;
		this.headerView = headerView;
	}

	public void setComments(CommentListData datas) {
		this.items = datas.list;
		notifyDataSetChanged();
	}

	/**
	 * When a page comes back empty, a toast from text_commentlistadapter_tip is shown instead of a
	 * redraw, and the list is left as it was.
	 */
	public void appendComments(CommentListData datas) {
		if(!datas.list.isEmpty()){
			this.items.addAll(datas.list);
			notifyDataSetChanged();
		}else{
			DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_commentlistadapter_tip));
		}

	}

	/**
	 * Counts the header row as well: 5 comments give 6 rows. A null list gives 0, so the header is
	 * not shown either.
	 */
	@Override
	public int getCount() {
		//有一个头blank头部
		return null == items ? 0 : items.size() + 1;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup vg) {
		if (pos == 0) {// 头部
			v = headerView;
		} else {
			// A recycled row may be the header itself, which has a different layout. A fresh item
			// row is inflated in that case, and also when nothing is recycled.
			if (null == v || v == headerView) {
				v = ViewUtils.inflateFromGroup(R.layout.adapter_votedetail_commentlist_item, vg);
			}
			// Position 1 reads items[0], because position 0 is the header.
			final CommentItemData data = items.get(pos - 1);
			TextView creator = (TextView) ViewUtils.findCachedView(v, R.id.votedetail_commentlist_item_creator);
			TextView des = (TextView) ViewUtils.findCachedView(v, R.id.votedetail_commentlist_item_des);
			TextView time = (TextView) ViewUtils.findCachedView(v, R.id.votedetail_commentlist_item_time);
			TextView praise = (TextView) ViewUtils.findCachedView(v,R.id.votedetail_commentlist_item_prise);
			ImageView userIcon = (ImageView)ViewUtils.findCachedView(v,R.id.votedetail_commentlist_item_usericon);
			creator.setText(data.uname);
			des.setText(data.desc);
			time.setText(TimeUtils.formatTime(data.date));
			//设置赞和用户头像
			praise.setText(""+data.upnum);
			// The listeners are set again on every bind, so on a recycled row the icon and praise
			// count act on the comment now shown, not on the one bound earlier.
			userIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到用户中心页面
					CenterLauncher.openUserCenter(activity,data.uid);
				}
			});
			praise.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//点赞
					praiseComment(data);
				}
			});
			// Without a uthumb, the default avatar is shown.
			if (!TextUtils.isEmpty(data.uthumb)) {
				ImageLoaderHelper.getInstance().display(userIcon,
						ImageUrlHelper.buildImageUrl(data.uthumb),
						R.drawable.default_user);
			} else {
				userIcon.setImageResource(R.drawable.default_user);
			}
		}
		return v;
	}

	/**
	 * Sends the like for the comment's cid and reads the result data as a TvInfo. tvId 0 is a
	 * failure, with name used as an optional message, and tvId 1 is a success. Any other tvId,
	 * null data or an unsuccessful response does nothing.
	 */
	private void praiseComment(final CommentItemData itemData){
		//评论点赞操作
		commentController.postAgree(String.valueOf(itemData.cid), new AsyncLoader.ResultCallback() {
			@Override
			public void onResult(ResponseBean result) {
				if(result.isSuccess()){
					if(result.getData()!=null){
						final TvInfo operationResult = (TvInfo) result.getData();
						if(operationResult.tvId==0){//失败
							if (!TextUtils.isEmpty(operationResult.name)) {
								DialogUtils.showShortToast(operationResult.name);
							} else {
								DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_showdialog_fail));
							}
						}else if(operationResult.tvId == 1){
							//操作成功，给评论赞量+1
							itemData.upnum = itemData.upnum + 1;
							// Redrawing binds the row again so its praise text shows the new
							// count, for example 4 becomes 5.
							notifyDataSetChanged();
						}
					}

				}
			}
		});
	}
}
