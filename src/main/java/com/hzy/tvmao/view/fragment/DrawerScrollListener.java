/*
 * Hides the number-pad toggle as soon as the drawer starts scrolling, but only when a number pad
 * is bound. The other three scroll callbacks are left empty.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;

class DrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {
     final RemoteProjectorFragment fragment;
     DrawerScrollListener( final RemoteProjectorFragment fragment ) {
         this.fragment = fragment;
     }

     @Override
     public void onScrollStarted() {
         // INVISIBLE keeps the toggle's layout space. DrawerCloseListener makes it visible again
         // once the drawer closes.
         if(fragment.keyPadHelper != null && fragment.keyPadHelper.hasNumPad() ) {
             fragment.numpadButton.setVisibility(View.INVISIBLE);
         }
     }
     @Override
     public void onScroll(boolean isMoveToTop) {
     }
     @Override
     public void onPreScrollStarted() {
     }
     @Override
     public void onScrollEnded() {
     }
}
