/*
 * Runs when the sliding drawer of extra keys closes. It restores the expand icon on a transparent
 * handle and shows the numpad toggle again, undoing the changes made by DrawerOpenForwarder and
 * DrawerScrollForwarder.
 */
package com.hzy.tvmao.view.fragment;

import android.graphics.Color;
import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerCloseForwarder implements SlidingDrawer.OnDrawerCloseListener {

    final RemoteStbFragment fragment;

    DrawerCloseForwarder(RemoteStbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed() {
        fragment.drawerHandle
                .setImageResource(R.drawable.remoter_sdrawer_expand);
        fragment.drawerHandle.setBackgroundColor(Color.TRANSPARENT);
        fragment.numpadButton.setVisibility(View.VISIBLE);
    }
}
