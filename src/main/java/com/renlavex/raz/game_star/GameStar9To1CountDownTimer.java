/*
 * Drives a countdown. Each tick shows the whole seconds left as 00:SS and fills a percent bar, and
 * the finish posts a result to the activity handler. While closeMyCountDownTimer is set, every
 * tick and the finish post message 20 instead.
 */
package com.renlavex.raz.game_star;

import android.os.CountDownTimer;

class GameStar9To1CountDownTimer extends CountDownTimer {
	private final GameStar9To1Activity activity;

	public GameStar9To1CountDownTimer(GameStar9To1Activity activity,
									  long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override public void onFinish() {
		activity.mc.cancel();

		if (activity.closeMyCountDownTimer) {
			activity.handler.sendMessage(activity.handler
					.obtainMessage(20));
		} else {
			// On a normal finish the clock is pinned to 00:00 and isfinish is set before message 2
			// with false is posted.
			activity.tv_life_num.setText("00:00");
			activity.isfinish = true;
			activity.handler.sendMessage(activity.handler
					.obtainMessage(2, false));
		}
	}

	@Override public void onTick(long millisUntilFinished) {

		if (activity.closeMyCountDownTimer) {
			activity.handler.sendMessage(activity.handler
					.obtainMessage(20));
		} else {

			GameStar9To1Activity.recLen = millisUntilFinished;

			// Whole seconds are padded to two digits: 15000 ms shows 00:15, and 9500 ms shows
			// 00:09.
			if (millisUntilFinished / 1000 >= 10) {
				activity.tv_life_num.setText("00:" + millisUntilFinished / 1000);
			} else if (millisUntilFinished / 1000 < 10) {
				activity.tv_life_num.setText("00:0" + millisUntilFinished / 1000);
			}
			// This is an integer percent of time left: with time_long 60 and 30500 ms left, 30 *
			// 100 / 60 gives 50.
			activity.pb_progressbar.setProgress((int) (millisUntilFinished / 1000 * 100 / GameStar9To1Activity.time_long));
		}
	}
}
