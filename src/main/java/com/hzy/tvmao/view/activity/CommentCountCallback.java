package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.fragment.CommentsFragment;
import com.seldeno.app.data.TVShowNumberData;
import com.seldeno.atiy.R;

/**
 * Keeps the activity's comment and watch counters in step with each poll of the server and flags
 * newly arrived comments.
 */
class CommentCountCallback implements AsyncLoader.ResultCallback {
	
	final DetailActivityHolder holder;

	CommentCountCallback(DetailActivityHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onResponse(ResponseBean response) {
		// A failed response leaves the label, counters and badge unchanged.
		if (response.isSuccess()) {
			TVShowNumberData data = (TVShowNumberData) response.getData();
			holder.activity.commentsRadio.setText(TmApp.getInstance().getResources().getString(R.string.content_text_comments)+"("
					+ data.commentNum+")");
			// The first response only records a baseline, so no unread badge is shown for comments
			// that existed on open.
			if(holder.activity.updatesEnabled){
				AppLogger.debug("diyici");
				holder.activity.commentTotal=data.commentNum;
				holder.activity.commentCount=data.commentNum;
				holder.activity.pendingCount=data.watchNum;
				holder.activity.updatesEnabled=false;
			}else{
				if(holder.activity.commentTotal!=data.commentNum){
					AppLogger.debug("comments diff");
					// The badge shows only when the count grew since the last poll and since the
					// baseline; with baseline 10 and now 13 it reads 3.
					if((data.commentNum - holder.activity.commentTotal > 0)&&(data.commentNum - holder.activity.commentCount > 0)){
						holder.activity.unreadMessagesButton.setVisibility(View.VISIBLE);
						holder.activity
								.unreadMessagesButton.setText(""
										+ (data.commentNum - holder.activity.commentCount));
					}
					// Updated even when the count fell, so a later rise is measured from the
					// latest value.
					holder.activity.commentTotal=data.commentNum;
				}
				// A changed watch count is passed to the comments fragment through a bundle
				// instead of being drawn here.
				if(holder.activity.pendingCount!=data.watchNum){
					AppLogger.debug("watch number diff");
					holder.activity.pendingCount=data.watchNum;
					Bundle bundle=new Bundle();
					bundle.putFloat(DetailsContainerActivity.watchNumExtra, data.watchNum);
					FragmentHelper.updateFragment(holder.activity, CommentsFragment.class, bundle);
				}
			}
		}
	}
}
