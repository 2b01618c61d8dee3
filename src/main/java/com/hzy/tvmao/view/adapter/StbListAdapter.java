/*
 * Backs a list of single text rows whose source depends on mode: spName for mode 1, areaName for
 * 2, bname for 3 and lname for 4. setSpList and setStbList each store their list, switch mode to
 * match and notify the view, so the list set last is the one shown. getItem and getItemId return
 * the position.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldeno.app.data.AreaList;
import com.seldeno.app.data.LineupList;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;
import com.seldeno.atiy.R;

import java.util.List;

public class StbListAdapter extends BaseAdapter {
	
	
	private List<SpList.Sp> spList;
	private Context context;
	private List<AreaList.Area> areaList;
	private List<StbList.Stb> stbList;
	private List<LineupList.Lineup> lineupList;
	//1是运营商，2是地区，3是机顶盒，4是阵容
	private int mode;


	public StbListAdapter(Context context, int model) {
		super();
		this.context = context;
		// The starting mode comes from the constructor. getCount returns 0 until the list for that
		// mode is set, and any mode outside 1 to 4 shows nothing.
		this.mode = model;
	}
	
	/**
	 * 传入运营商的集合
	 * @param spList
	 */
	public void setSpList(List<SpList.Sp> spList){
		this.spList = spList;
		mode = 1;
		this.notifyDataSetChanged();
	}
	
	
	/**
	 * 传入机顶盒的集合
	 * @param stbList
	 */
	public void setStbList(List<StbList.Stb> stbList){
		this.stbList = stbList;
		mode = 3;
		this.notifyDataSetChanged();
	}
	
	/**
	 * 获取内容大小
	 */
	@Override
	public int getCount() {
		// A null list for the current mode counts as zero rows; for modes 2 to 4 an empty list
		// does too.
		int count = 0;
		switch (mode) {
		case 1:
			if(spList!=null){
				count = spList.size();
			}
			break;
		case 2:
			if(areaList!=null&&areaList.size()>0){
				count = areaList.size();
			}
			break;
		case 3:
			if(stbList!=null&&stbList.size()>0){
				count = stbList.size();
			}
			break;
		case 4:
			if(lineupList!=null&&lineupList.size()>0){
				count = lineupList.size();
			}
			break;
		default:
			break;
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * 判断返回内容
	 */
	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		// A new row is inflated on every call. The list for the current mode is read without a
		// null check here, which relies on getCount having reported rows only for a list that is
		// set.
		View view = View.inflate(context, R.layout.adapter_chooseoprater, null);
		TextView textView = (TextView) view.findViewById(R.id.text_oprater);
		switch (mode) {
		case 1:
			textView.setText(spList.get(arg0).spName);
			break;
		case 2 :
			textView.setText(areaList.get(arg0).areaName);
			break;
		case 3:
			textView.setText(stbList.get(arg0).bname);
			break;
		case 4:
			textView.setText(lineupList.get(arg0).lname);
			break;
		default:
			break;
		}
		return view;
	}

}
