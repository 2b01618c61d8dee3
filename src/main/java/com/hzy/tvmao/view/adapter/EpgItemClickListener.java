/*
 * Opens the program detail screen for a tapped guide row. The program is the tapped view's tag,
 * set by EpgAdapter.getView; any other tag is ignored. The request adds the adapter's HD flag,
 * channel id and country.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.view.View;

import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.ChannelEpg;
import com.seldeno.app.data.ProgramData;

class EpgItemClickListener implements View.OnClickListener {
    final Context context;
    final EpgAdapter adapter;

    EpgItemClickListener(EpgAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ChannelEpg.PG) {
            ChannelEpg.PG program = (ChannelEpg.PG) tag;

            ProgramData.PairProgram programSerial = new ProgramData.PairProgram();
            programSerial.sn = program.name;
            programSerial.typeId = program.typeId;
            programSerial.resId = program.resId;
            programSerial.ishd = adapter.isHd;
            programSerial.cid = adapter.channelId;
            programSerial.ctry = adapter.country;
            // The start joins the adapter's guide date with the program's time, but the end uses
            // the program's own edate and etime.
            programSerial.cdate = TimeUtils.parseDateTime(adapter.programDate + " " + program.time);
            programSerial.ndate = TimeUtils.parseDateTime(program.edate + " " + program.etime);

            ProgramDetailLauncher.launchDetail(programSerial, context, 2);
        }
    }
}
