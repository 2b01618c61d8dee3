/*
 * Opens the program detail screen when a search result is tapped. The clicked view's tag must be a
 * ProgramEntry, as SearchResultAdapter sets it; any other tag is ignored. The entry's fields are
 * copied into a ProgramData.PairProgram, the soft keyboard is hidden and the detail is launched.
 * The tap is then reported to ReportManager and Analytics.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.view.View;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData.ProgramEntry;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ui.KeyboardUtils;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.ProgramData;

class SearchResultClickListener implements View.OnClickListener {

	final SearchResultAdapter adapter;
	final Context context;

	SearchResultClickListener(SearchResultAdapter adapter, Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null && tag instanceof ProgramEntry) {
			// 这里对正常的节目处理
			ProgramEntry entry = (ProgramEntry) tag;
			// programName maps to sn, and startTime and endTime map to cdate and ndate.
			ProgramData.PairProgram program = new ProgramData.PairProgram();
			program.typeId = entry.typeId;
			program.resId = entry.resId;
			program.sn = entry.programName;
			program.cid = entry.channelId;
			program.ctry = entry.ctry;
			program.ishd = entry.hd;
			program.cdate = entry.startTime;
			program.ndate = entry.endTime;
			program.thumb = entry.thumb;
			KeyboardUtils.hideSoftInput(v);
			ProgramDetailLauncher.launchDetail(program, context, 2);
			// 上报用户行为：
			ReportManager.getInstance().reportUserAction("srch_item");
			Analytics.reportSimpleEvent(StatKeys.searchProgramName);
		}
	}

}
