/*
 * When the sliding drawer closes, switches the handle back to its expand icon. It is paired with
 * DrawerOpenListener2, which sets the shrink icon and a top background.
 */
package com.hzy.tvmao.view.fragment;

import android.graphics.Color;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerCloseListener2 implements SlidingDrawer.OnDrawerCloseListener {
	
	final SlrCameraFragment fragment;
	
	DrawerCloseListener2(SlrCameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDrawerClosed() {
		// A transparent background clears the drawer-top background set on open.
		fragment.drawerHandle.setImageResource(R.drawable.remoter_sdrawer_expand);
		fragment.drawerHandle.setBackgroundColor(Color.TRANSPARENT);
	}
}
