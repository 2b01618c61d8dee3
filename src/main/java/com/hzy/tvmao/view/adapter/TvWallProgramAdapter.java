/*
 * Binds each program on a TV wall to a row that shows its title, channel, thumbnail and progress,
 * plus one action button. The button's role depends on whether the program's start time cdate is
 * after now. For an upcoming program it toggles a reminder kept by ReminderManager. For a program
 * that has already started, it tunes the TV through the current IR panel and reports the tune-in.
 * Finding, adding and removing reminders all use an entry built by buildRecord from the program
 * and channel name. The thumbnail and title open the program detail, and the EPG button opens the
 * channel's schedule.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.ReminderManager;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.control.ScheduleManager;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.AlarmEntity;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.ChannelTypes;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData;
import com.hzy.tvmao.model.legacy.api.data.program.ProgramItem;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.ui.FavoriteManager;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.activity.EpgChannelActivity;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.ProgramData;
import com.seldeno.atiy.R;

import java.util.Date;

public class TvWallProgramAdapter extends BaseListAdapter<ProgramItem> {
	ReminderManager reminders = new ReminderManager();
	private String wallId;

	public TvWallProgramAdapter(Context context, String wallId) {
		super(context);
		this.wallId = wallId;
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_tvwall_program_item;
	}

	@Override
	public void bindView(View v, final int i) {

		final ProgramData.PairProgram program = items.get(i).getProgram();

		TextView title = (TextView) findView(v, R.id.tvwall_program_item_title);
		TextView channelTitle = (TextView) findView(v, R.id.tvwall_program_item_channel);
		ImageView thumb = (ImageView)findView(v, R.id.tvwall_program_item_img);
		ProgressBar bar = (ProgressBar)findView(v, R.id.tvwall_program_item_progress);
		final ImageView changechannel = (ImageView)findView(v,R.id.layout_tvwall_program_change_channel);
		View epgChannelBtn = findView(v, R.id.tvwall_program_item_epg);
		TextView channelHd = (TextView) findView(v, R.id.tvwall_program_item_channel_hd);

		// The row's channel is the lineup entry found for this program. Its name, number, hd flag
		// and ids feed the channel text, the EPG launch and the tuning below.
		final LineupChannel channel = ChannelDao.getInstance().findLineupByProgram(program);

		// For example, sn "News" with epi 3 gives "News (3)", while epi 0 adds nothing.
		String episodePart = program.epi==0 ? "" : " (" + program.epi + ")";
		title.setText(program.sn+episodePart);
		thumb.setContentDescription(program.sn+episodePart);

		channelTitle.setText(channel.channelName+" "+channel.channelNum+TmApp.getInstance().getResources().getString(R.string.text_headerview_channel));
		// bitmap
		if (!(thumb.getTag() instanceof String)
				|| !TextUtils.equals((CharSequence) thumb.getTag(), program.thumb)) {
			// The thumbnail URL is stored as the view's tag. A rebind with the same URL skips the
			// reload, and a missing or different tag loads the new image.
			ImageLoaderHelper.getInstance().display(thumb, program.thumb,
					R.drawable.tvwall_favourite_default);
			thumb.setTag(program.thumb);
		}
		// Progress is measured against ScheduleManager's current time, not the device clock.
		ChannelTypes.updateProgress(bar,program, ScheduleManager.getInstance().getCurrentTime());

		if(channel.hd == 1)
			channelHd.setText("HD");
		else
			channelHd.setText("");

		// The click handler below repeats this check at tap time, so the action follows the moment
		// of the tap. The icon is updated by that handler or by the next bind.
		if(program.cdate.after(new Date())){//未播
			if(findReminder(program, channel.channelName) == null){
				changechannel.setImageResource(R.drawable.tvwall_remind_normal);
			}else{
				changechannel.setImageResource(R.drawable.tvwall_remind_pressed);
			}
		}else{//已播
			changechannel.setImageResource(R.drawable.tvwall_item_sendir_img);
		}

		thumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The thumbnail passes 0 as the third argument and the title passes 2.
				ProgramDetailLauncher.launchDetail(program, getContext(), 0, items.get(i));
			}
		});

		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.reportSimpleEvent(StatKeys.twProgramName);
				ProgramDetailLauncher.launchDetail(program, getContext(), 2, items.get(i));
			}
		});

		epgChannelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.reportSimpleEvent(StatKeys.twChannelName);
				EpgChannelActivity.launch(getContext(), channel.channelId, channel.countryId, channel.channelName,
						""+channel.channelNum, String.valueOf(channel.hd));
			}
		});

		// The icon is changed inside this handler itself, so the row shows the new reminder state
		// without a redraw.
		findView(v, R.id.tvwall_program_frame_channelnum).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//未播-提醒
				if(program.cdate.after(new Date())){
					AlarmEntity entity = findReminder(program, channel.channelName);
					if(entity == null){
						addReminder(program, channel.channelName);
						changechannel.setImageResource(R.drawable.tvwall_remind_pressed);
					}else{
						changechannel.setImageResource(R.drawable.tvwall_remind_normal);
						removeReminder(entity);
					}
					//已播-切台
				}else{
					// tryAcquireTap guards the tuning path. A tap it rejects sends nothing and
					// reports nothing.
					if(UiUtils.tryAcquireTap()){
						ScheduleManager.getInstance().setWatching(program, null);
						IRPannel pannel = IrDeviceManager.getInstance().getCurrentPannel();
						// With no current panel nothing is sent, as in RemoterRectButtonAdapter.
						if (pannel != null) {
							pannel.sendChannelNumber(channel.channelNum);
						}

						FavoriteManager.getInstance().onChannelWatched(getContext(), channel);
						FavoriteManager.getInstance().onChannelAdded(getContext(), channel);

						// The report pairs the channel id with the stored opAreaIdStatKey value,
						// which is -1 when unset, for example "123,-1".
						int ktvId = PrefStore.getInstance().getInt(PrefKeys.opAreaIdStatKey, -1);
						ReportManager.getInstance().reportUserAction("tunein", channel.id+","+ktvId);
						Analytics.reportSimpleEvent(StatKeys.twSendIr);
					}
				}
			}
		});
	}

	/**
	 * The reminder key is built from the program fields plus the channel name passed in.
	 */
	private PlayTimeData.ProgramEntry buildRecord(final ProgramData.PairProgram program, String channelName){
		PlayTimeData.ProgramEntry entry = new PlayTimeData.ProgramEntry();
		entry.startTime = program.cdate;
		entry.endTime = program.cedate;
		entry.hd = program.ishd;
		entry.channelId = program.cid;
		entry.typeId = program.typeId;
		entry.resId = program.resId;
		entry.programName = program.sn;
		entry.channelName = channelName;
		entry.thumb = program.thumb;
		return entry;
	}

	/**
	 * Builds a new entry on each call and asks ReminderManager for a matching reminder. bindView
	 * treats a null result as no reminder and shows the normal reminder icon.
	 */
	private AlarmEntity findReminder(final ProgramData.PairProgram program, String channelName){
		PlayTimeData.ProgramEntry entry = buildRecord(program, channelName);
		return reminders.findReminder(entry);
	}

	/**
	 * Adds a reminder for the entry built from the program and channel name. The click handler
	 * calls this only for programs that have not started yet.
	 */
	final void addReminder(final ProgramData.PairProgram program, String channelName){
		PlayTimeData.ProgramEntry entry = buildRecord(program, channelName);
		reminders.addReminder(entry);
	}

	private void removeReminder(AlarmEntity entity){
		reminders.removeReminder(entity);
	}
}
