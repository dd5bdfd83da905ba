/*
 * Counts down the 6-1 round. Each tick stores the time left in the static recLen, shows it as
 * 00:SS and sets the progress bar percent. On finish it ends the round as failed, unless
 * closeMyCountDownTimer is set.
 */
package com.renlavex.raz.game_star;

import android.os.CountDownTimer;

class GameStar6To1CountDownTimer extends CountDownTimer {

	final GameStar6To1Activity activity;

	public GameStar6To1CountDownTimer(GameStar6To1Activity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {

		activity.ismedia = false;
		activity.countDownTimer.cancel();

		if (!activity.closeMyCountDownTimer) {

			activity.tv_life_num.setText("00:00");

			activity.isfinish = true;

			activity.handler.sendMessage(activity.handler.obtainMessage(2, false));
		}

	}

	@Override
	public void onTick(long millisUntilFinished) {

		// Handler code 8 later restarts a fresh timer from this value.
		GameStar6To1Activity.recLen = millisUntilFinished;

		// Seconds below 10 get a leading zero, so 7500 ms shows 00:07. Minutes are not split, so
		// 65000 ms would show 00:65.
		if (millisUntilFinished / 1000 >= 10) {

			activity.tv_life_num.setText("00:" + millisUntilFinished / 1000);

		} else if (millisUntilFinished / 1000 < 10) {

			activity.tv_life_num.setText("00:0" + millisUntilFinished / 1000);
		}

		activity.pb_progressbar
				.setProgress((int) (millisUntilFinished / 1000 * 100 / GameStar6To1Activity.time_long));

	}
}
