package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.sync.CountryLevelSync;
import com.renlavex.raz.utils.CommonUtil;

class FlightChessAsiaHandler extends Handler {
	final FlightChessAsiaActivity activity;

	FlightChessAsiaHandler(FlightChessAsiaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message is dropped while the activity is paused, so a delayed message that arrives
		// then is lost, not kept for resume.
		if (this.activity.paused) {
			return;
		}
		switch (msg.what) {
		case 0:
			this.activity.startTurn();
			return;
		case 1:
			// stepCount must be between 1 and stepTargets.length; message 1 moves to the target
			// for the current step, at index stepCount - 1.
			this.activity.movePiece(this.activity.stepTargets[this.activity.stepCount - 1]);
			return;
		case 3:
			this.activity.pauseBoard();
			// showHint is read before it is cleared, so the word screen gets the current value as
			// "tishi"; later launches pass false until it is set again.
			boolean showHint = this.activity.showHint;
			Intent intent = new Intent();
			intent.setClass(this.activity.context, FlightChessWordAsiaActivity.class);
			intent.putExtra("zimu1", this.activity.firstSyllable);
			intent.putExtra("zimu2", this.activity.secondSyllable);
			intent.putExtra("tishi", showHint);
			intent.putExtra("type", 2);
			this.activity.startActivity(intent);
			this.activity.showHint = false;
			return;
		case 4:
			this.activity.finish();
			return;
		case 5:
			this.activity.passView.setVisibility(View.VISIBLE);
			CommonUtil.isPlayed(this.activity.context, 17, 1);
			CountryLevelSync sync = new CountryLevelSync();
			sync.syncCountryLevel(this.activity.context);
			this.activity.levelProgress.update(1);
			return;
		case 6:
			try {
				this.activity.videoView.setVisibility(View.GONE);
				if (this.activity.videoView != null) {
					this.activity.videoView.stopPlayback();
					this.activity.videoView=null;
				}
				return;
			} catch (Exception e) {
				return;
			}
		case 401:
			ActivityBiz.clearData(this.activity.context);
			ActivityBiz.phoneLogin(this.activity.context);
			return;
		default:
			return;
		}
	}
}
