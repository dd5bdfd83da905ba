/*
 * Turns messages for the flight-chess board screen into calls on that activity, on the thread the
 * handler is bound to. Nothing runs while activity.paused is true, and such messages are dropped
 * rather than kept for later. A paused board therefore neither moves the pawn, opens the word
 * screen nor finishes.
 */
package com.renlavex.raz.activity_africa;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.sync.CountryLevelSync;
import com.renlavex.raz.utils.CommonUtil;

class FlightChessAfricaHandler extends Handler {

	final FlightChessAfricaActivity activity;

	FlightChessAfricaHandler(FlightChessAfricaActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (!activity.paused) {

			switch (msg.what) {
			case 0:
				activity.movePawn();
				break;
			case 1:
				// The cell the pawn stands on (step 1 reads cellTypes[0]): a roll taken while the
				// popup still shows has already moved targetStep on.
				activity.onStepArrived(activity.cellTypes[activity.currentStep - 1]);
				break;
			case 3: // 进入学习界面
				activity.recordProgress();
				// The reminder flag goes to the word screen as "tishi" and is then cleared, so
				// only the first word screen opened after it is set asks for a reminder.
				boolean tishi = activity.enabledFlag; // true可以提醒，false不需要提醒
				Intent intent = new Intent();
				intent.setClass(activity.context, FlightChessWordAfricaActivity.class);
				intent.putExtra("zimu1", activity.subtitleCode);
				intent.putExtra("zimu2", activity.currentCell);
				intent.putExtra("tishi", tishi);
				intent.putExtra("type", 2);
				// 跳转到词语学习界面
				activity.startActivity(intent);
				activity.enabledFlag = false;
				break;
			case 4:
				activity.finish();
				break;
			case 5:
				activity.frameAnimView.setVisibility(View.VISIBLE);
				CommonUtil.isPlayed(activity.context, 11, 1);
				CountryLevelSync sync = new CountryLevelSync();
				sync.syncCountryLevel(activity.context);

				activity.frameAnimator.play(1);
				break;
			case 6: // 关闭播放器
				try {
					activity.videoView.setVisibility(View.GONE);
					if (activity.videoView != null) {
						activity.videoView.stopPlayback();
						activity.videoView = null;
					}
				} catch (Exception e) {

				}
				break;
			case 401:

				// Account data is cleared before phone login starts.
				ActivityBiz.clearData(activity.context);
				ActivityBiz.phoneLogin(activity.context);
				break;
			}
		}
	}
}
