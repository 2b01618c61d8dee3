/*
 * Handles a tap on a comment's agree area. It logs an event, plays a one-second scale-up of the
 * thumbs image, asks the adapter to send the praise, then logs a second event. The animation
 * starts at once, whatever the server later answers.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.CommentListData.CommentItemData;
import com.seldeno.atiy.R;

class AgreeClickListener implements View.OnClickListener {

	final CommentListAdapter2 adapter;
	final CommentItemData item;

	AgreeClickListener(CommentListAdapter2 adapter, CommentItemData item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Analytics.reportSimpleEvent(StatKeys.commentAgree);

		// v is the agree layout that the adapter binds this listener to, so the image is looked up
		// inside that layout.
		ImageView agreeImage = (ImageView) v.findViewById(R.id.agree_image);

		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.3f, 1, 1.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		scaleAnimation.setDuration(1000);

		agreeImage.startAnimation(scaleAnimation);

		adapter.praiseComment(item);
		Analytics.reportSimpleEvent(StatKeys.tvDetailLike);
	}
}
