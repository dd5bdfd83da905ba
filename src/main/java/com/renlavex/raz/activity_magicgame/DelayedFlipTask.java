/*
 * Sleeps two seconds, then posts message 11 with no payload to MagicGame3Activity's UI handler. An
 * interrupted sleep prints the trace and sends nothing.
 */
package com.renlavex.raz.activity_magicgame;

class DelayedFlipTask implements Runnable 
{
	final MagicGame3Activity activity;
	
	DelayedFlipTask(MagicGame3Activity a)
	{
		this.activity = a;
	}

    @Override
    public void run() 
	{
			try {
				// 延迟2秒执行
			    Thread.sleep(2000);
			    
			    activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(11));

			} catch (InterruptedException e) {
				e.printStackTrace();
			}				    
	}
}
