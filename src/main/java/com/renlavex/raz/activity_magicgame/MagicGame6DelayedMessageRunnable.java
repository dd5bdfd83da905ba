/*
 * A general delay. It sleeps two seconds, then posts the stored message code, with no payload, to
 * the activity's handler, so any handler case can be scheduled this way. An interrupt drops the
 * message.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame6DelayedMessageRunnable implements Runnable {
	final MagicGame6Activity activity;
	private final int messageWhat;

	MagicGame6DelayedMessageRunnable(MagicGame6Activity activity,
			int messageWhat) {
		this.activity = activity;
		this.messageWhat = messageWhat;

	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(messageWhat));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
