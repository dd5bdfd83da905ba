/*
 * Countdown for BabyLockDialog. Each tick copies the remaining time into the dialog. On expiry it
 * clears the dialog-state flag, resets the tip turn to -1 when the dialog was not opened by a
 * parent, and finishes the dialog.
 */
package com.renlavex.raz.childLock;

import android.os.CountDownTimer;

import com.renlavex.raz.utils.CacheSp;

class LockCountDownTimer extends CountDownTimer {
	final BabyLockDialog dialog;
	
	LockCountDownTimer(BabyLockDialog dialog, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.dialog = dialog;
	}

	// 闹钟监控对话框运行达到指定时间
	@Override
	public void onFinish() {
		new CacheSp().spSetDialogState(dialog.activityContext, false);
		if (!dialog.fromParent) {
			new CacheSp().spSetTipTurn(dialog.activityContext, -1);
		}
		dialog.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		dialog.remainingMillis = millisUntilFinished;
	}
	
}
