/*
 * Drives the countdown on the lock overlay, sharing state through the overlay's fields. Each tick
 * stores the remaining time in alarmTime and shows it as minutes and seconds; at the end it zeroes
 * alarmTime, hides the overlay and broadcasts state 4.
 */
package com.renlavex.raz.childLock;

import android.content.Intent;

import com.renlavex.raz.custom.CountdownTicker;
import com.renlavex.raz.utils.BaseCommon;

/**
 * 悬浮窗上最后5分钟的倒计时：每秒刷新剩余时间，时间到时关闭悬浮窗并广播状态4（锁定）。
 */
class OverlayTicker extends CountdownTicker {
	final LockOverlayView overlay;

	OverlayTicker(LockOverlayView overlay, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.overlay = overlay;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// getAlermTime hands this back to pauseAlermData when the app is left.
		overlay.alarmTime = millisUntilFinished;
		overlay.messageView.setText("休息倒计时\n" + BaseCommon.minutesAndSeconds((int) millisUntilFinished));
	}

	@Override
	public void onFinish() {
		// Zeroed first, so a later read of alarmTime finds no time left instead of the last tick's
		// value.
		overlay.alarmTime = 0;
		overlay.hide();
		// An implicit broadcast, so every receiver registered for this action gets the state.
		Intent intent = new Intent();
		intent.setAction("Bodoo.BabylockState");
		intent.putExtra("state", 4);
		overlay.context.sendBroadcast(intent);
	}
}
