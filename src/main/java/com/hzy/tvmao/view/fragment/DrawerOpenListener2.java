/*
 * When the sliding drawer opens, shows the shrink icon on the handle with the drawer-top
 * background; DrawerCloseListener2 undoes both on close.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerOpenListener2 implements SlidingDrawer.OnDrawerOpenListener {
		
	final SlrCameraFragment fragment;
		
	DrawerOpenListener2(SlrCameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDrawerOpened() {
		fragment.drawerHandle.setImageResource(R.drawable.remoter_sdrawer_shrink);
		fragment.drawerHandle.setBackgroundResource(R.drawable.remoter_sldrawer_top);
	}
}
