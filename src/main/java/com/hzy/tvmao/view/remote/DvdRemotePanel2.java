/*
 * Builds the DVD remote's key panel inside the root view supplied by BaseRemotePanel2 and prepares
 * its keys for custom labels. onBegin inflates the layout, keeps references to three text keys and
 * seven icon keys, and hides the numpad toggle and the sliding drawer. onFail first runs the
 * parent's handling, then calls applyTags. applyTags gives each key a position tag and a
 * background, then passes it with keyMap to RemoteKeyUtils. applyTags reads every field, so
 * onBegin must run before it.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

public class DvdRemotePanel2 extends BaseRemotePanel2 {
    private TextView ejectButton;
    private TextView muteButton;
    private TextView menuButton;
    /**
     * Play through next are stored as plain View because applyTags only needs setTag and
     * setBackgroundResource on them.
     */
    private View playButton;
    private View pauseButton;
    private View stopButton;
    private View rewindButton;
    private View fastForwardButton;
    private View previousButton;
    private View nextButton;
    private SlidingDrawer drawer;
    private RadioButton numpadButton;

    public DvdRemotePanel2(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void onBegin() {
        // The layout is inflated straight into the root view, so the findViewById calls below can
        // find its children; every lookup depends on this running first.
        View.inflate(getContext(), R.layout.fragment_remote_dvd, (ViewGroup) getRootView());
        ejectButton = (TextView) getRootView().findViewById(R.id.dvd_remote_eject);
        menuButton = (TextView) getRootView().findViewById(R.id.dvd_remote_menu);
        muteButton = (TextView) getRootView().findViewById(R.id.dvd_remote_mute);
        // The ImageView cast throws ClassCastException if a layout id points at a different widget
        // type.
        playButton = (ImageView) getRootView().findViewById(R.id.dvd_remote_play);
        stopButton = (ImageView) getRootView().findViewById(R.id.dvd_remote_stop);
        pauseButton = (ImageView) getRootView().findViewById(R.id.dvd_remote_pause);
        rewindButton = (ImageView) getRootView().findViewById(R.id.dvd_remote_rewind);
        fastForwardButton = (ImageView) getRootView().findViewById(R.id.dvd_remote_fast_forward);
        previousButton = (ImageView) getRootView().findViewById(R.id.dvd_remote_previous);
        nextButton = (ImageView) getRootView().findViewById(R.id.dvd_remote_next);

        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) getRootView().findViewById(R.id.dvd_remoter_numpad_btn);
        // INVISIBLE keeps the toggle's and drawer's space in the layout, unlike GONE, so the
        // surrounding keys do not shift.
        numpadButton.setVisibility(View.INVISIBLE);//不显示
        drawer.setVisibility(View.INVISIBLE);//不显示
    }

    @Override
    public void onFail() {
        // The parent's handling runs before the tags are set. If onBegin has not run, applyTags
        // hits null fields and throws NullPointerException.
        super.onFail();
        applyTags();
    }

    @Override
    public void applyTags() {
        // Each tag is positionPrefix plus a slot number. The slots follow this list, not the
        // lookup order: stop is found before pause, but pause gets "5" and stop gets "6". Next
        // ends the list with positionPrefix + "10".
        ejectButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        menuButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        muteButton.setTag(RemoteKeyUtils.positionPrefix + "3");
        playButton.setTag(RemoteKeyUtils.positionPrefix + "4");
        pauseButton.setTag(RemoteKeyUtils.positionPrefix + "5");
        stopButton.setTag(RemoteKeyUtils.positionPrefix + "6");
        rewindButton.setTag(RemoteKeyUtils.positionPrefix + "7");
        fastForwardButton.setTag(RemoteKeyUtils.positionPrefix + "8");
        previousButton.setTag(RemoteKeyUtils.positionPrefix + "9");
        nextButton.setTag(RemoteKeyUtils.positionPrefix + "10");
        // The three text keys share replace_remote_rec_bg, and the seven icon keys share
        // replace_remote_bg.
        ejectButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        menuButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        muteButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        playButton.setBackgroundResource(R.drawable.replace_remote_bg);
        pauseButton.setBackgroundResource(R.drawable.replace_remote_bg);
        stopButton.setBackgroundResource(R.drawable.replace_remote_bg);
        rewindButton.setBackgroundResource(R.drawable.replace_remote_bg);
        fastForwardButton.setBackgroundResource(R.drawable.replace_remote_bg);
        previousButton.setBackgroundResource(R.drawable.replace_remote_bg);
        nextButton.setBackgroundResource(R.drawable.replace_remote_bg);
        // Tags and backgrounds are already set when the views reach RemoteKeyUtils. Text keys go
        // through applyCustomKey and icon keys through applyCustomKeyIcon, all with false.
        RemoteKeyUtils.applyCustomKey(keyMap, ejectButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, menuButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, muteButton, false);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, playButton, false);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, pauseButton, false);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, stopButton, false);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, rewindButton, false);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, fastForwardButton, false);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, previousButton, false);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, nextButton, false);
    }
}
