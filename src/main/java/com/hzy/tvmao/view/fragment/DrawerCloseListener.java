/*
 * When the sliding drawer closes, restores the handle's collapsed image, clears its background,
 * and shows the number-pad toggle again if a number pad is bound.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final RemoteProjectorFragment fragment;

    DrawerCloseListener( final RemoteProjectorFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed() {
        fragment.handlerImage.setImageResource(R.drawable.remoter_sdrawer_expand);
        fragment.handlerImage.setBackgroundResource(0);
        // keyPadHelper stays null until the loaded keys are bound, so a drawer closed before then
        // leaves the toggle alone.
        if( fragment.keyPadHelper != null && fragment.keyPadHelper.hasNumPad() ) {
            fragment.numpadButton.setVisibility(View.VISIBLE);
        }
    }
}
