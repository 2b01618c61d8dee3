/*
 * Handles the start button on the lead page. It reports the tap twice, stores false under
 * showLeadPageKey, then opens the next step: the country chooser in the global version, otherwise
 * the device chooser with the country code fixed to "CN". The lead page always finishes
 * afterwards.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.global.activity.GlobalSTBChooseCountryActivity;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.Analytics;

class LeadPageStartClickListener implements View.OnClickListener{
	
	final LeadPageActivity activity;
	
	LeadPageStartClickListener(LeadPageActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		ReportManager.getInstance().reportUserAction("lead_exp_imm");
		Analytics.reportSimpleEvent(StatKeys.welcomePageClick);
		// Written before navigating, so the flag is saved even though this activity is closed
		// right after.
		PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
		if (ActivityLauncher.isGlobalVersion()) {
			GlobalSTBChooseCountryActivity.start(activity);
		} else {
			// Only the non-global path stores a country code here. The global path leaves that
			// choice to the country screen.
			PrefStore.getInstance().putString(PrefKeys.defaultCountCodeKey, "CN");
			Intent intent = new Intent(activity, ChooseDeviceV2Activity.class);
			activity.startActivity(intent);
		}
		// Finishing removes the lead page from the back stack, so Back from the next screen does
		// not return to it.
		activity.finish();
	}

}
