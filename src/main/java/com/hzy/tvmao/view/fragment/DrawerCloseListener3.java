/*
 * When the sliding drawer closes, restores the handle's expand icon and clears its background. It
 * shows the number pad button again only if a KeyBinder exists and reports a number pad.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerCloseListener3 implements SlidingDrawer.OnDrawerCloseListener {
    final RemoteTvFragment fragment;

    DrawerCloseListener3(RemoteTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed() {
        fragment.handleImage.setImageResource(R.drawable.remoter_sdrawer_expand);
        fragment.handleImage.setBackgroundResource(0);
        // keyLayout stays null until the device-ready callback has built it, so it must be
        // null-checked here.
        if (fragment.keyLayout != null && fragment.keyLayout.hasNumPad()) {
            fragment.numpadButton.setVisibility(View.VISIBLE);
        }
    }
}
