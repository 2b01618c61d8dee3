/*
 * Runs when the drawer finishes opening. It switches the handle to the shrink icon on its top
 * background and keeps the numpad toggle hidden; DrawerCloseForwarder reverses all three changes.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerOpenForwarder implements SlidingDrawer.OnDrawerOpenListener {

    final RemoteStbFragment fragment;

    DrawerOpenForwarder(RemoteStbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened() {
        fragment.drawerHandle
                .setImageResource(R.drawable.remoter_sdrawer_shrink);
        fragment.drawerHandle
                .setBackgroundResource(R.drawable.remoter_sldrawer_top);
        fragment.numpadButton.setVisibility(View.INVISIBLE);
    }
}
