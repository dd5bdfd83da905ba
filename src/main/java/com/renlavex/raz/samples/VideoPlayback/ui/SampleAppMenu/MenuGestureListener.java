/*
 * Turns gestures into slide-menu movement by reading and changing SampleAppMenu's package fields.
 * These are dockMenu, scrollStarted, menuDisplaying, extraViews, extraViewsX, contentView and
 * menuView. animationX is the fully open offset. A drag moves the content right, capped at
 * animationX, shifts any extra views by the same amount and widens the menu's clip to match.
 * Reaching the cap posts a CloseMenuRunnable that calls showMenu 100 ms later. A fast rightward
 * fling or a double tap opens the menu, and a single tap hides it.
 */
package com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class MenuGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SampleAppMenu	menu;
	/**
	 * A horizontal move must exceed this many pixels before a drag is treated as a menu scroll.
	 */
	int						scrollSlop		= 10;
	/**
	 * Compared with GestureDetector's velocityX, which is in pixels per second.
	 */
	int						minFlingVelocity = 2000;

	// 用于检测侧滑动画效果的属性
	float					animationX;

	MenuGestureListener(SampleAppMenu menu) {
		this.menu = menu;
	}

	public float getAnimationX() {
		return animationX;
	}

	// 设置侧滑打开的程度 或者拖动的开度
	public void setAnimationX(float animationX) {
		this.animationX = animationX;
		if (!menu.dockMenu) {
			// Only prepares the animator and does not start it. With a width of 400, maxX becomes
			// 400 and animateTo(0, 400) gives the full 300 ms.
			menu.menuAnimator.setMaxX(this.animationX);
			menu.menuAnimator.animateTo(0, animationX);
		}
	}

	// 双击手势，点击事件监听
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (!menu.isMenuVisible()) {
			if (!menu.dockMenu) {
				menu.startViewsAnimation(true);
			} else {
				menu.setAnimationX(animationX);
				menu.setMenuDisplaying(true);
			}
		}
		return true;
	}

	// 抛滑手势，横向速度超过阈值且菜单未显示时显示菜单
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {	
		if (velocityX > minFlingVelocity && !menu.isMenuVisible()) {
			menu.showMenu();
		}
		return false;
	}

	// 拖动手势监听
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Runs once per drag. The extra views' current x positions are saved so later moves can
		// offset from them.
		if (Math.abs(distanceX) > scrollSlop && !menu.scrollStarted) {
			menu.scrollStarted = true;
			menu.menuView.setVisibility(View.VISIBLE);
			if (menu.extraViews != null && !menu.dockMenu && !menu.menuDisplaying) {
				for (int i = 0; i < menu.extraViews.size(); i++) {
					menu.extraViewsX[i] = menu.getX(menu.extraViews.get(i)); // 侧滑之前所有孩子的偏移量，在之后动画会有用到
				}
			}
		}
		// distanceX is the previous x minus the current x, so a rightward drag is negative. For
		// example, content at 50 with distanceX of -30 moves to 80, capped at animationX.
		if (menu.scrollStarted && menu.contentView != null && menu.getX(menu.contentView) - distanceX > 0) {
			float scroll = Math.min(animationX, menu.getX(menu.contentView) - distanceX); // 侧滑到达的最大距离与当前的距离做比较
			menu.setX(menu.contentView, scroll); // 沿x轴移动
			menu.menuView.setHorizontalClipping((int) scroll);
			if (menu.extraViews != null && !menu.dockMenu) {
				for (int i = 0; i < menu.extraViews.size(); i++) {
					menu.setX(menu.extraViews.get(i), menu.extraViewsX[i] + scroll);
				}
			}
		}

		if (animationX <= menu.getX(menu.contentView)) {
			// A new Handler posts on the current thread's looper. Each scroll event that arrives
			// at the cap posts another runnable.
			new Handler().postDelayed(new CloseMenuRunnable(this), 100L);
		}
		return false;
	}

	// 单击手势：返回菜单是否显示，并隐藏菜单
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// The visibility is read before hiding, so a tap that closes an open menu reports the
		// event as consumed.
		boolean ret = menu.isMenuVisible();
		menu.hideMenu();
		return ret;
	}
}
