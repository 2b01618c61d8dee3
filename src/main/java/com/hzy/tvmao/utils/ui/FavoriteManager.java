/*
 * Shows the TV wall's first-use guides and decides from counters in PrefStore when to show them;
 * each guide is either a PopupWindow or a full-screen view added straight to the activity's
 * WindowManager. Callers feed channel events to onChannelWatched and onChannelAdded, and when the
 * counts line up these open the change-channel or replace-channel popup. showProgress leads to the
 * one-time remote guide and showNextTip to the tune-in guide. Session state lives in static fields
 * shared by every caller. The repeat counter and the set of seen channels are also written to
 * preferences, so they survive a restart. The methods that cast their Context expect an Activity.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.PrefStore;
import com.seldeno.atiy.R;

import java.util.HashSet;
import java.util.Set;

/*********
 * tvwall界面的引导弹窗管理类
 */
public class FavoriteManager {

    /**
     * Keys of the form channelNum_hd for channels already counted by onChannelAdded; static, so
     * there is one set per process, seeded from preferences the first time it is empty and written
     * back after each new key.
     */
    public static Set<String> shownChannelKeys = new HashSet<String>();
    /**
     * Key (channelNum_hd) of the previous channel seen by onChannelWatched; kept only in memory,
     * so it starts empty after every process start.
     */
    public static String lastChannelKey;

    /**
     * Cached status bar height in pixels; 0 means not measured yet.
     */
    private int statusBarHeight;

    private static FavoriteManager instance;

