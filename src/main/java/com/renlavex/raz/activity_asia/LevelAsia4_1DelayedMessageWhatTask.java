package com.renlavex.raz.activity_asia;

class LevelAsia4_1DelayedMessageWhatTask implements Runnable {

	final LevelAsia4_1Activity activity;
	private final long delayMillis;
	private final int messageWhat;

	LevelAsia4_1DelayedMessageWhatTask(LevelAsia4_1Activity levelasia4_1activity, long l, int i) {
		super();
		activity = levelasia4_1activity;
		delayMillis = l;
		messageWhat = i;
	}

	@Override
	public void run() {
		try {
			// Blocks the running thread for delayMillis, then queues messageWhat on the handler.
			// An interrupt sends nothing.
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
