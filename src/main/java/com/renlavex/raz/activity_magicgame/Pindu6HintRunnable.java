/*
 * Background task that plays a grade's spelling hint once, when its preference flag is still
 * unset, and then waits one more second and plays the current word.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 延迟播放提示任务线程
 */
class Pindu6HintRunnable implements Runnable
{
	final MagicGamePindu6Activity activity;

	Pindu6HintRunnable(MagicGamePindu6Activity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			// Only grades 1 to 4 have a hint flag; any other grade goes straight to the one-second
			// wait.
			if ((activity.grade == 1 && !CommonSharePreferences.getMagicGamePinduTishi1(activity.context))
					|| (activity.grade == 2 && !CommonSharePreferences.getMagicGamePinduTishi2(activity.context))
					|| (activity.grade == 3 && !CommonSharePreferences.getMagicGamePinduTishi3(activity.context))
					|| (activity.grade == 4 && !CommonSharePreferences.getMagicGamePinduTishi4(activity.context)))
			{
				// The name is built from the grade, e.g. grade 3 gives pindu_tishi_03.mp3.
				activity.playEffect(activity.magicGameDir + "pindu_tishi_0" + activity.grade + ".mp3");
				// The flag is set before sleeping, so an interrupt still marks the hint as heard,
				// though the word sound is then skipped.
				if (activity.grade == 1)
				{
					CommonSharePreferences.setMagicGamePinduTishi1(activity.context);
					Thread.sleep(3200);
				} else if (activity.grade == 2)
				{
					CommonSharePreferences.setMagicGamePinduTishi2(activity.context);
					Thread.sleep(2200);
				} else if (activity.grade == 3)
				{
					CommonSharePreferences.setMagicGamePinduTishi3(activity.context);
					Thread.sleep(3200);
				} else if (activity.grade == 4)
				{
					CommonSharePreferences.setMagicGamePinduTishi4(activity.context);
					Thread.sleep(4200);
				}
			}
			Thread.sleep(1000);
			activity.playWordSound();
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