    /**
     * Creates the instance on the first call and hands back the same one after that.
     */
    public static FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
        }
        return instance;
    }

    /**
     * Shows the change-channel popup docked to the bottom of the activity's content view, asking
     * whether to switch to channelName; nothing is shown when the current device's brand id is
     * -1235.
     */
    private void showChannelChangeDialog(Context cxt, String channelName) {
        // 设备类型为-1235时不显示引导
        if (IrDeviceManager.getInstance().getCurrentDevice().getBrandId() == -1235) {
            return;
        }
        
        View rootView = ((Activity) cxt).getWindow()
                .findViewById(android.R.id.content);
        PopupWindow changeChannelDialog = createGuidePopup(R.layout.layout_tvwall_dialog_change_channel);
        
        // These two calls undo createGuidePopup's background and focus settings for this popup
        // only, so it does not take focus away from the activity.
        changeChannelDialog.setBackgroundDrawable(null);
        changeChannelDialog.setFocusable(false);
        changeChannelDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        View guideView = changeChannelDialog.getContentView();
        
        View btnClose = guideView
                .findViewById(R.id.tvwall_contact_userguide_close);
        TextView titleView = (TextView) guideView
                .findViewById(R.id.tvwall_contact_userguide_msg);
        View btnCancel = guideView
                .findViewById(R.id.dialog_change_channel_no);
        View btnChangeNow = guideView
                .findViewById(R.id.tvwall_contact_userguide_yes);
        // The title is the prompt string, then channelName, then a question mark.
        titleView.setText(TmApp.getApp().getResources().getString(R.string.text_tvwalluser_tvhuan)
                + channelName + "?");
        // Each of the three buttons gets its own listener; only the close and change-now listeners
        // receive the popup itself.
        btnClose.setOnClickListener(new DismissClickListener(this, changeChannelDialog));
        btnCancel.setOnClickListener(new QqChatClickListener(this));
        btnChangeNow.setOnClickListener(new TutorialYesClickListener(this, changeChannelDialog));
    }

    /**
     * Shows the replace-channel popup at the top right of the content view, pushed down by
     * UiUtils.dpToPx(42.0f) plus the status bar height; for example a result of 84 px and a 50 px
     * status bar put it 134 px from the top.
     */
    private void showReplaceChannelDialog(Context cxt) {
        if (IrDeviceManager.getInstance().getCurrentDevice().getBrandId() == -1235) {
            return;
        }
        
        View rootView = ((Activity) cxt).getWindow().findViewById(android.R.id.content);
        PopupWindow replaceChannelDialog = createGuidePopup(R.layout.layout_tvwall_dialog_replace_channel);
        replaceChannelDialog.showAtLocation(rootView, Gravity.RIGHT | Gravity.TOP,
                0, UiUtils.dpToPx(42.0f) + getStatusBarHeight(cxt));
    }

    /**
     * Drops the channel-list guide below rootView with x offset 17, y offset 0 and gravity 0;
     * unlike the other guides it has no brand id check.
     */
    public void showChannelListDropDown(View rootView) {
        PopupWindow openChannelListDialog = createGuidePopup(R.layout.layout_tvwall_dialog_open_channellist);
        openChannelListDialog.showAsDropDown(rootView, 17, 0, 0);
    }

    /**
     * Adds the tune-in guide as a full-screen view in the activity's own WindowManager rather than
     * as a popup.
     */
    public final void showTuneInGuide(Context cxt) {
        if (IrDeviceManager.getInstance().getCurrentDevice().getBrandId() == -1235) {
            return;
        }
        
        WindowManager wm = ((Activity)cxt).getWindowManager();
        final View guideView = UiUtils.inflateLayoutFromContext(
                R.layout.layout_tvwall_userguide_tunein, TmApp.getApp());
        wm.addView(guideView, createGuideLayoutParams());
        // The touch listener gets the same WindowManager and view that were added here, so it acts
        // on this exact overlay.
        guideView.setOnTouchListener(new TutorialOkTouchListener(this, wm, guideView));
    }

    /**
     * Shows the remote guide at most once while the USERGUIDE_CONFIG preference is kept: the flag
     * defaults to true and is set to false before the view is added.
     */
    public void showRemoteGuide(Context cxt) {
        if(IrDeviceManager.getInstance().getCurrentDevice().getBrandId() == -1235)
            return;
        
        if(!PrefStore.getInstance("USERGUIDE_CONFIG").
                getBoolean(PrefKeys.showTvwallRemoteBtnKey, true))
            return;
        // The flag is cleared before the overlay is added, so even if adding fails the guide is
        // not tried again.
        PrefStore.getInstance("USERGUIDE_CONFIG").
            putBoolean(PrefKeys.showTvwallRemoteBtnKey, false);
        
        WindowManager wm = ((Activity) cxt).getWindowManager();
        final View guideView = UiUtils.inflateLayoutFromContext(
                R.layout.layout_tvwall_userguide_remote, TmApp.getApp());
        wm.addView(guideView, createGuideLayoutParams());
        // Unlike the tune-in guide, this overlay reacts to clicks, and its listener is also given
        // the Context.
        guideView.setOnClickListener(new TutorialOkClickListener(this, wm,
                guideView, cxt));
    }

    /**
     * The TV wall's guide once its programmes have loaded: the remote guide, which shows only once.
     * Skipped for device type -1235.
     */
    public void showProgress(Context cxt) {
        if (IrDeviceManager.getInstance().getCurrentDevice().getBrandId() == -1235) {
            return;
        }
        showRemoteGuide(cxt);
    }

    /** The tip after the remote guide was dismissed: the tune-in guide. */
    public void showNextTip(Context cxt) {
        showTuneInGuide(cxt);
    }

    /**
     * Full-screen layout for views added through the activity's WindowManager:
     * FLAG_FORCE_NOT_FULLSCREEN keeps the status bar visible, and TRANSLUCENT lets transparent
     * parts of the guide layout show the activity beneath.
     */
    private WindowManager.LayoutParams createGuideLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    /**
     * Builds a full-width, content-height popup from layoutId, inflated with the application
     * context; it is focusable and touchable, and its fully transparent ColorDrawable(0)
     * background together with outside-touchable lets a touch outside close it.
     */
    private PopupWindow createGuidePopup(int layoutId) {

        View guideView = UiUtils.inflateLayoutFromContext(layoutId, TmApp.getApp());
        PopupWindow popupWindow = new PopupWindow(guideView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Measures the status bar once and reuses the value; if the measured height is 0 it is
     * measured again on the next call.
     */
    private int getStatusBarHeight(Context cxt) {
        if (statusBarHeight == 0) {
            statusBarHeight = UiUtils.getStatusBarHeight((Activity)cxt);
        }
        return statusBarHeight;
    }

    /**
     * Returns true only when the same channel (number and hd flag) is reported twice in a row
     * while the guide is active; in that case it also counts the repeat and shows the
     * change-channel popup. The guide is active while showTvwallCountKey is 1 (the default) and
     * fewer than 3 repeats are stored. With 5_1, 5_1, 7_0, 7_0, the second and fourth calls return
     * true and raise the count to 2.
     */
    public boolean onChannelWatched(Context cxt, LineupChannel channel) {
        boolean watchedAgain = true;

        int showCount = PrefStore.getInstance().getInt(PrefKeys.showTvwallCountKey, 1);
        // check if tvwall channel is being watched again, show change guide
        int turnEpgCount = PrefStore.getInstance().getInt(PrefKeys.tvwallTipsTurnEpgCountKey, 0);
        if (showCount == 1 && turnEpgCount < 3) {
            int channelNum = channel.channelNum;
            short hd = channel.hd;
            if (TextUtils.isEmpty(lastChannelKey)
                    || !lastChannelKey.equals(channelNum + "_" + hd)) {
                watchedAgain = false;
                lastChannelKey = channelNum + "_" + hd;
            } else if (lastChannelKey.equals(channelNum + "_" + hd)) {
                // The repeat is counted and true is returned even when showChannelChangeDialog
                // returns early for brand id -1235.
                PrefStore.getInstance().putInt(PrefKeys.tvwallTipsTurnEpgCountKey,
                        ++turnEpgCount);
                // The label is the channel number, the channel suffix string, then the channel
                // name.
                showChannelChangeDialog(cxt, channel.channelNum + TmApp.getApp().getResources().getString(R.string.text_headerview_channel) +
                        channel.channelName);
            }
        } else {
            watchedAgain = false;
        }
        return watchedAgain;
    }

    /**
     * Counts distinct channels (number and hd flag) and returns true when the 5th or the 20th
     * distinct one is added, after showing the replace-channel popup; reaching 20 also switches
     * the feature off in preferences. Re-adding a known channel, or calling after the feature is
     * off, returns false.
     */
    public boolean onChannelAdded(Context cxt, LineupChannel channel) {
        boolean added = false;
        boolean showChange = PrefStore.getInstance().getBoolean(
                PrefKeys.tvwallTipsShowChangeEpgKey, true);
        if (showChange) {
            // The set is refilled from preferences only when empty, so after a restart the saved
            // channels are loaded before counting; a saved array whose first entry is empty is
            // ignored.
            if (shownChannelKeys.size() == 0) {
                String[] savedChannels = PrefStore.getInstance().getStringArray(
                    PrefKeys.tvwallTipsTurnEpgKey);
                if (savedChannels != null && !TextUtils.isEmpty(savedChannels[0])) {
                    for (String key : savedChannels) {
                        shownChannelKeys.add(key);
                    }
                }
            }
            int channelNum = channel.channelNum;
            short hd = channel.hd;
            if (!shownChannelKeys.contains(channelNum + "_" + hd)) {
                shownChannelKeys.add(channelNum + "_" + hd);
                if (shownChannelKeys.size() == 5 || shownChannelKeys.size() == 20) {
                    if (shownChannelKeys.size() == 20) {
                        PrefStore.getInstance().putBoolean(PrefKeys.tvwallTipsShowChangeEpgKey,
                                false);
                    }
                    // Every new key is saved at once, here and in the else branch, so the count
                    // survives a restart.
                    String[] channelPersistent = new String[shownChannelKeys.size()];
                    shownChannelKeys.toArray(channelPersistent);
                    PrefStore.getInstance().putStringArray(
                        PrefKeys.tvwallTipsTurnEpgKey, channelPersistent);
                    showReplaceChannelDialog(cxt);
                    added = true;
                } else {
                    String[] channelPersistent = new String[shownChannelKeys.size()];
                    shownChannelKeys.toArray(channelPersistent);
                    PrefStore.getInstance().putStringArray(PrefKeys.tvwallTipsTurnEpgKey, channelPersistent);
                    added = false;
                }
            } else {
                added = false;
            }
        }
        return added;
    }

    /**
     * Moves showTvwallCountKey from 2 to 3 and returns true; any other stored value (0 when unset)
     * is left alone and false is returned.
     */
    public boolean advanceGuideStep() {
        boolean advanced = false;
        int showCount = PrefStore.getInstance().getInt(PrefKeys.showTvwallCountKey, 0);
        if (showCount == 2) {
            PrefStore.getInstance().putInt(PrefKeys.showTvwallCountKey, ++showCount);
            advanced = true;
        }
        return advanced;
    }
}
