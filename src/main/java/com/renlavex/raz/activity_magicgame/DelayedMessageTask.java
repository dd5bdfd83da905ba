/*
 * Posts the message code given at construction, with no payload, to MagicGame4Activity's UI
 * handler after a two-second sleep. An interrupt drops the message.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * 延迟执行某消息的辅助任务
 */
class DelayedMessageTask implements Runnable {
	private final int messageWhat;
	final MagicGame4Activity activity;

	DelayedMessageTask(MagicGame4Activity a, int taskMsg) {
		this.activity = a;
		this.messageWhat = taskMsg;
	}

	@Override
	public void run() {
		try {
			// 延迟2秒执行
			Thread.sleep(2000);
			this.activity.uiHandler.sendMessage(this.activity.uiHandler
					.obtainMessage(messageWhat));

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
