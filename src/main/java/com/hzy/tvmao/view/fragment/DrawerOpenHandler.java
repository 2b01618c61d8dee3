/*
 * When the drawer finishes opening, switches the handle to the shrink icon with the top background
 * and hides the numpad toggle if a key helper with a numpad exists.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerOpenHandler implements SlidingDrawer.OnDrawerOpenListener {

    final BoxIrRemoteFragment owner;

    DrawerOpenHandler(BoxIrRemoteFragment f) {
        owner = f;
    }

    @Override
    public void onDrawerOpened() {
        owner.drawerHandle.setImageResource(R.drawable.remoter_sdrawer_shrink);
        owner.drawerHandle.setBackgroundResource(R.drawable.remoter_sldrawer_top);
        if (owner.keyHelper != null && owner.keyHelper.hasNumpad()) {
            owner.numpadButton.setVisibility(View.INVISIBLE);
        }
    }
    
}
