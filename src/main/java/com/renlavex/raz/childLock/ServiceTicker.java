package com.renlavex.raz.childLock;

import android.content.Intent;

import com.renlavex.raz.custom.CountdownTicker;

/**
 * 儿童锁服务的20分钟倒计时：每秒记下剩余时间，时间到时广播状态2（请宝宝结束游戏）。
 */
class ServiceTicker extends CountdownTicker {
	final BabylockService service;

	ServiceTicker(BabylockService service, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.service = service;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// onDestroy saves it as the tip time, so a later start resumes from here.
		service.lastTipTime = millisUntilFinished;
	}

	@Override
	public void onFinish() {
		service.lastTipTime = 0;
		Intent intent = new Intent();
		intent.setAction("Bodoo.BabylockState");
		intent.putExtra("state", 2);
		service.sendBroadcast(intent);
	}
}
