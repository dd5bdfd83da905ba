/*
 * A timer task for the end countdown. Starting from endCountDown, it posts message 3 with the
 * seconds left and cancels its timer after sending 0.
 */
package com.renlavex.raz.game_star;

import java.util.Timer;
import java.util.TimerTask;

class SpaceTravel1CountDownTask extends TimerTask {
	private final Timer timer;
	private final SpaceTravel1Activity activity;
	int remaining;

	public SpaceTravel1CountDownTask(SpaceTravel1Activity activity, Timer timer) {
		this.activity = activity;
		remaining = this.activity.endCountDown;
		this.timer = timer;
	}

	@Override
	public void run() {
		if (!activity.isFinish) {
			// remaining is sent, then decremented: endCountDown 3 sends 3, 2, 1, 0 and then stops.
			// Nothing is sent or counted while isFinish is set.
			activity.handler.sendMessage(activity.handler.obtainMessage(3,
					remaining));
			// 已发送 0 秒后停止计时
			if (remaining-- == 0) {
				timer.cancel();
			}
		}
	}
}
