/*
 * When the sliding drawer closes, switches the handle to the expand icon, clears its background
 * and shows the numpad toggle again if a key helper with a numpad exists.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerCloseHandler implements SlidingDrawer.OnDrawerCloseListener {

    final BoxIrRemoteFragment owner;

    DrawerCloseHandler(BoxIrRemoteFragment f) {
        owner = f;
    }

    @Override
    public void onDrawerClosed() {
        owner.drawerHandle.setImageResource(R.drawable.remoter_sdrawer_expand);
        owner.drawerHandle.setBackgroundResource(0);
        if (owner.keyHelper != null && owner.keyHelper.hasNumpad()) {
            owner.numpadButton.setVisibility(View.VISIBLE);
        }
    }
    
}
