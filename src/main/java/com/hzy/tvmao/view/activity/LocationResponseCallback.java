/*
 * Final step after the lineup is loaded for the located address. Whatever the response contains,
 * it tells the learning activity to update, reaching it through the location callback that created
 * it.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class LocationResponseCallback implements AsyncLoader.ResultCallback{
	final LearnIrLocationCallback owner;
	LocationResponseCallback(LearnIrLocationCallback owner){
		this.owner=owner;
	}
	@Override
	public void onResponse(ResponseBean responseBean) {
		// The response bean is not inspected, so this also runs when the load reports an error.
		owner.activity.updateAfterLocation();
	}
}
