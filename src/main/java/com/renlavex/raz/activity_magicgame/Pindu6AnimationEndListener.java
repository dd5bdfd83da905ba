/*
 * Chains one slot's card step animations: when an animation ends, the stored message code is
 * posted with the slot while it is below maxTimingRow.
 */
package com.renlavex.raz.activity_magicgame;

import android.view.animation.Animation;

/**
 * 动画结束监听器：动画结束时发送下一个命令
 */
class Pindu6AnimationEndListener implements Animation.AnimationListener
{
	final MagicGamePindu6Activity activity;
	private final int what;
	private final int slot;

	Pindu6AnimationEndListener(MagicGamePindu6Activity activity, int what, int slot)
	{
		this.activity = activity;
		this.what = what;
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
		if (what < activity.maxTimingRow)
		{
			activity.handler.sendMessage(activity.handler.obtainMessage(what, slot));
		} else if (activity.answeredCount < activity.questionCount && activity.cardGroup[slot] > 0)
		{
			activity.cardImages[slot].setImageDrawable(null);
			activity.handler.sendMessage(activity.handler.obtainMessage(38, slot));
		} else
		{
			activity.cardImages[slot].setImageDrawable(null);
		}
	}
}
