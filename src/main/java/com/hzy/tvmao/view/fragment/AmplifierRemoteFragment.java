/*
 * Builds the amplifier remote on top of the drawer base. onBegin finds the fixed keys, hides the
 * number-pad toggle and routes their clicks through the base's listen. applyTags, which the base
 * calls from refreshKeys, gives each key the tag that the base's onClick sends. Menu and mute get
 * position tags that are resolved through keyMapper, and the volume pair gets key-name tags.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.view.activity.badkey.ChooseAVBrokenKeyActivity;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.atiy.R;

/**
 * Remote screen for an amplifier (type 7): menu and mute by position, the nav pad and the volume
 * pair by key name, the other keys in the drawer.
 */
public class AmplifierRemoteFragment extends DrawerRemoteFragment {

    private TextView menuButton;
    private TextView muteButton;
    private NavView navPad;
    private TwoKeyView volumeKeys;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_av;
    }

    @Override
    protected int getDeviceType() {
        return 7;
    }

    @Override
    protected Class<?> getBrokenKeyActivity() {
        return ChooseAVBrokenKeyActivity.class;
    }

    @Override
    public void onBegin() {
        super.onBegin();
        menuButton = (TextView) findView(R.id.av_remote_menu);
        muteButton = (TextView) findView(R.id.av_remote_mute);
        navPad = (NavView) findView(R.id.remoter_navpad);
        volumeKeys = (TwoKeyView) findView(R.id.remoter_twokey_anther_vol);
        // The amplifier has no number pad.
        ((RadioButton) findView(R.id.av_remoter_numpad_btn)).setVisibility(View.INVISIBLE);
        // listen skips null views, so a layout that lacks one volume half does not fail here.
        listen(menuButton, muteButton, navPad, volumeKeys.findViewById(R.id.remoter_twokey_up),
                volumeKeys.findViewById(R.id.remoter_twokey_down));
    }

    @Override
    protected void applyTags() {
        menuButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        muteButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        // The position tags are set just before, so applyCustomKey sees them together with the
        // keyMapper that refreshKeys has just rebuilt.
        RemoteKeyUtils.applyCustomKey(keyMapper, menuButton, true);
        RemoteKeyUtils.applyCustomKey(keyMapper, muteButton, true);
        View up = volumeKeys.findViewById(R.id.remoter_twokey_up);
        View down = volumeKeys.findViewById(R.id.remoter_twokey_down);
        // Either half may be missing from the TwoKeyView layout; each null check leaves the other
        // half tagged.
        if (up != null) {
            up.setTag("volume_up");
        }
        if (down != null) {
            down.setTag("volume_down");
        }
        // With no panel, no IR data or no key list, the nav pad and volume keys stay unbound, but
        // the volume halves keep the tags set above.
        if (pannel != null && pannel.getIrData() != null && pannel.getIrData().keys != null) {
            KeyBinder binder = new KeyBinder(pannel.getIrData().keys);
            binder.bindNavPad(navPad);
            binder.bindVolumeKeys(volumeKeys);
        }
    }
}
