/*
 * Background task that plays a grade's spelling hint once, when its preference flag is still
 * unset, and then waits one more second and plays the current word.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 延迟播放提示线程：
 * 1. 检查是否需要播放拼读提示音效
 * 2. 播放后延迟
 * 3. 延迟1000ms再播放单词音频
 */
class Pindu5HintRunnable implements Runnable
{
	final MagicGamePindu5Activity activity;

	Pindu5HintRunnable(MagicGamePindu5Activity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			// Only grades 1 to 4 have a hint flag; any other grade goes straight to the one-second
			// wait.
			if ((activity.gradeLevel == 1 && !CommonSharePreferences.getMagicGamePinduTishi1(activity.context))
					|| (activity.gradeLevel == 2 && !CommonSharePreferences.getMagicGamePinduTishi2(activity.context))
					|| (activity.gradeLevel == 3 && !CommonSharePreferences.getMagicGamePinduTishi3(activity.context))
					|| (activity.gradeLevel == 4 && !CommonSharePreferences.getMagicGamePinduTishi4(activity.context)))
			{
				// The name is built from the grade, e.g. grade 2 gives pindu_tishi_02.mp3.
				activity.playEffect(activity.gameRootPath + "pindu_tishi_0" + activity.gradeLevel + ".mp3");
				// The flag is set before sleeping, so an interrupt still marks the hint as heard,
				// though the word sound is then skipped.
				if (activity.gradeLevel == 1)
				{
					CommonSharePreferences.setMagicGamePinduTishi1(activity.context);
					Thread.sleep(3200);
				} else if (activity.gradeLevel == 2)
				{
					CommonSharePreferences.setMagicGamePinduTishi2(activity.context);
					Thread.sleep(2200);
				} else if (activity.gradeLevel == 3)
				{
					CommonSharePreferences.setMagicGamePinduTishi3(activity.context);
					Thread.sleep(3200);
				} else if (activity.gradeLevel == 4)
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
