/*
 * Records which row of a list was tapped by storing its position as that ListView's tag. Code
 * elsewhere can read the tag back.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class LearnIrItemClickListener implements AdapterView.OnItemClickListener{
	final LearnIRActivity activity;
	final ListView listView;
	LearnIrItemClickListener(LearnIRActivity activity, ListView listView){
		this.activity=activity;
		this.listView=listView;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// The int is autoboxed to Integer, and each tap replaces the previous value.
		listView.setTag(i);
	}
	
}
