/*
 * Lists a user's favorite channels, each with a logo, a name, an optional channel number and a pay
 * or HD badge. Each row also has a button that sends the channel number to the IR panel of the
 * given device. All data lives in one ChannelListData, whose channel list is read for counting,
 * for binding and by the tap handler. addChannels and setChannels change that list in place. Its
 * isShowNumber flag decides, for all rows at once, whether the number and its frame appear.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.data.ChannelListData;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.seldeno.atiy.R;

import java.util.List;

public class UserFavChannelAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this initial empty object with its argument. getChannelData
	 * therefore returns the caller's object, and the edits below change that object's list.
	 */
	ChannelListData channelData = new ChannelListData();
	private Context context;
	Device device;

	public UserFavChannelAdapter(Context context, ChannelListData chList, Device device) {
		this.context = context;
		channelData = chList;
		this.device = device;
	}

	@Override
	public int getCount() {
		return channelData.getChannels() != null && channelData.getChannels().size() > 0 ?
				channelData.getChannels().size(): 0;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = ViewUtils.inflateFromContext(
					R.layout.adapter_user_fav_channel, context);
		}

		ImageView channelIcon = (ImageView) ViewUtils.findCachedView(view,
				R.id.user_fav_item_img);
		TextView channelName = (TextView) ViewUtils.findCachedView(view,
				R.id.user_fav_item_tvname);
		TextView channelNum = (TextView) ViewUtils.findCachedView(view,
				R.id.user_fav_item_channelnum);
		ImageView hdicon = (ImageView) ViewUtils.findCachedView(view,
				R.id.user_fav_hdicon);
		View frame_channelnum = (View) ViewUtils.findCachedView(view,R.id.user_fav_item_frame_channelnum);
		//切台按钮
		ImageView imgBtnMonitor = (ImageView) ViewUtils.findCachedView(view,
				R.id.user_fav_imgbtn_monitor);

		final LineupChannel channelInfo = channelData.getChannels().get(i);
		// GONE takes the number's frame out of the layout entirely, while the number itself is
		// only made invisible and emptied.
		if (channelData.isShowNumber()) {
			channelNum.setVisibility(View.VISIBLE);
			channelNum.setText(String.valueOf(channelInfo.channelNum));
			frame_channelnum.setVisibility(View.VISIBLE);
		} else {
			channelNum.setVisibility(View.INVISIBLE);
			channelNum.setText("");
			frame_channelnum.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(channelInfo.logo)) {
			ImageLoaderHelper.getInstance().display(channelIcon,
					ImageUrlHelper.buildImageUrl(channelInfo.logo),
					R.drawable.default_channel);
		} else {
			channelIcon.setImageResource(R.drawable.default_channel);
		}
		channelName.setText(channelInfo.channelName);
		// The pay badge takes priority over HD, so fee 1 with hd 1 shows the pay icon. When fee is
		// not 1, hd 0 hides the badge and any other hd value shows the HD icon.
		if(channelInfo.fee==1)
		{
			hdicon.setImageResource(R.drawable.tvwall_pay);
			hdicon.setVisibility(View.VISIBLE);
		} else if (channelInfo.hd == 0) {
			hdicon.setVisibility(View.INVISIBLE);
		} else {
			hdicon.setImageResource(R.drawable.tvwall_hd);
			hdicon.setVisibility(View.VISIBLE);
		}

		//切台操作
		imgBtnMonitor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no device, or no IR panel on it, a tap does nothing.
				if(device!=null){
					IRPannel irPannel = device.findIrPannel();
					if(irPannel!=null){
						// The channel is read again at tap time by position i, so the number sent
						// is that of whichever channel sits at that position when tapped.
						int channelNum = channelData.getChannels().get(i).channelNum;
						irPannel.sendChannelNumber(channelNum);
					}
				}
			}
		});

		return view;
	}

	public void addChannels(ChannelListData userData) {
		channelData.getChannels().addAll(userData.getChannels());
		notifyDataSetChanged();
	}

	/**
	 * Clears and refills the held list instead of taking chList's list, so a list obtained earlier
	 * from getChannelList still reflects the current channels.
	 */
	public void setChannels(ChannelListData chList) {
		channelData.getChannels().clear();
		channelData.getChannels().addAll(chList.getChannels());
		notifyDataSetChanged();
	}

	public List<LineupChannel> getChannelList() {
		return channelData.getChannels();
	}

	public ChannelListData getChannelData(){return channelData;}
}
