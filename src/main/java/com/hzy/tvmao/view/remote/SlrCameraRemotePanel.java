/*
 * Sets up the SLR camera remote panel in the shared root view. onBegin inflates the camera layout,
 * hides the btn_senior radio button and the sliding drawer, and keeps six TouchTextView keys.
 * onFail runs the parent's handling, then applyTags. applyTags tags, restyles and passes each of
 * the six keys to RemoteKeyUtils with keyMap. The six fields are only filled in onBegin, so
 * applyTags depends on it having run.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.atiy.R;

public class SlrCameraRemotePanel extends BaseRemotePanel2 {
    //录制 停止 播放 拉近 拉远 删除
    private TouchTextView recordButton;
    private TouchTextView stopButton;
    private TouchTextView playButton;
    private TouchTextView nearButton;
    private TouchTextView farButton;
    private TouchTextView deleteButton;
    private SlidingDrawer drawer;

    public SlrCameraRemotePanel(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void onBegin() {
        // The layout is inflated into the root view before the lookups. The btn_senior button is
        // hidden without keeping a reference, since nothing else here uses it.
        View.inflate(getContext(), R.layout.fragment_slr_camera, (ViewGroup) getRootView());
        ((RadioButton) getRootView().findViewById(R.id.btn_senior)).setVisibility(View.INVISIBLE);//不显示
        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        drawer.setVisibility(View.INVISIBLE);//隐藏
        // Each key is cast to TouchTextView, and the cast throws if the layout holds another type
        // at that id.
        recordButton = (TouchTextView) getRootView().findViewById(R.id.slr_remote_record);
        stopButton = (TouchTextView) getRootView().findViewById(R.id.slr_remote_stop);
        playButton = (TouchTextView) getRootView().findViewById(R.id.slr_remote_play);
        nearButton = (TouchTextView) getRootView().findViewById(R.id.slr_remote_near);
        farButton = (TouchTextView) getRootView().findViewById(R.id.slr_remote_far);
        deleteButton = (TouchTextView) getRootView().findViewById(R.id.slr_remote_delete);
    }

    @Override
    public void onFail() {
        // The parent's handling runs first; applyTags then reads all six key fields.
        super.onFail();
        applyTags();
    }

    @Override
    public void applyTags() {
        // Slots follow the lookup order: record 1, stop 2, play 3, near 4, far 5, delete 6.
        recordButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        stopButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        playButton.setTag(RemoteKeyUtils.positionPrefix + "3");
        nearButton.setTag(RemoteKeyUtils.positionPrefix + "4");
        farButton.setTag(RemoteKeyUtils.positionPrefix + "5");
        deleteButton.setTag(RemoteKeyUtils.positionPrefix + "6");
        // All six keys share replace_remote_rec_bg.
        recordButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        stopButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        playButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        nearButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        farButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        deleteButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        // Every key goes through applyCustomKey with false, after its tag and background are set.
        RemoteKeyUtils.applyCustomKey(keyMap, recordButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, stopButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, playButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, nearButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, farButton, false);
        RemoteKeyUtils.applyCustomKey(keyMap, deleteButton, false);
    }
}
