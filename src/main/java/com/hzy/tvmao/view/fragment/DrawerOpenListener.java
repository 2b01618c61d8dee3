/*
 * When the sliding drawer opens, gives the handle its shrink image and top background, and hides
 * the number-pad toggle when the bound keys include a number pad.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final RemoteProjectorFragment fragment;

    DrawerOpenListener( final RemoteProjectorFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened() {
        fragment.handlerImage.setImageResource(R.drawable.remoter_sdrawer_shrink);
        fragment.handlerImage.setBackgroundResource(R.drawable.remoter_sldrawer_top);
        // keyPadHelper is null until setKeyPadKeys has run, which is why it is checked before
        // hasNumPad is called.
        if( fragment.keyPadHelper != null && fragment.keyPadHelper.hasNumPad() ) {
            fragment.numpadButton.setVisibility(View.INVISIBLE);
        }
    }
}
