/*
 * Background task that sleeps 2000 ms, then posts the stored message code, with no object, to the
 * activity handler; an interrupt drops it.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 延迟发送消息任务：等待2000ms后发送指定消息
 */
class Pindu6DelayedMessage implements Runnable
{
	final MagicGamePindu6Activity activity;
	private final int what;

	Pindu6DelayedMessage(MagicGamePindu6Activity activity, int what)
	{
		this.activity = activity;
		this.what = what;
	}

	public void run()
	{
		try
		{
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(what));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
