/*
 * Background task that posts message 31 after 2000 ms, which makes the handler stop lailaiAnim2
 * and restart lailaiAnim1.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 延迟停止狗熊动画任务
 */
class Pindu6DelayedStopMessage implements Runnable
{
	final MagicGamePindu6Activity activity;

	Pindu6DelayedStopMessage(MagicGamePindu6Activity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(31));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
