/*
 * When the sliding drawer opens, shows the shrink icon on a top background and hides the number
 * pad button. The close listener reverses both changes.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerOpenListener3 implements SlidingDrawer.OnDrawerOpenListener {
    final RemoteTvFragment fragment;

    DrawerOpenListener3(RemoteTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened() {
        fragment.handleImage.setImageResource(R.drawable.remoter_sdrawer_shrink);
        fragment.handleImage.setBackgroundResource(R.drawable.remoter_sldrawer_top);
        // INVISIBLE keeps the button's layout space, so the views around it do not move.
        fragment.numpadButton.setVisibility(View.INVISIBLE);
    }
}
