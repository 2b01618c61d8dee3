/*
 * Binds a mixed list of TvWallItem rows for the favourites wall: title text, favourite-channel
 * rows, favourite-programme rows, a load-more footer and spacer lines, chosen by item type in
 * getView. Channel and programme rows go through obtainHolder, which reuses a convert view only
 * when its ViewHolder was built for the same layout. Every bind attaches new click listeners from
 * this package that read context, callback and the reminder methods here. A programme row looks up
 * a local lineup channel for one of its airings and falls back to a cleared row without listeners
 * when none matches.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.ReminderManager;
import com.hzy.tvmao.control.bean.TvWallItem;
import com.hzy.tvmao.model.db.entity2.AlarmEntity;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.ChannelTypes;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.seldeno.app.data.TvWallFavList.TvWallFavChannel;
import com.seldeno.app.data.TvWallFavList.TvWallFavProgram;
import com.seldeno.app.data.TvWallFavList.TvWallFavProgram.ChannelPlaying;
import com.seldeno.atiy.R;

import java.util.Date;
import java.util.List;

public class TvWallFavAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners can launch activities with it; it also creates the
     * empty fallback view.
     */
    Context context;
    /**
     * Created in the constructor and used only through findReminder, addReminder and
     * removeReminder.
     */
    private ReminderManager favManager;
    private List<TvWallItem> items;
    /**
     * Notified by LoadMoreListener when the footer is clicked; when it is null, footer clicks do
     * nothing.
     */
    FavActionListener callback;

    public TvWallFavAdapter(FavActionListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        favManager = new ReminderManager();
    }

    public interface FavActionListener {
        void onChannelSelected();

        void onProgramSelected();
    }

    public void setItems(List<TvWallItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    public Object getItem(int mPosition) {
        return items.get(mPosition);
    }

    public long getItemId(int mPosition) {
        return mPosition;
    }

    public View getView(int mPosition, View mConvertView, ViewGroup mParent) {

        ViewHolder holder = null;

        // Each branch below returns its own view; TITLE, BOTTOM and LINE rows build a new view on
        // every call and ignore the convert view.
        TvWallItem mTvWallItem = items.get(mPosition);

        if (mTvWallItem.getChannel() == TvWallItem.TvWallItemType.TITLE) {
            TextView textView = new TextView(mParent.getContext());

            textView.setText(mTvWallItem.getText());
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            textView.setBackgroundColor(-1);
            textView.setPadding(UiUtils.dpToPx(12f), UiUtils.dpToPx(12f), 0, 0);

            return textView;
        }

        if (mTvWallItem.getChannel() == TvWallItem.TvWallItemType.CHANNEL_CONTENT) {
            // 频道
            TvWallFavChannel mFavChannel = mTvWallItem.getFavChannel();

            // Reuses the convert view only if its tag is a ViewHolder made for this same layout,
            // so a programme-row view is never rebound as a channel row.
            holder = obtainHolder(mConvertView, mParent.getContext(), R.layout.layout_tvwall_fav_channel_item);

            TextView tvChannel = (TextView) holder.findView(R.id.tvwall_favitem_channel);
            TextView tvProgram = (TextView) holder.findView(R.id.tvwall_favitem_program);
            ImageView ivthumb = (ImageView) holder.findView(R.id.tvwall_favitem_item_img);
            ProgressBar pbProgress = (ProgressBar) holder.findView(R.id.tvwall_favitem_item_progress);
            View programFrame = holder.findView(R.id.tvwall_favitem_frame_channelnum);

            ChannelTypes.updateProgress(pbProgress, mFavChannel.bdate, mFavChannel.edate, new Date());

            // Passes the favourite's ishd as the third argument; a null result hides the tune
            // frame with INVISIBLE, which keeps its space in the layout.
            LineupChannel channelInfo = ChannelDao.getInstance().findLineupByChannel(mFavChannel.cid, mFavChannel.ctry, mFavChannel.ishd);
            if (channelInfo != null) {
                programFrame.setVisibility(View.VISIBLE);
            } else {
                programFrame.setVisibility(View.INVISIBLE);
            }

            {
                if (channelInfo != null) {
                    // Example: channelName "News", channelNum 5 and suffix string S give
                    // "News(5S)".
                    tvChannel.setText(channelInfo.channelName + "(" + channelInfo.channelNum
                            + TmApp.getInstance().getResources().getString(R.string.text_headerview_channel) + ")");
                } else {
                    tvChannel.setText(mFavChannel.cname);
                }
                // An epi of 0 leaves pname unchanged; epi 12 turns "Show" into "Show (12)".
                String s = mFavChannel.epi == 0 ? "" : " (" + mFavChannel.epi + ")";
                tvProgram.setText(mFavChannel.pname + s);

                // The tag holds the last picture URL given to this ImageView, so a reused view
                // showing the same picture skips another loader call; the tag is updated after
                // display.
                if (!(ivthumb.getTag() instanceof String && TextUtils.equals((CharSequence) ivthumb.getTag(), mFavChannel.pic))) {
                    ImageLoaderHelper.getInstance().display(ivthumb, mFavChannel.pic, R.drawable.tvwall_favourite_default);
                    ivthumb.setTag(mFavChannel.pic);
                }

                // New listeners go on all four views at every bind, so a reused view never keeps
                // listeners from its previous row; channelInfo may be null here and is passed as
                // it is.
                programFrame.setOnClickListener(new ChannelTuneListener(this, channelInfo));
                tvChannel.setOnClickListener(new ChannelEpgListener(this, channelInfo));
                ivthumb.setOnClickListener(new FavChannelCreateListener(this, mFavChannel, channelInfo));
                tvProgram.setOnClickListener(new FavChannelEditListener(this, mFavChannel, channelInfo));

                return holder.getRoot();
            }
        } else if (mTvWallItem.getChannel() == TvWallItem.TvWallItemType.PROGRAM_CONTENT) {
            // 节目
            TvWallFavProgram mFavProgram = mTvWallItem.getFavProgram();

            holder = obtainHolder(mConvertView, mParent.getContext(), R.layout.layout_tvwall_fav_program_item);
            TextView tvProgramName = (TextView) holder.findView(R.id.tvwall_favprogram_item_title);
            TextView tvChannel = (TextView) holder.findView(R.id.tvwall_favprogram_item_channel);
            ImageView programThumb = (ImageView) holder.findView(R.id.tvwall_favprogram_item_img);
            ImageView changeChannelView = (ImageView) holder.findView(R.id.layout_tvwall_favprogram_change_channel);
            ProgressBar pbProgress = (ProgressBar) holder.findView(R.id.tvwall_favprogram_item_progress);
            TextView hdIcon = (TextView) holder.findView(R.id.channellist_hdicon);
            View epg = holder.findView(R.id.tvwall_favprogram_item_epg);

            tvProgramName.setText(mFavProgram.pname);

            // 设置节目图片
            if (!(programThumb.getTag() instanceof String && TextUtils.equals((CharSequence) programThumb.getTag(), mFavProgram.pic))) {
                ImageLoaderHelper.getInstance().display(programThumb, mFavProgram.pic, R.drawable.tvwall_favourite_default);
                programThumb.setTag(mFavProgram.pic);
            }

            LineupChannel channelInfo = null;
            ChannelPlaying channelPlaying = null;
            {
                // Walks the airings in order and keeps the first whose channel exists locally,
                // trying the lookup with 1 as the third argument and then with 0 when that finds
                // nothing or a row with hidden == 1. Example: airing A has only a hidden match for
                // 1 and none for 0, and airing B matches for 0, so B is chosen.
                List<ChannelPlaying> channelList = mFavProgram.list;
                for (int j = 0; j < channelList.size(); j++) {
                    ChannelPlaying p = channelList.get(j);
                    LineupChannel info = ChannelDao.getInstance().findLineupByChannel(p.cid, p.ctry, 1);
                    if (info == null || info.hidden == 1) {
                        info = ChannelDao.getInstance().findLineupByChannel(p.cid, p.ctry, 0);
                    }
                    if (info != null) {
                        channelInfo = info;
                        channelPlaying = p;
                        break;
                    }
                }
            }

            // With no matching local channel, the channel fields are cleared and the click
            // listeners are removed from a reused view.
            if (channelInfo != null && channelPlaying != null) {

                changeChannelView.setVisibility(View.VISIBLE);
                ChannelTypes.updateProgress(pbProgress, channelPlaying.bdate, channelPlaying.edate, new Date());
                tvProgramName.setText(mFavProgram.pname);
                tvChannel.setText(channelInfo.channelName);

                if (channelInfo.hd == 1) {
                    hdIcon.setText("HD");
                } else {
                    hdIcon.setText("");
                }

                // The toggle listener gets changeChannelView so that a click can update the icon
                // without a rebind.
                View programFrame = holder.findView(R.id.tvwall_favprogram_frame_channelnum);

                programFrame.setOnClickListener(new ProgramRemindToggleListener(this, channelPlaying, mFavProgram, channelInfo,
                        changeChannelView));
                epg.setOnClickListener(new ProgramEpgListener(this, channelInfo));

                // The icon is chosen at bind time: a future airing shows the reminder icon,
                // pressed when findReminder already has a matching alarm, and a started airing
                // shows the send-IR icon.
                if (channelPlaying.bdate.after(new Date())) {
                    AlarmEntity alarm = findReminder(mFavProgram, channelInfo, channelPlaying);
                    if (alarm == null) {
                        changeChannelView.setImageResource(R.drawable.tvwall_remind_normal);
                    } else {
                        changeChannelView.setImageResource(R.drawable.tvwall_remind_pressed);
                    }
                } else {
                    changeChannelView.setImageResource(R.drawable.tvwall_item_sendir_img);
                }

                programThumb.setOnClickListener(new ProgramCreateListener(this, mFavProgram, channelPlaying, channelInfo));
                tvProgramName.setOnClickListener(new ProgramEditListener(this, mFavProgram, channelPlaying, channelInfo));
            } else {
                // This branch hides the icon; the branch above sets it back to visible.
                changeChannelView.setVisibility(View.INVISIBLE);
                tvChannel.setText("");
                hdIcon.setText("");
                // Only the progress is reset; the name and thumbnail set above still show for this
                // programme.
                pbProgress.setProgress(0);
                holder.findView(R.id.tvwall_favprogram_frame_channelnum).setOnClickListener(null);
                epg.setOnClickListener(null);
                programThumb.setOnClickListener(null);
                tvProgramName.setOnClickListener(null);
            }

            return holder.getRoot();

        } else if (mTvWallItem.getChannel() == TvWallItem.TvWallItemType.BOTTOM) {
            View tvMore = View.inflate(mParent.getContext(), R.layout.layout_tvwall_fav_loadmore, null);

            tvMore.setOnClickListener(new LoadMoreListener(this, mTvWallItem));

            return tvMore;
        } else if (mTvWallItem.getChannel() == TvWallItem.TvWallItemType.LINE) {
            TextView textView = new TextView(mParent.getContext());

            textView.setHeight(UiUtils.dpToPx(8f));
            textView.setBackgroundResource(R.drawable.line_tvwall_more_bottom);

            return textView;
        }

        return new View(context);
    }

    private ViewHolder obtainHolder(View view, Context context, int layoutId) {
        ViewHolder holder;
        // A new holder is made when there is no convert view, its tag is not a ViewHolder, or the
        // holder was built for another layout id; for example, a view inflated for the channel
        // layout and offered for a programme row fails the last test and is replaced.
        if (view == null || !(view.getTag() instanceof ViewHolder) || ((ViewHolder) view.getTag()).getLayoutId() != layoutId) {
            AppLogger.debug("ViewHolder creating");
            view = UiUtils.inflateLayoutFromContext(layoutId, context);
            holder = new ViewHolder(view, layoutId);
            view.setTag(holder);
        } else {
            AppLogger.debug("ViewHolder resuing");
            holder = (ViewHolder) view.getTag();
        }
        return holder;
    }

    /**
     * Wraps one inflated row and remembers the layout it came from, so obtainHolder can decide
     * whether to reuse it.
     */
    class ViewHolder {
        private View root;
        SparseArray<View> mViews = new SparseArray<View>();
        private int layoutId;

        public ViewHolder(View root, int layoutId) {
            this.root = root;
            this.layoutId = layoutId;
        }

        public View getRoot() {
            return this.root;
        }

        public int getLayoutId() {
            return layoutId;
        }

        /**
         * Checks mViews first and otherwise searches the root with findViewById, returning the
         * result either way.
         */
        public View findView(int viewId) {
            View childView = mViews.get(viewId);
            if (childView == null) {
                childView = root.findViewById(viewId);
                return childView;
            }
            return childView;
        }
    }

    /**
     * Builds the ProgramEntry that serves as the reminder key: times from the airing, channel id,
     * name and hd from the lineup channel, and type, resource id, name and picture from the
     * programme. findReminder and addReminder both build it here, so the lookup and the add see
     * the same fields for a row.
     */
    private PlayTimeData.ProgramEntry buildReminderRequest(TvWallFavProgram p, LineupChannel c, ChannelPlaying cp) {
        PlayTimeData.ProgramEntry r = new PlayTimeData.ProgramEntry();
        r.startTime = cp.bdate;
        r.endTime = cp.edate;
        r.hd = c.hd;
        r.channelId = c.channelId;
        r.typeId = p.typeId;
        r.resId = p.resId;
        r.programName = p.pname;
        r.channelName = c.channelName;
        r.thumb = p.pic;
        return r;
    }

    /**
     * A null result means no matching alarm; both getView and the toggle listener rely on that
     * check to pick the icon.
     */
    final AlarmEntity findReminder(TvWallFavProgram c, LineupChannel ch, ChannelPlaying cp) {
        return favManager.findReminder(buildReminderRequest(c, ch, cp));
    }

    final void addReminder(TvWallFavProgram c, LineupChannel ch, ChannelPlaying cp) {
        favManager.addReminder(buildReminderRequest(c, ch, cp));
    }

    void removeReminder(AlarmEntity alarm) {
        favManager.removeReminder(alarm);
    }
}
