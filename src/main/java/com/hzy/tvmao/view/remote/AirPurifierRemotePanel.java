/*
 * Builds an air purifier remote screen. The constructor inflates the layout into the given
 * container, finds seven key views and hides the sliding drawer. It then hands those keys to a
 * KeyBinder built from the current IR key list. Binding happens only when irData is set. setIrData
 * stores new data and binds again, so each call replaces the KeyBinder with one built from the new
 * keys. initViews must run before bindKeys, because binding reads the view fields that initViews
 * fills.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * A remote controller for Air Purifier
 */
public class AirPurifierRemotePanel extends BaseRemotePanel {

	private View rootView;

	private TextView powerKey;
	private TextView timingKey;
	private TextView fanSpeedKey;
	private TextView autoKey;
	private TextView sleepKey;
	private TextView anionKey;
	private TextView lockKey;
	private SlidingDrawer drawer;
	private KeyBinder keyBinder;
	
	public AirPurifierRemotePanel(Context context, LinearLayout remoteContainer) {
		// Passing a null parent inflates the layout detached; the next line attaches it to the
		// container.
		rootView = View.inflate(context, R.layout.fragment_remote_air_purifier, null);
		remoteContainer.addView(rootView);
		initViews();
		bindKeys();
	}
	
	@Override
	public void initViews() {
		powerKey = (TextView) rootView.findViewById(R.id.airpurifier_remote_key_power);
		timingKey = (TextView) rootView.findViewById(R.id.airpurifier_remote_key_timing);
		sleepKey = (TextView) rootView.findViewById(R.id.airpurifier_remote_key_sleep);
		autoKey = (TextView) rootView.findViewById(R.id.airpurifier_remote_key_auto);
		fanSpeedKey = (TextView) rootView.findViewById(R.id.airpurifier_remote_key_fanspeed);
		anionKey = (TextView) rootView.findViewById(R.id.airpurifier_remote_key_anion);
		lockKey = (TextView) rootView.findViewById(R.id.airpurifier_remote_lock);
	  	
	  	drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
	    // INVISIBLE hides the drawer but keeps its layout space.
	    drawer.setVisibility(View.INVISIBLE);
	}

	@Override
	public void bindKeys() {
		if (irData != null)
			bindKeyViews(irData.keys);
	}
	
	/**
	 * Binds the key views to the given IR keys.
	 */
	private void bindKeyViews(ArrayList<IrData.IrKey> irDataList) {

		// Each call builds a new binder, so keys from earlier IR data are not kept.
		keyBinder = new KeyBinder(irDataList);
		keyBinder.bind(powerKey);
		keyBinder.bind(timingKey);
		keyBinder.bind(fanSpeedKey);
		keyBinder.bind(autoKey);
		keyBinder.bind(sleepKey);
		keyBinder.bind(anionKey);
		keyBinder.bind(lockKey);
	}

	@Override
	public void setIrData(IrData irData) {
		this.irData = irData;
		bindKeys();
	}
	
}
