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
			this.activity.moveStep();
			return;
		case 1:
			// currentStep counts from 1, so message 1 applies the special tile the piece stands on,
			// tileKeys[currentStep - 1]; a roll taken while the panel still shows has already moved
			// targetStep on.
			this.activity.handleMoveResult(this.activity.tileKeys[this.activity.currentStep - 1]);
			return;
		case 3:
			this.activity.recordTile();
			// isActive is read before it is cleared, so the word screen gets the current value as
			// "tishi"; later launches pass false until it is set again.
			boolean showHint = this.activity.isActive;
			Intent intent = new Intent();
			intent.setClass(this.activity.context, FlightChessWordAsiaActivity.class);
			intent.putExtra("zimu1", this.activity.groupKey);
			intent.putExtra("zimu2", this.activity.currentItem);
			intent.putExtra("tishi", showHint);
			intent.putExtra("type", 2);
			this.activity.startActivity(intent);
			this.activity.isActive = false;
			return;
		case 4:
			this.activity.finish();
			return;
		case 5:
			this.activity.frameView.setVisibility(View.VISIBLE);
			CommonUtil.isPlayed(this.activity.context, 17, 1);
			CountryLevelSync sync = new CountryLevelSync();
			sync.syncCountryLevel(this.activity.context);
			this.activity.frameAnimation.play(1);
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
