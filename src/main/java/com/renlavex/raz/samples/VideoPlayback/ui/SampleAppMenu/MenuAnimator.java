/*
 * Drives the menu's slide offset. The animator listens to itself: each frame passes the animated
 * value to menu.setAnimationX. animateTo sets the range and a duration scaled by distance, and the
 * end callback docks or hides the menu depending on the target.
 */
package com.renlavex.raz.samples.VideoPlayback.ui.SampleAppMenu;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class MenuAnimator extends ValueAnimator implements
		Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener{
	
	private static long DEFAULT_DURATION = 300;
	
	private float maxX;
	private float targetX;
	
	private SampleAppMenu menu;
	
	public MenuAnimator(SampleAppMenu menu)
	{
		this.menu = menu;
		setDuration(DEFAULT_DURATION);
		addUpdateListener(this);
	    addListener(this);
	}
	
	public void setMaxX(float maxX){
		this.maxX = maxX;
	}

	public void animateTo(float start, float end)
	{
		targetX = end;
		setFloatValues(start, end);
		// Duration is proportional to distance over maxX. For example, with maxX 400, a move from
		// 0 to 200 takes 300 × 200 / 400 = 150 ms.
		int time = (int) (DEFAULT_DURATION * (Math.abs(end-start) / maxX));
		setDuration(time);
	}
	
	@Override
	public void onAnimationCancel(Animator animation)
	{	
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		// The menu docks only when the target was the full width; a target of 0 also reports the
		// menu hidden.
		menu.setDockMenu(targetX == maxX);
		if (targetX == 0)
		{
			menu.onMenuHidden();
		}
	}
	
	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}
	
	@Override
	public void onAnimationStart(Animator animation)
	{
	}
	
	// 处理侧滑动画的效果，把动画的当前值设置为x轴的偏移量
	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		Float f = (Float) animation.getAnimatedValue();
	
		menu.setAnimationX(f);
	}

}
