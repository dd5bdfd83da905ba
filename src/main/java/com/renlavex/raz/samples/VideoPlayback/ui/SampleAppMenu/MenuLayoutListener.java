/*
 * Sizes the slide menu once the content view has its first layout. The width comes from the
 * content view's shorter side times menuWidthRatio. That width is applied to the menu view and to
 * every group layout, and it is passed to the gesture listener as the fully open offset. The
 * listener then removes itself.
 */
package com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class MenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SampleAppMenu	menu;

	MenuLayoutListener(SampleAppMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onGlobalLayout() {
		// Get menu width from containee view size in proportion to its size
		int size = Math.min(menu.contentView.getWidth(), menu.contentView.getHeight());
		// For example, a 1080×1920 content view with a ratio of 0.5 gives a menu width of 540.
		menu.menuWidth = (int) (size * SampleAppMenu.menuWidthRatio);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(menu.menuWidth,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		menu.menuView.setLayoutParams(layoutParams);

		menu.setMenuDisplaying(false);
		
		// The gesture listener uses this as the drag cap and also primes the animator's range.
		menu.gestureListener.setAnimationX(menu.menuWidth);

		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(menu.menuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (SampleAppMenuGroup item : menu.menuItems) {
			item.getMenuLayout().setLayoutParams(linearLayoutParams);
		}

		// Removing the listener makes the sizing run only once. Otherwise each layout pass would
		// reset the menu to not displaying.
		menu.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}


}
