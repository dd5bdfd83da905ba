/*
 * Background task that sleeps 2000 ms, then posts message 39 with the slot as its object; an
 * interrupt drops the message.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 延迟发送下一个命令线程
 */
class Pindu5DelayedNextMessage implements Runnable
{
	final MagicGamePindu5Activity activity;
	private final int slot;

	Pindu5DelayedNextMessage(MagicGamePindu5Activity activity, int slot)
	{
		this.activity = activity;
		this.slot = slot;
	}

	public void run()
	{
		try
		{
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(39, slot));
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
