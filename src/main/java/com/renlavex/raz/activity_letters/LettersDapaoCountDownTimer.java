package com.renlavex.raz.activity_letters;

import android.os.CountDownTimer;

/**
 * Game clock for the dapao game. Each tick shows the remaining seconds on the time button as
 * "00:SS". At the end, message 3 goes to the activity's handler.
 */
class LettersDapaoCountDownTimer extends CountDownTimer {

	final LettersDapaoGameActivity activity;

	public LettersDapaoCountDownTimer(LettersDapaoGameActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {

		activity.isSound = false;

		activity.countDownTimer.cancel();
		// Once exit was requested, the final "00:00" and message 3 are skipped.
		if (!activity.isExit) {
			
			activity.timeButton.setText("00:00");
			activity.mHandler.sendMessage(activity.mHandler.obtainMessage(3));
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {

		// Static, so the remaining time can be read without this timer instance.
		LettersDapaoGameActivity.totalTime = millisUntilFinished;
		if (millisUntilFinished / 1000 >= 10) {
			
			activity.timeButton.setText("00:" + (millisUntilFinished / 1000));
			
		} else if (millisUntilFinished / 1000 < 10) {
			
			// Pads single digits, e.g. 7400 ms shows "00:07".
			activity.timeButton.setText("00:0" + (millisUntilFinished / 1000));
		}
	}
}
