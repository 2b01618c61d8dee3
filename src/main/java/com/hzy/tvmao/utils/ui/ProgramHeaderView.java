/*
 * Keeps one shared header view for a TV program's detail screen and fills it from a PairProgram:
 * the name with a playing or next label, a picture, the favorite count, the channel, and a button
 * that toggles a reminder before the start or sends the channel number over IR after it.
 * bindProgram inflates the views once, moves the header into the given container and calls
 * applyProgram. applyProgram matches a channel in the local database and requests head data with
 * this object as the callback. onResult then shows the picture and count, derives missing air
 * times from the returned epgs, and handles like results. setProgramItem should be called before
 * bindProgram so that the list of alternative channels is known when the header is filled.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.control.ReminderManager;
import com.hzy.tvmao.control.ScheduleManager;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.AlarmEntity;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.ChannelTypes;
import com.hzy.tvmao.model.legacy.api.data.EpgHelper;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData;
import com.hzy.tvmao.model.legacy.api.data.program.ProgramItem;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.DateUtils2;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.view.widget.PopMenuChannels;
import com.seldeno.app.data.FavObjectData;
import com.seldeno.app.data.ObjectHeadData;
import com.seldeno.app.data.ProgramData.PairProgram;
import com.seldeno.atiy.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramHeaderView implements AsyncLoader.ResultCallback, EventDispatcher.EventListener {

    /**
     * Lazily created shared instance; after releaseInstance the next getInstance builds a new
     * object, whose constructor registers listeners of its own.
     */
    private static ProgramHeaderView instance;
    private Context context;
    View headerView;
    private ImageView thumbView;
    private View likeButton;
    private TextView programNameView;
    ImageView watchButton;
    private TextView channelView;
    TextView likeCountView;

    PopMenuChannels channelMenu;
    /**
     * Alternative airings taken from programItem; more than one entry enables the channel popup,
     * and a popup selection indexes into this list.
     */
    List<PairProgram> programs = new ArrayList<PairProgram>();
    /**
     * Rebuilt on each bindProgram from the container's context, which must be an Activity because
     * of the cast.
     */
    ChannelNumLayer channelNumLayer;

    private View channelClickView;
    private View moreButton;
    private ProgramItem programItem;

    private DataController dataController = new DataController();
    private UserController userController = new UserController();
    ReminderManager reminderManager;
    private IRPannel irPannel;

    ObjectHeadData headData;
    /**
     * Last program applied; applyProgram does nothing when an equal program is bound again, so the
     * current display and any pending load are kept.
     */
    PairProgram program;
    /**
     * True when the bound program lacks cdate or ndate; then the air times and channel come from
     * the epgs in the head-data response instead of the database match.
     */
    private boolean timeMissing = false;
    ProgressBar progressBar;

    /**
     * Channel picked in the popup menu; its number overrides the matched channel when sending over
     * IR, and applyProgram resets it to null on every call.
     */
    LineupChannel selectedChannel;

    // 5分钟
    private long playingThreshold = 1000 * 60 * 5;

    private ProgramHeaderView() {
        // Both events are delivered to onEvent for as long as this object stays registered.
        EventDispatcher.getInstance().addListener(this, NotificationType.SEND_CHANNEL);
        EventDispatcher.getInstance().addListener(this, NotificationType.REFRESH_CHANNEL);
    }

    public static ProgramHeaderView getInstance() {
        // Creation is not guarded by any lock; the first caller builds the object.
        if (instance == null) {
            instance = new ProgramHeaderView();
        }
        return instance;
    }

    public static void releaseInstance() {
        if (instance != null) {
            // Only the static reference is dropped; views and listeners already attached elsewhere
            // are not touched here.
            instance = null;
        }
    }


    /**
     * 设置电视剧节目单的数据
     */
    public void setProgramItem(ProgramItem programItem) {
        // Read later by updateProgramInfo to fill programs, so it must be set before bindProgram
        // for the more button and the channel popup to reflect it.
        this.programItem = programItem;
    }

    /***
     * 将电视剧节目单的信息和数据库进行匹配，并将配好的频道在主界面显示
     */
    public void bindProgram(ViewGroup carets, PairProgram program, Context c) {
        context = c;
        // Views are inflated once per instance; later binds reuse the same header and its child
        // views.
        if (this.headerView == null) {
            initViews(carets);
        }
        // Fetched again on every bind so that IR sends go to whichever panel is current at that
        // moment.
        irPannel = IrDeviceManager.getInstance().getCurrentPannel();
        if (reminderManager == null) {
            reminderManager = new ReminderManager();
        }

        // A view can have only one parent, so a header still attached to an earlier container is
        // removed first; addView on a view that already has a parent throws.
        if (this.headerView.getParent() != null) {
            if (!this.headerView.getParent().equals(carets)) {
                ((ViewGroup) this.headerView.getParent())
                        .removeView(this.headerView);
                carets.addView(this.headerView);
            }
        } else {
            carets.addView(this.headerView);
        }

        applyProgram(program);
        channelNumLayer = new ChannelNumLayer((Activity) carets.getContext());

    }

    /**
     * 数据的配置，和获取失败、成功的处理
     */
    private void applyProgram(PairProgram program) {
        selectedChannel = null;
        AppLogger.debug("====----PairProgram");
        // A null program, or one equal to the current one, skips all resets, the database lookup
        // and the network load.
        if (program != null && !program.equals(this.program)) {
            this.program = program;
            // Placeholders shown until onResult delivers the real count and picture.
            likeCountView.setText("0");
            programNameView.setText("");
            likeCountView.setContentDescription(TmApp.getInstance().getResources().getString(R.string.zero_person_collct));
            thumbView.setImageDrawable(null);

            if (this.program.cdate == null || this.program.ndate == null) {
                timeMissing = true;
            } else {
                timeMissing = false;
            }
            if (!timeMissing) {
                AppLogger.debug("====----setHeaderViewData");
                // 从数据库中提取频道数据
                LineupChannel info = ChannelDao.getInstance().findLineupByProgram(
                        this.program);
                // With known times the channel is matched in the database at once, and the
                // head-data request only supplies the picture and the count.
                updateChannelAndRing(this.program.cdate,
                        this.program.ndate, info);
                this.dataController.loadDetailHeadData(this.program.resId,
                        this.program.typeId, 0, this);
            } else {
                // Channel text and the watch button stay cleared until onResult derives times and
                // a channel from the epgs.
                channelView.setText("");
                channelView.setCompoundDrawables(null, null, null, null);
                this.watchButton.setVisibility(View.INVISIBLE);
                // 从剧情接口获取时间
                this.dataController.loadDetailHeadData(this.program.resId,
                        this.program.typeId, 1, this);
            }

            // Runs for both branches, so the name and progress bar update before any response
            // arrives.
            updateProgramInfo(program);
        }
    }

    /**
     * 发送频道号
     */
    private void removeChannel(int channelNumber) {
        // Without a current IR panel nothing is sent and no number is shown; channelNumLayer
        // exists once bindProgram has run.
        if (irPannel != null) {
            // 发送频道
            irPannel.sendChannelNumber(channelNumber);
            Analytics.reportDeviceActionAlt(StatKeys.tvDetailIr);
            channelNumLayer.showNumber(channelNumber, null);
        }
    }

    final void addToSchedule(PairProgram program) {
        ScheduleManager.getInstance().addProgram(program, null);
    }

    /**
     * 设置喜欢
     */
    private void toggleLike(short typeId, String id, boolean isLike) {
        // This object is the callback; the outcome comes back to onResult under
        // UserController.TASK_LIKE.
        userController.setLike(typeId, id, null, isLike, null, this);
    }

    /**
     * 将喜欢里的图片设置出来
     */
    private void showHeadData(final ObjectHeadData data) {
        // The count is posted to the view's message queue, so it is applied after this method
        // returns, while the picture and the like background below are set immediately.
        likeCountView.post(new Runnable() {

            @Override
            public void run() {
                likeCountView.setText("" + data.ilike);
                likeCountView.setContentDescription(data.ilike + "人收藏");
            }
        });

        // An empty pic falls back to the default drawable; otherwise a relative path is expanded
        // by ImageUrlHelper before loading.
        if (!TextUtils.isEmpty(data.pic)) {
            ImageLoaderHelper.getInstance().display(this.thumbView,
                    ImageUrlHelper.buildImageUrl(data.pic), null, null);
        } else {
            thumbView.setImageResource(R.drawable.default_bjg_picture);
        }

        DecimalFormat format = new DecimalFormat("0.0");

        if (data.liked) {
            likeButton.setBackgroundResource(R.drawable.like);
        } else {
            likeButton.setBackgroundResource(R.drawable.no_like);
        }
    }

    /**
     * 初始化页面
     */
    private void initViews(ViewGroup carets) {
        // Inflated without a parent; bindProgram attaches it to the caller's container.
        headerView = LayoutInflater.from(carets.getContext()).inflate(
                R.layout.detailhome_headerview, null, false);
        thumbView = (ImageView) headerView
                .findViewById(R.id.dramadetail_thumb);
        likeButton = headerView
                .findViewById(R.id.dramadetail_like_bt);
        programNameView = (TextView) headerView
                .findViewById(R.id.dramadetail_program_name);
        watchButton = (ImageView) headerView.findViewById(R.id.dramadetail_watchtv);
        channelView = (TextView) headerView
                .findViewById(R.id.dramadetail_channel);
        channelClickView = headerView
                .findViewById(R.id.dramadetail_channel_click);
        likeCountView = (TextView) headerView
                .findViewById(R.id.dramadetail_headerview_like_count);

        moreButton = headerView
                .findViewById(R.id.dramadetail_channel_more);

        progressBar = (ProgressBar) headerView.findViewById(R.id.dramadetail_progress);

    }

    @Override
    public void onResult(final ResponseBean task) {
        // Two kinds of task arrive here: the detail head load started in applyProgram and the like
        // toggle started from the like button.
        if (task != null) {
            String id = task.getTaskKey();
            if (DataController.detailHeadKey.equals(id)
                    && task.isSuccess()) {
                // Stored for the like button, which ignores clicks until this is set.
                headData = (ObjectHeadData) task.getData();

                showHeadData(headData);
                // 如果没有剧集时间就从剧情接口获取
                if (timeMissing) {
                    // A blank holder passed to EpgHelper.parseEpgs; only its cdate and ndate are
                    // read back, together with the returned channel.
                    PairProgram fakeProgram = new PairProgram();
                    LineupChannel info = EpgHelper.parseEpgs(
                            headData.epgs, fakeProgram);
                    // 如果从剧情接口还是获取不到时间，就不更新
                    if (fakeProgram.cdate != null
                            && fakeProgram.ndate != null) {
                        updateChannelAndRing(fakeProgram.cdate,
                                fakeProgram.ndate, info);
                    }
                }
            }
            // headData is set here because toggleLike is only called from the like click handler
            // after a null check on headData.
            if (UserController.TASK_LIKE.equals(id)) {
                if (task.isSuccess()) {
                    // The request asked for the opposite state, so success flips it; for example
                    // liked false with a count of 12 becomes liked true with 13, and an unlike
                    // takes it back to 12.
                    headData.liked = !headData.liked;

                    if (headData.liked) {
                        // 收藏
                        Analytics.reportDeviceActionAlt(StatKeys.tvDetailFavorite);
                        likeButton.setBackgroundResource(R.drawable.like);
                        headData.ilike++;
                        // An add sends the string "add", while a removal sends a FavObject
                        // carrying the type and resource id so listeners can find the entry.
                        EventDispatcher.Event e = new EventDispatcher.Event(NotificationType.FAVORITE_CHANGED,
                                "add");
                        EventDispatcher.getInstance().dispatch(e);
                    } else {
                        headData.ilike--;
                        likeButton.setBackgroundResource(R.drawable.no_like);
                        FavObjectData.FavObject favObject = new FavObjectData.FavObject();
                        favObject.typeId = headData.typeId;
                        favObject.resId = headData.resId;
                        EventDispatcher.Event e = new EventDispatcher.Event(NotificationType.FAVORITE_CHANGED,
                                favObject);
                        EventDispatcher.getInstance().dispatch(e);

                    }
                    likeCountView
                            .setText("" + headData.ilike);
                    likeCountView.setContentDescription(headData.ilike
                            + TmApp.getInstance().getResources().getString(R.string.content_text_collections));
                } else {
                    // liked is unchanged on failure, so true means an unlike failed and selects
                    // the first message; false selects the second.
                    DialogUtils.showToast(headData.liked ? TmApp.getInstance().getResources().getString(R.string.text_headerview_qxscsb) : TmApp.getInstance()
                            .getResources().getString(R.string.text_headerview_c_failed), Toast.LENGTH_SHORT);
                }
            }

        }
    }

    /**
     * 更新显示的节目信息
     */
    private void updateProgramInfo(PairProgram program) {

        // Only programs with a start time, an end time and a next name get the playing or next
        // label.
        if (program.cedate != null && program.cdate != null && program.nn != null) {
            // Worked cases with the five-minute threshold of 300000 ms: started 10 minutes ago and
            // ending in 20 gives endDiffrence 1200000, which is over the threshold, so the playing
            // label and sn are shown. Ending in 3 minutes gives 180000, so the next label and nn
            // are shown. A program that has not started falls to the plain sn.
            long currentTime = DateUtils2.currentTimeMillis();

            // 现在距离当前剧集结束时间
            long endDiffrence = program.cedate.getTime() - currentTime;
            // 现在距离当前剧集开始时间
            long startDiffrence = program.cdate.getTime() - currentTime;

            // 5分钟以外显示“正在播放”
            if (endDiffrence > playingThreshold && startDiffrence < 0) {
                programNameView.setText(TmApp.getInstance().getResources().getString(R.string.text_headerview_playing) + program.sn);
            } else if (endDiffrence > 0 && startDiffrence < 0) {
                programNameView.setText(TmApp.getInstance().getResources().getString(R.string.text_headerview_next_p) + program.nn);
            } else {
                programNameView.setText(program.sn);
            }

        } else {
            programNameView.setText(program.sn);
        }

        ChannelTypes.showProgress(progressBar, program, new Date());
        // Reset first so that with no programItem the list is empty and the popup stays disabled.
        programs = new ArrayList<PairProgram>();
        if (programItem != null) {
            programs = programItem.getPrograms();
        }
        // A single airing hides the more button and makes the channel area unclickable.
        if (programs.size() > 1) {
            moreButton.setVisibility(View.VISIBLE);
            channelClickView.setClickable(true);
        } else {
            moreButton.setVisibility(View.INVISIBLE);
            channelClickView.setClickable(false);
        }
    }

    private void showChannelInfo(LineupChannel info) {
        // A null channel leaves the current text and icon unchanged.
        if (info != null) {
            AppLogger.debug("====----showChannelInfo" + info.channelNum);
            // A number of -1 shows only the name; otherwise the text is name, a dash, the number
            // and the channel suffix.
            if (info.channelNum == -1) {
                channelView.setText(info.channelName);
            } else {
                channelView.setText(info.channelName + "-"
                        + info.channelNum + TmApp.getInstance().getResources().getString(R.string.text_headerview_channel));
            }

            // 根据是否为高清，判断是否加在图标
            if (info.hd == 1) {
                Drawable drawable = null;
                drawable = TmApp.getInstance().getResources().getDrawable(R.drawable.tvwall_hd);
                // Bounds keep the intrinsic minimum size but shift the icon 5 px down, from top 5
                // to height plus 5.
                drawable.setBounds(0, 5, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight() + 5);
                channelView.setCompoundDrawables(null, null, drawable, null);
            } else {
                channelView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * 更新频道和闹钟显示图标
     */
    private void updateChannelAndRing(Date start, Date end,
                                      final LineupChannel info) {

        // A null channel clears the channel text and hides the watch button, but the like and
        // channel listeners below are still installed.
        if (info != null) {
            showChannelInfo(info);

            watchButton.setVisibility(View.VISIBLE);
            AppLogger.debug("====----updateChannelInfo");
            long time = System.currentTimeMillis();
            // Before the start the button toggles a reminder, and after it the button sends the
            // channel; when the time equals the start exactly, neither branch runs and the button
            // keeps its previous image and listener.
            if (time < start.getTime()) {

                final PlayTimeData.ProgramEntry entry = new PlayTimeData.ProgramEntry();
                entry.startTime = start;
                entry.endTime = end;
                // When times came from the epgs the HD flag is taken from the matched channel,
                // otherwise from the program.
                if (timeMissing) {
                    entry.hd = info.hd;
                } else {
                    entry.hd = program.ishd;
                }
                entry.channelId = program.cid;
                entry.typeId = program.typeId;
                entry.resId = program.resId;
                entry.programName = program.sn;
                entry.channelName = info.channelName;
                entry.thumb = program.thumb;

                // The initial icon shows whether a reminder for this entry already exists.
                if (reminderManager.findReminder(entry) == null) {
                    watchButton
                            .setImageResource(R.drawable.detail_ring_normal);
                } else {
                    watchButton
                            .setImageResource(R.drawable.detail_ring_pressed);
                }
                watchButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 点击设置闹钟
                        Analytics.reportDeviceActionAlt(StatKeys.detailOrder);

                        // Looked up again at click time, so the toggle acts on the current
                        // reminder state rather than the state at bind time.
                        AlarmEntity alarm = reminderManager.findReminder(entry);
                        if (alarm == null) {
                            // If addReminder returns false the icon stays normal, but
                            // REMINDER_CHANGED below is still dispatched.
                            if (reminderManager.addReminder(entry)) {
                                watchButton
                                        .setImageResource(R.drawable.detail_ring_pressed);
                            }
                        } else {
                            reminderManager.removeReminder(alarm);
                            watchButton
                                    .setImageResource(R.drawable.detail_ring_normal);
                        }


                        EventDispatcher.Event e = new EventDispatcher.Event(NotificationType.REMINDER_CHANGED,"detailhead");
                        EventDispatcher.getInstance().dispatch(e);
                    }
                });
            } else if (time > start.getTime()) {
                watchButton
                        .setImageResource(R.drawable.detail_sendir_bt);
                this.watchButton
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A channel picked in the popup takes precedence over the channel
                                // matched at bind time.
                                int num = selectedChannel == null ? info.channelNum : selectedChannel.channelNum;

                                // When the tap is refused the click is dropped before anything is
                                // sent or scheduled.
                                if (!UiUtils.tryAcquireTap()) {
                                    return;
                                }

                                removeChannel(num);
                                // Reads the program field at click time, which is the program
                                // applied most recently.
                                addToSchedule(program);

                                // 点击红外发送
                                Analytics.reportDeviceActionAlt(StatKeys.detailSendIr);
                            }
                        });
            }
        } else {
            channelView.setText("");
            channelView.setCompoundDrawables(null, null, null, null);
            this.watchButton.setVisibility(View.INVISIBLE);
        }
        // Re-installed on every call, replacing any earlier listener, so each click uses the
        // current headData.
        this.likeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击收藏
                Analytics.reportDeviceActionAlt(StatKeys.detailLike);

                if (headData != null) {
                    // 将喜欢的点击设置为相反
                    ProgramHeaderView.this.toggleLike(headData.typeId, headData.resId, !headData.liked);
                }

            }
        });

        this.channelClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击频道
                Analytics.reportDeviceActionAlt(StatKeys.detailChangeChannel);

                // A new popup is built on every click, even when it is not shown.
                channelMenu = new PopMenuChannels(headerView
                        .getContext());

                // 频道数目大于1时才弹出
                if (programs != null && programs.size() > 1) {

                    channelMenu.setItems(programs);
                    channelMenu.showAsDropDown(v);
                    channelMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // Selecting an airing updates only the channel text, the progress bar
                            // and selectedChannel; a null match leaves the text unchanged and
                            // resets selectedChannel, so IR sends fall back to the bound channel.
                            PairProgram program = programs
                                    .get(position);
                            LineupChannel info = ChannelDao.getInstance().findLineupByProgram(program);
                            showChannelInfo(info);
                            ChannelTypes.showProgress(progressBar, program, new Date());
                            selectedChannel = info;
                        }
                    });
                }
            }
        });
    }

    private void refreshHeader() {
        // Runs only for a program with a start time; ndate is passed through as it stands.
        if (this.program != null && this.program.cdate != null) {
            // 从数据库中提取频道数据
            LineupChannel info = ChannelDao.getInstance().findLineupByProgram(
                    this.program);
            updateChannelAndRing(this.program.cdate,
                    this.program.ndate, info);
        }
    }

    @Override
    public void onEvent(EventDispatcher.Event e) {
        if (e.type == NotificationType.SEND_CHANNEL) {
            // SEND_CHANNEL carries an Integer channel number and goes through the same IR path as
            // the watch button.
            this.removeChannel((Integer) e.data);
        }
        if (e.type == NotificationType.REFRESH_CHANNEL) {
            refreshHeader();
        }
    }
}
