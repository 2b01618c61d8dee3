/*
 * Shows remote search results, one inflated row per RemoteInfo, with the row content chosen by
 * spId. setRemotes swaps the list and notifies the view. getCount treats a null or empty list as
 * zero rows. getItem and getItemId return the position itself, so callers must look up the
 * RemoteInfo in their own list.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.control.bean.RemoteInfo;
import com.seldeno.atiy.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private List<RemoteInfo> remotes;
	private Context context;

	public SearchAdapter(Context context, List<RemoteInfo> remotes) {
		super();
		this.context = context;
		this.remotes = remotes;
	}
	
	public void setRemotes(List<RemoteInfo> remotes){
		this.remotes = remotes;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		if(remotes!=null&&remotes.size()>0){
			return remotes.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		RemoteInfo remote = remotes.get(arg0);
		int typeId = remote.spId;
		// A fresh row is inflated for each position and arg1 (the convertView) is ignored.
		View view = View.inflate(context,R.layout.adapter_searchdevice, null);
		
		TextView title = (TextView) view.findViewById(R.id.search_title);
		TextView name = (TextView) view.findViewById(R.id.search_device_name);
		TextView Ename = (TextView) view.findViewById(R.id.search_device_ename);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_content);
		// With spId 0, version 1 shows the title and hides the content; any other version shows
		// key and model joined by an underscore and hides the English-name line. spId 1 puts key
		// and brand on two lines. Any other value leaves the row as inflated.
		switch (typeId) {
		case 0:
			if(remote.version==1){
				title.setVisibility(View.VISIBLE);
				layout.setVisibility(View.GONE);
			}else{
				String modelName = remote.key+"_"+remote.model;
				name.setText(modelName);
				Ename.setVisibility(View.GONE);
			}
			
			break;
		case 1: 
			
			String str = remote.key+"\n"+remote.brand;
			SpannableStringBuilder builder = new SpannableStringBuilder(str);
			
			// Both spans start just after the newline, so only the brand part is recoloured and
			// sized to 13dip. For example, key "AB" and brand "CD" give "AB\nCD", and the span
			// covers indices 3 to 5.
			builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.select_brand_ename)), (remote.key+"\n").length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.setSpan(new AbsoluteSizeSpan(13, true), (remote.key+"\n").length(),str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			name.setText(builder);
			default:
			break;
		}
		
		return view;
	}

}
