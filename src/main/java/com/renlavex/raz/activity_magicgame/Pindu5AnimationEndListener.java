/*
 * Chains one slot's monster step animations: each time an animation ends, the stored command is
 * posted to the activity handler with the slot, as long as it is below maxSlotIndex.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

/**
 * 动画结束监听器，继续下一个动画或发送结束消息
 */
class Pindu5AnimationEndListener implements Animation.AnimationListener
{
	final MagicGamePindu5Activity activity;
	private final int nextCmd;
	private final int slot;

	Pindu5AnimationEndListener(MagicGamePindu5Activity activity, int nextCmd, int slot)
	{
		this.activity = activity;
		this.nextCmd = nextCmd;
		this.slot = slot;
	}

	public void onAnimationStart(Animation animation)
	{
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationEnd(Animation animation)
	{
		if (nextCmd < activity.maxSlotIndex)
		{
			activity.handler.sendMessage(activity.handler.obtainMessage(nextCmd, slot));
		} else if (activity.correctCount < activity.wordCount && activity.monsterTypes[slot] > 0)
		{
			activity.monsterViews[slot].setImageDrawable(null);
			activity.handler.sendMessage(activity.handler.obtainMessage(38, slot));
		} else
		{
			activity.monsterViews[slot].setImageDrawable(null);
		}
	}
}
