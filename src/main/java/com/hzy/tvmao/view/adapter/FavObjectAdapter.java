/*
 * Lists a user's favorite items. Each row shows a picture, a name, a type label, an optional cast
 * line, and favorite and comment counts. The list comes from the data given to the constructor.
 * setFavorites swaps in another list and addFavorites appends to the current one, and both redraw
 * the list afterwards. getItem and getItemId both just return the position.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.seldeno.app.data.FavObjectData;
import com.seldeno.app.data.FavObjectData.FavObject;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class FavObjectAdapter extends BaseAdapter {

	private List<FavObject> favList = new ArrayList<FavObjectData.FavObject>();
	private Context context;

	public FavObjectAdapter(Context context, FavObjectData favData) {
		this.context = context;
		// The adapter keeps the data's list object itself, so addFavorites also grows
		// favData.list.
		favList = favData.list;
	}
	@Override
	public int getCount() {
		return favList != null && favList.size() > 0 ? favList.size(): 0;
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
	public View getView(int i, View view, ViewGroup viewGroup) {
		if(view == null){
			view = ViewUtils.inflateFromContext(R.layout.adapter_user_fav_item, context);
		}
		// Rows are reused, so every field below is set on each bind, including the empty and
		// hidden cases. This clears any value left from the item shown before.
		FavObject obj = favList.get(i);
		ImageView cNPic = (ImageView) ViewUtils.findCachedView(view, R.id.cn_user_fav_pic);
		TextView cNName = (TextView) ViewUtils.findCachedView(view, R.id.cn_user_fav_item_name);
		TextView cNType = (TextView) ViewUtils.findCachedView(view, R.id.cn_user_fav_item_type);
		TextView cNActorTitle = (TextView) ViewUtils.findCachedView(view, R.id.cn_user_fav_actor_title);
		TextView cNAcor = (TextView) ViewUtils.findCachedView(view, R.id.cn_user_fav_item_actor);
		TextView cNFavCount = (TextView) ViewUtils.findCachedView(view, R.id.cn_user_fav_favnum);
		TextView cNCommentCount = (TextView) ViewUtils.findCachedView(view, R.id.cn_user_fav_commentnum);

		// With no picture, the default image is set directly, so a reused row does not keep the
		// previous item's picture.
		if(!TextUtils.isEmpty(obj.pic)){
			ImageLoaderHelper.getInstance().display(cNPic, obj.pic, R.drawable.tvwall_other_default);
		}else{
			cNPic.setImageResource(R.drawable.tvwall_other_default);
		}
		cNName.setText(obj.name);
		// Only typeIds 11, 12, 51 and 13 set a type label. Any other type clears it.
		if(obj.typeId==11){
			cNType.setText("(" + TmApp.getInstance().getResources().getString(R.string.content_text_tvdrama) + ")");
		}else if(obj.typeId==12){
			cNType.setText("(" + TmApp.getInstance().getResources().getString(R.string.text_tvwall_enter) + ")");
		}else if(obj.typeId==51){
			cNType.setText("(" + TmApp.getInstance().getResources().getString(R.string.content_text_movie) + ")");
		}else if(obj.typeId==13){
			cNType.setText("(" + TmApp.getInstance().getResources().getString(R.string.text_ufav_saishi) + ")");
		}else{
			cNType.setText("");
		}
		// INVISIBLE keeps the space of the cast line, unlike GONE. Rows therefore keep the same
		// layout whether or not a cast is present.
		if(!TextUtils.isEmpty(obj.cast)){
			cNActorTitle.setVisibility(View.VISIBLE);
			cNAcor.setVisibility(View.VISIBLE);
			cNAcor.setText(obj.cast);
		}else{
			cNActorTitle.setVisibility(View.INVISIBLE);
			cNAcor.setVisibility(View.INVISIBLE);
		}
		// The cast title depends only on typeId. Types 11 and 51 use text_ufav_mainactor, type 13
		// gets no title, and every other type uses text_ufav_zcr, including types that got no type
		// label above.
		if(obj.typeId==11||obj.typeId==51){
			cNActorTitle.setText(TmApp.getInstance().getResources().getString(R.string.text_ufav_mainactor));
		}else if(obj.typeId==13){
			cNActorTitle.setText("");
		}else {
			cNActorTitle.setText(TmApp.getInstance().getResources().getString(R.string.text_ufav_zcr));
		}

		cNFavCount.setText(String.valueOf(obj.num));
		cNCommentCount.setText(String.valueOf(obj.cnum));

		return view;
	}

	/**
	 * Appends to whatever list is held now, which after a call to setFavorites is that data's
	 * list.
	 */
	public void addFavorites(FavObjectData temp) {
		favList.addAll(temp.list);
		notifyDataSetChanged();
	}

	public void setFavorites(FavObjectData data) {
		favList = data.list;
		notifyDataSetChanged();
	}

	public List<FavObject> getFavorites(){
		return favList;
	}

}
